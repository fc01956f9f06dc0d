/*
 * Exercises a data-store client pool under load. Test1 makes single calls through a store client
 * and an id client, printing any exception and carrying on. Test2 starts 30 threads that each run
 * run(), which reads keys 0 to 999 over and over and compares each stored value with
 * buildTValue(key). The comparison only passes if the store already holds buildTValue(j) under
 * each key j. After every thread has joined, Test2 ends the process with exit status 0.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.idzen.thrift.wrapper.IdZenClient;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.tpldb.thrift.TValueResult;
import com.quadeno.zing.tpldb.thrift.wrapper.TplDBClient;

public class TestThriftPoolLoadBalancing implements Runnable 
{
    public static void main(String[] args) {
        Test1();
        Test2();        
    }                
        
    private static TValue buildTValue(int i) {
        return buildTValue(i, 0);
    }
    
    /**
     * Every field derives from i and med: for i=5 and med=0 the flag is true because 5 is odd, the
     * integer is 5, and the strings are "bin_5_0", "s_5_0" and "sample_5_0". If the ASCII encoding
     * is refused, the exception is printed and the value is returned without its bytes field.
     */
    private static TValue buildTValue(int i, int med) {
        TValue val = new TValue(i);
        val.setB_((i+med)%2 != 0);
        try {
            val.setBin_(("bin_" + i + "_" + med).getBytes("ASCII"));
        }
        catch (Exception ex) {
            System.err.println(ex);
        }
        val.setI_(i+med);
        val.setS_("s_" + i + "_" + med);
        val.setSample_("sample_" + i + "_" + med);
        return val;
    }
    
    private static void Test1() {                        
        TplDBClient client = new TplDBClient("TestLoadBalancing");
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
    
    public static void Test2() {        
        TestThriftPoolLoadBalancing test = new TestThriftPoolLoadBalancing();
        Thread[] ths = new Thread[30];
        for (int i=0; i<ths.length; i++) {
            ths[i] = new Thread(test, "thread "+i);
            ths[i].start();
        }
        
        for (int i=0; i<ths.length; i++) {
            try {
                ths[i].join();
            }
            catch (InterruptedException ex) {
                System.err.println(ex);
            }
        }
        System.exit(0);
    }

    @Override
    public void run() {
        // Each thread builds its own client; the shared Runnable has no fields, so threads share
        // no connection state through it.
        TplDBClient cli = new TplDBClient("TestLoadBalancing");
        TValueResult valResult;
        TValue expectedVal;
        for (int i=0; i<1000000000; i++) {
            for (int j=0; j<1000; j++) {                
                Long key = (long)j;
                valResult = cli.get(key);                
                boolean success = true;
                // Errors and mismatches are only printed, and the loop goes on with the next key.
                if (ZErrorHelper.isFail(valResult.error)) {
                    System.out.println(ZErrorHelper.errorToString(valResult.error));
                    success = false;
                }
                expectedVal = buildTValue(j);
                if (success && !valResult.value.equals(expectedVal)) {
                    System.out.println("val ");
                    System.out.println(valResult.value);
                    System.out.println("is not equal to expected val ");
                    System.out.println(expectedVal);
                    success = false;
                }
            }
        }
    }
}
