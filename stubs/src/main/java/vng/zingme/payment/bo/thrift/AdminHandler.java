/*
 * Replaces vng.zingme.payment.bo.thrift.AdminHandler, the client of the payment admin service
 * (an outside billing service that can't be had here). Plain stand-in: it keeps every call it is
 * given, and answers each with the next code a test's own answer(...) call set; with none set it
 * answers -1, so nothing is granted by itself.
 */
package vng.zingme.payment.bo.thrift;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

public class AdminHandler {

    private static final Map<String, AdminHandler> instances = new HashMap<String, AdminHandler>();
    private final Deque<Integer> answers = new ArrayDeque<Integer>();
    private final List<String> calls = new ArrayList<String>();

    public static synchronized AdminHandler getMainInstance(String host, int port) {
        AdminHandler handler = instances.get(host + ":" + port);
        if (handler == null) {
            handler = new AdminHandler();
            instances.put(host + ":" + port, handler);
        }
        return handler;
    }

    /** Sets the codes that the next calls answer, in order, and forgets the calls made so far. */
    public synchronized void answer(Integer... codes) {
        calls.clear();
        answers.clear();
        answers.addAll(Arrays.asList(codes));
    }

    /** The calls made since answer(...), one line each: method userID amount type appID ip. */
    public synchronized List<String> calls() {
        return new ArrayList<String>(calls);
    }

    public synchronized int adjustUser(int userID, double amount, String sig, String reason, String clientIP, int time)
            throws TException {
        calls.add("adjustUser " + userID + " " + amount + " 0 - " + clientIP);
        return next();
    }

    public synchronized int compensate(int userID, double amount, String sig, String reason, String clientIP, int time,
            String appID, int type) throws TException {
        calls.add("compensate " + userID + " " + amount + " " + type + " " + appID + " " + clientIP);
        return next();
    }

    private int next() {
        Integer code = answers.poll();
        return code == null ? -1 : code;
    }
}
