/*
 * Replaces gearman-java's client (not served by any registry): background jobs submitted with
 * SUBMIT_JOB_BG to the first job server added, answered by JOB_CREATED.
 */
package org.gearman.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.gearman.common.GearmanNIOJobServerConnection;

public class GearmanClientImpl implements GearmanClient {

    private static final int SUBMIT_JOB = 7;
    private static final int SUBMIT_JOB_BG = 18;
    private static final int JOB_CREATED = 8;
    private final List<GearmanNIOJobServerConnection> servers = new ArrayList<GearmanNIOJobServerConnection>();

    public boolean addJobServer(GearmanNIOJobServerConnection conn) {
        return servers.add(conn);
    }

    public String submit(GearmanJob job) throws IOException {
        if (servers.isEmpty()) {
            throw new IOException("no gearman job server added");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(job.getFunctionName().getBytes(StandardCharsets.UTF_8));
        body.write(0);
        body.write(job.getUniqueId().getBytes(StandardCharsets.UTF_8));
        body.write(0);
        body.write(job.getData());
        byte[] handle = servers.get(0).request(job.isBackgroundJob() ? SUBMIT_JOB_BG : SUBMIT_JOB, body.toByteArray(), JOB_CREATED);
        return new String(handle, StandardCharsets.UTF_8);
    }

    public void shutdown() {
        for (GearmanNIOJobServerConnection conn : servers) {
            conn.close();
        }
        servers.clear();
    }
}
