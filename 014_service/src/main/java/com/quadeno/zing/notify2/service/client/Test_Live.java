/*
 * Builds a NotificationObject from fixed ids and a message, then pushes it once through the shared
 * client for notify2Host on port 21010 with a 200 timeout. The variants differ in app, action,
 * sender, receiver and feed ids, in payload and in type. Payloads are either built with JSONObject
 * or written as a literal JSON string. Each variant prints "pushed ok" only after Push returns
 * without throwing.
 */
package com.quadeno.zing.notify2.service.client;

import com.quadeno.zing.notify2.object.NotificationObject;

import org.json.JSONObject;

/**
 * Manual push tests against the service at the notify2Host setting (default this machine); only main
 * runs by default, the other variants differ only in app, action, payload and type.
 */
public class Test_Live {

    public static void main_diemblog(String[] args) throws Exception {
        long objId = 0;
        int fromId = 2315;
        int toId = 39363339;
        short appId = 23;
        short actionId = 2315;
        long feedId = 6293136297L;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("BLOG_POINT", "99");
        jsonObject.put("BLOG_AWARD", "sieu nhan");
        jsonObject.put("BLOG_EVENT", "sieu anh hung");
        // The message field is the JSON object's serialized text, carrying the three BLOG_* keys
        // as strings.
        String message_notify = jsonObject.toString();
        long createdtime = System.currentTimeMillis();
        byte type = 1;

        // objId is passed both as the first and the fifth constructor argument; here it is 0.
        NotificationObject notifObj = new NotificationObject(objId, appId, actionId, feedId, objId,
                fromId, toId, message_notify, createdtime, type);

        // Every variant asks for the same "host:21010" key, so within one JVM they share a single
        // client and pool.
        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 21010, 200);

        // The returned id is discarded; a failure to push surfaces as the exception declared by
        // main.
        service_client.Push(notifObj);
        System.out.println("pushed ok");

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {

        long objId = 1430981596;
        int fromId = 39363339;
        int toId = 1697634;
        short appId = 2265;
        short actionId = 22651;
        long feedId = 6545404701L;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", "cu chuoi");
        // A single "content" key becomes the message text.
        String message_notify = jsonObject.toString();
        long createdtime = System.currentTimeMillis();
        byte type = 1;

        NotificationObject notifObj = new NotificationObject(objId, appId, actionId, feedId, objId,
                fromId, toId, message_notify, createdtime, type);

        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 21010, 200);

        service_client.Push(notifObj);
        System.out.println("pushed ok");

    }

    public static void main_blog(String[] args) throws Exception {

        long objId = 1430981596;
        int fromId = 2316;
        int toId = 39363339;
        short appId = 23;
        short actionId = 2316;
        long feedId = 2749385216L;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("BLOG_NAME", "cu chuoi");
        String message_notify = jsonObject.toString();
        long createdtime = System.currentTimeMillis();
        byte type = 1;

        NotificationObject notifObj = new NotificationObject(objId, appId, actionId, feedId, objId,
                fromId, toId, message_notify, createdtime, type);

        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 21010, 200);

        service_client.Push(notifObj);
        System.out.println("pushed ok");
    }

    public static void main_app_game(String[] args) throws Exception {

        long objId = 1430981596;
        int fromId = 39363339;
        int toId = 39363339;
        short appId = 19;
        short actionId = 190;
        long feedId = 2749385216L;
        // Here the payload is a hand-written JSON literal rather than a JSONObject, and type is 2
        // instead of 1.
        String message_notify = "{\"apptitle\":\"Thập Diện Mai Phục\",\"appname\":\"thapdienmaiphuc\"}";
        long createdtime = System.currentTimeMillis();
        byte type = 2;

        NotificationObject notifObj = new NotificationObject(objId, appId, actionId, feedId, objId,
                fromId, toId, message_notify, createdtime, type);

        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 21010, 200);

        service_client.Push(notifObj);
        System.out.println("pushed ok");
    }

    public static void main222(String[] args) throws Exception {

        long objId = 1430981596;
        int fromId = 39363339;
        int toId = 1697634;
        short appId = 28;
        short actionId = 281;
        long feedId = 2749385216L;
        // An empty message is sent; the other fields follow the same pattern as main.
        String message_notify = "";
        long createdtime = System.currentTimeMillis();
        byte type = 1;

        NotificationObject notifObj = new NotificationObject(objId, appId, actionId, feedId, objId,
                fromId, toId, message_notify, createdtime, type);

        Notify2ServiceClient service_client = Notify2ServiceClient.getInstance(System.getProperty("notify2Host", "127.0.0.1"), 21010, 200);

        service_client.Push(notifObj);
        System.out.println("pushed ok");
    }
}
