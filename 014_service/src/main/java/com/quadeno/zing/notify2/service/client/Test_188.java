/*
 * Gives manual entry points for the notify2 client. main pushes one fixed notification through the
 * shared client on port 21010. main1 toggles app and action ids on port 20011, and main2 prints a
 * resolved IPv4 address.
 */
package com.quadeno.zing.notify2.service.client;

import com.quadeno.zing.notify2.object.NotificationObject;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Manual test entry points that hit the service at the notify2Host setting (default this machine);
 * main runs one Push, main1 and main2 only run when called by hand.
 */
public class Test_188 {

    public static void main2(String[] args) {
        try {
            InetAddress addr = InetAddress.getByName("push-service.example");
            byte[] ipAddr = addr.getAddress();
            String ipAddrStr = "";
            // Builds the dotted form one byte at a time; the & 0xFF turns a signed byte such as
            // -56 into 200 before it is appended.
            for (int i = 0; i < ipAddr.length; i++) {
                if (i > 0) {
                    ipAddrStr += ".";
                }
                ipAddrStr += ipAddr[i] & 0xFF;
            }
            System.out.println(ipAddrStr);
        } catch (UnknownHostException e) {
        }
    }

    public static void main1(String[] args) {

        Notify2ServiceClient cli = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 20011, 200);
        if (cli != null) {
            try {
                cli.turnAppId((short) 30);
                cli.turnActId((short) 15);
                cli.turnActId((short) 16);
            } catch (Exception ex) {
                // fillInStackTrace only resets the trace; nothing is printed or rethrown, so a
                // failed call ends main1 quietly.
                ex.fillInStackTrace();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        long objId = 123456;
        int fromId = 39363339;
        int toId = 1697634;
        short appId = 107;
        short actionId = 1071;
        long feedId = 2749385216L;
        String message_notify = "";
        long createdtime = System.currentTimeMillis();
        byte type = 1;

        // The first argument is 0 here, while the other test classes pass objId in that place.
        NotificationObject notifObj = new NotificationObject(0, appId, actionId, feedId, objId,
                fromId, toId, message_notify, createdtime, type);

        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 21010, 200);
        // The loop runs once; raising its bound pushes the same object again through the same
        // pooled client.
        for (int i = 0; i < 1; ++i) service_client.Push(notifObj);

        System.out.println("pushed obj type = " + type);
    }
}
