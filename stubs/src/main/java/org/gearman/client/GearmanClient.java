/*
 * Replaces gearman-java's client interface (not served by any registry): the members 013 calls.
 */
package org.gearman.client;

import java.io.IOException;

import org.gearman.common.GearmanNIOJobServerConnection;

public interface GearmanClient {

    boolean addJobServer(GearmanNIOJobServerConnection conn);

    /** Submits the job; returns the job handle the server gave. */
    String submit(GearmanJob job) throws IOException;

    void shutdown();
}
