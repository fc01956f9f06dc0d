/*
 * Replaces gearman-java's job implementation (not served by any registry).
 */
package org.gearman.client;

public class GearmanJobImpl implements GearmanJob {

    private final String function;
    private final byte[] data;
    private final String id;
    private final boolean background;

    private GearmanJobImpl(String function, byte[] data, String id, boolean background) {
        this.function = function;
        this.data = data;
        this.id = id;
        this.background = background;
    }

    public static GearmanJob createBackgroundJob(String function, byte[] data, String id) {
        return new GearmanJobImpl(function, data, id, true);
    }

    public String getFunctionName() {
        return function;
    }

    public byte[] getData() {
        return data;
    }

    public String getUniqueId() {
        return id;
    }

    public boolean isBackgroundJob() {
        return background;
    }
}
