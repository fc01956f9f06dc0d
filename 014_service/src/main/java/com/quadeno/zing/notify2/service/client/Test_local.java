/*
 * Pushes one type-2 notification with a literal JSON payload to a service on this machine, port
 * 21010, and prints a confirmation once Push returns.
 */
package com.quadeno.zing.notify2.service.client;

import com.quadeno.zing.notify2.object.NotificationObject;

public class Test_local {

    public static void main(String[] args) throws Exception {

        long objId = 0;
        int fromId = 39363339;
        int toId = 39363339;
        short appId = 19;
        short actionId = 190;
        long feedId = 2749385216L;
        String message_notify = "{\"apptitle\":\"Thập Diện Mai Phục\",\"appname\":\"thapdienmaiphuc\"}";
        long createdtime = System.currentTimeMillis();
        byte type = 2;

        // objId is 0 and fills both id arguments; sender and receiver are the same id.
        NotificationObject notifObj = new NotificationObject(objId, appId, actionId, feedId, objId, fromId, toId, message_notify, createdtime, type);

        // The host is fixed to loopback instead of being read from the notify2Host setting as in
        // the other test classes.
        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance("127.0.0.1", 21010, 200);

        service_client.Push(notifObj);
        System.out.println("pushed ok");
    }
}
