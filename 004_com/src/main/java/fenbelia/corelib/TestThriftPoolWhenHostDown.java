/*
 * Checks how a store client behaves while its server goes down and comes back, mostly by polling
 * and printing each outcome. check only prints its message, so a failed check never stops the run.
 * main runs Test3 alone, which reads key 11 once a second until an exception escapes. Test1 writes
 * key 8, waits for the operator to stop the server, then has 10 threads poll until each sees the
 * result it treats as a reconnect. Test2 writes key 9 through two client setups and polls it every
 * second, and Test4 makes single calls on a store client and an id client.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.idzen.thrift.wrapper.IdZenClient;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.tpldb.thrift.TValueResult;
import com.quadeno.zing.tpldb.thrift.wrapper.TplDBClient;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import com.quadeno.zing.zcommon.thrift.TAppInfo;

import java.io.IOException;

public class TestThriftPoolWhenHostDown implements Runnable
{
    public static void check(boolean expr, String mesg) {
        if (!expr) {
            System.err.println("Failed, " + mesg);
        }
    }

    public static void main(String[] args) {
        Test3();
    }

    public static void Test1() {
        TplDBClient client = new TplDBClient("TestHostDown");
        long key = 8L;
        TValue value = new TValue(15);
        value.setB_(true);
        value.setS_("s_");
        value.setBin_("bin_".getBytes());
        value.setSample_("sample_");
        // Writes with ADD_OR_UDP and reads back before the outage, so the polling threads look for
        // a known value under key 8.
        client.put(key, value, PutPolicy.ADD_OR_UDP);
        TValueResult valResult = client.get(key);
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
                "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
                "val " + valResult.value + ", is not equal to " + value);

        // Now, stop server
        System.out.println("Stop server please ...");
        try {
            // Blocks until a byte arrives on standard input, giving the operator time to stop the
            // server before the threads start.
            System.in.read();
        } catch (IOException ex) {
        }

        // Each thread gets its own Runnable instance, and run builds its own client.
        Thread[] ths = new Thread[10];
        for (int i = 0; i < ths.length; i++) {
            ths[i] = new Thread(new TestThriftPoolWhenHostDown(), "thread " + i);
            ths[i].start();
        }

        for (int i = 0; i < ths.length; i++) {
            try {
                ths[i].join();
            } catch (InterruptedException ex) {
                System.err.println(ex);
            }
        }
        System.exit(0);
    }

    @Override
    public void run() {
        TplDBClient client = new TplDBClient("TestHostDown");
        long key = 8L;
        TValue value = new TValue(15);
        value.setB_(true);
        value.setS_("s_");
        value.setBin_("bin_".getBytes());
        value.setSample_("sample_");
        int i = 0;
        // Polls with no pause; i counts attempts and appears in each failure message.
        while (true) {
            TValueResult valResult = client.get(key);
            // The loop ends only when the error equals ZErrorHelper.mkFail(ECode.C_SUCCESS). Any
            // other result must carry error -1001; a different code is printed and polling goes
            // on.
            if (valResult.error == ZErrorHelper.mkFail(ECode.C_SUCCESS)) {
                System.out.println(Thread.currentThread().getName() + " reconnect " + client.getAppInfo().wConnInfo
                        + " successfully, Passed!");
                break;
            } else {
                check(valResult.error == -1001, i + " " + "error "
                        + ZErrorHelper.errorToString(valResult.error));
            }
            i++;
        }
    }

    /**
     * host_id selects the client configuration, so the same key and value can be written through
     * different setups. The read-back must succeed and return an equal value.
     */
    private static void putAndCheckHost(String host_id, long key, TValue value) {
        TplDBClient client = new TplDBClient(host_id);
        client.put(key, value, PutPolicy.ADD_OR_UDP);
        TValueResult valResult = client.get(key);
        check(valResult.error == ZErrorHelper.mkSuccess(ECode.C_SUCCESS),
                "error " + ZErrorHelper.errorToString(valResult.error));
        check(valResult.value.equals(value),
                "val " + valResult.value + ", is not equal to " + value);
    }

    private static void Test2() {
        long key = 9L;
        TValue value = new TValue(15);
        value.setB_(true);
        value.setS_("s_");
        value.setBin_("bin_".getBytes());
        value.setSample_("sample_");
        putAndCheckHost("putHost1", key, value);
        putAndCheckHost("putHost2", key, value);
        int i = 0;
        TplDBClient client = new TplDBClient("TestHostDown2");
        // Never returns: once a second it prints whether the read matched the expected error and
        // value, counting attempts in i.
        while (true) {
            TValueResult valResult = client.get(key);
            if (valResult.error == ZErrorHelper.mkFail(ECode.C_SUCCESS) && valResult.value.equals(value)) {
                System.out.println(i + " " + Thread.currentThread().getName() + " reconnect " + client.getAppInfo().wConnInfo + " successfully!");
            } else {
                System.err.println(i + " " + Thread.currentThread().getName() + " reconnect failed with error " + valResult.error + " " + ZErrorHelper.errorToString(valResult.error) + "!");
            }
            ZUtil.sleep(1000);
            i++;
        }
    }

    private static void Test3() {
        try {
            long key = 11L;
            TplDBClient client = new TplDBClient("TestHostDown2");
            int i = 0;
            while (true) {
                TValueResult valResult = client.get(key);
                // Key 11 is read but never written in this file, and a not-exist result for it is
                // what this loop reports as a successful reconnect. getAppInfo may return null,
                // which is shown as <NULL>.
                if (valResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST)) {
                    TAppInfo appInfo = client.getAppInfo();
                    String connInfo;
                    if (appInfo == null) {
                        connInfo = "<NULL>";
                    } else {
                        connInfo = appInfo.wConnInfo.toString();
                    }
                    System.out.println(i + " " + Thread.currentThread().getName() + " reconnect " + connInfo + " successfully!");
                } else {
                    System.err.println(i + " " + Thread.currentThread().getName() + " reconnect failed with error " + valResult.error + " " + ZErrorHelper.errorToString(valResult.error) + "!");
                }
                ZUtil.sleep(1000);
                i++;
            }
        } catch (Exception ex) {
            System.err.println(ex);
        }
    }
    
    private static void Test4() {        
        TplDBClient client = new TplDBClient("TestHostDown2");
        IdZenClient c1 = new IdZenClient("idZAuth1");
        IdZenClient c2 = new IdZenClient("idZAuth2");        
        // Each call has its own try, so a failure in one does not skip the others.
        try {
            c2.gnext("test");
        }
        catch (Exception ex) {
            System.err.println(ex);
        }        
        try {
            client.get(10L);
        }
        catch (Exception ex) {
            System.err.println(ex);
        }        
        try {
            c2.gnext("test");
        }
        catch (Exception ex) {
            System.err.println(ex);
        } 
    }
}
