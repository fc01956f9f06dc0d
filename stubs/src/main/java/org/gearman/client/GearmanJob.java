/*
 * Replaces gearman-java's job (not served by any registry): a function name, its data and unique id.
 */
package org.gearman.client;

public interface GearmanJob {

    String getFunctionName();

    byte[] getData();

    String getUniqueId();

    boolean isBackgroundJob();
}
