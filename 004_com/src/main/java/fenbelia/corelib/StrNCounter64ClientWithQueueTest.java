/*
 * Drives a counter client against a live store and ends the process with status -1 at the first
 * failed check. Each test sends count(key, delta, slot) calls through the client and sleeps 2000
 * ms. It then reads the whole slot list back through getInnerClient().get and compares each slot
 * with the sum of the deltas sent to it. TestOneKey fills 20 slots of one key, and TestMultiKeys
 * spreads 100 keys over 4 slot positions; in each, Test 2 builds on the totals Test 1 left. The
 * expected values are sums of this run's deltas only, so every key used must hold no counts when
 * the run starts.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.strncounter64.thrift.TValueResult;
import com.quadeno.zing.strncounter64.thrift.wrapper.StrNCounter64ClientWithQueue;

import java.util.List;

public class StrNCounter64ClientWithQueueTest
{
    /**
     * A failure ends the whole process at once, so no later test runs on top of a state that
     * already broke an expectation.
     */
    public static void check(boolean expr,
                             String message) {
        if (!expr) {
            System.err.println("Failed, "+message);
            System.exit(-1);
        }
    }    
    
    public static void main(String[] args) {
        TestOneKey();        
        TestMultiKeys();
    }
    
    private static void TestOneKey() {
        int ncounters = 20;
        String key = "test";
        StrNCounter64ClientWithQueue client = new StrNCounter64ClientWithQueue("ClientWithQueueTest");        
        // Test 1
        for (int index=0,value=0; index<ncounters; index++,value+=10) {
            check(client.count(key, value-index, index), "count() failed");
            check(client.count(key, index, index), "count() failed");
        }                                
        // The reads below expect every count above to have taken effect by the end of this 2000 ms
        // pause.
        ZUtil.sleep(2000);
        TValueResult valResult = client.getInnerClient().get(key);
        check(ZErrorHelper.isSuccess(valResult.error), "key "+key+", error "+ZErrorHelper.errorToString(valResult.error));
        check(valResult.value != null, "key "+key+", get() returns result that value member is null");                
        List<Long> val = valResult.value;
        for (int index=0,value=0; index<ncounters; index++,value+=10) {
            // Checking the size first turns a short list into a failure message instead of an
            // index exception from get.
            check(val.size() >= index + 1, "key "+key+", values size "+val.size()+" < "+(index + 1));
            Long value_t = val.get(index);
            check(value_t.longValue() == value, "key "+key+", index "+index+": value "+value+" and value "+value_t+" mismatch");
        }        
        System.out.println("Test 1 Passed!");
        // Test 2
        for (int index=0; index<ncounters; index++) {
            if (index%2 == 0) {
                check(client.count(key, index, index), "count() failed");
            } else {
                check(client.count(key, -index, index), "count() failed");
            }
        }
        ZUtil.sleep(2000);
        valResult = client.getInnerClient().get(key);
        check(ZErrorHelper.isSuccess(valResult.error), "key "+key+" error "+ZErrorHelper.errorToString(valResult.error));
        check(valResult.value != null, "key "+key+", get() returns result that value member is null");                
        val = valResult.value;
        // oldValue rebuilds Test 1's total of 10*index, so for index 3 the expectation is 30-3=27
        // and for index 4 it is 40+4=44. No size check is needed here because Test 1 already
        // required at least 20 entries.
        for (int index=0,oldValue=0; index<ncounters; index++,oldValue+=10) {
            Long value_t = val.get(index);
            if (index%2 == 0) {
                check(value_t == oldValue + index, "key "+key+", index "+index+": value "+(oldValue+index)+" and value "+value_t+" mismatch");
            } else {
                check(value_t == oldValue - index, "key "+key+", index "+index+": value "+(oldValue-index)+" and value "+value_t+" mismatch");
            }            
        }        
        System.out.println("Test 2 Passed!");
    }
    
    private static void TestMultiKeys() {        
        int ncounters = 4;
        int keyNum = 100;
        String keyBaseName = "test";
        StrNCounter64ClientWithQueue client = new StrNCounter64ClientWithQueue("ClientWithQueueTest");
        // Test 1
        for (int i=0,value=0; i<keyNum; i++,value+=10) {
            // Key testi gets one delta of 10*i in slot i%4, so test6 gets 60 in slot 2. test0
            // would get a delta of 0 and is sent 1 instead.
            check(client.count(keyBaseName+i, i==0 ? 1 : value, i%ncounters), "count() failed");
        }
        ZUtil.sleep(2000);
        for (int i=0,value=0; i<keyNum; i++,value+=10) {
            TValueResult valResult = client.getInnerClient().get(keyBaseName+i);
            check(ZErrorHelper.isSuccess(valResult.error), "key "+keyBaseName+i+", error "+ZErrorHelper.errorToString(valResult.error));
            check(valResult.value != null, "key "+keyBaseName+i+", get() returns result that value member is null");                
            List<Long> val = valResult.value;
            int countedIndex = i%ncounters;
            // Slots below the counted one were never counted for this key and must read 0.
            for (int index=0; index < countedIndex; index++) {
                Long value_t = val.get(index);
                check(value_t.longValue() == 0, 
                        "key "+keyBaseName+i+", index "+index+": value "+0+" and value "+value_t+" mismatch");
            }                        
            // The list must end right after the counted slot; for test6 the expected list is [0,
            // 0, 60].
            check(val.size() == countedIndex+1, "key "+keyBaseName+i+", values size "+val.size()+" != "+(countedIndex+1));
            Long value_t = val.get(countedIndex);
            check(value_t.longValue() == (i==0 ? 1 : value), 
                    "key "+keyBaseName+i+", index "+countedIndex+": value "+(i==0 ? 1 : value)+" and value "+value_t+" mismatch");
        }
        System.out.println("Test 1 Passed!");
        // Test 2        
        for (int i=0; i<keyNum; i++) {            
            // The slot number is also the delta: slots 0 and 2 gain 0 and 2, while slots 1 and 3
            // lose 1 and 3.
            int index = i%ncounters;
            if (index%2 == 0) {
                check(client.count(keyBaseName+i, index, index), "count() failed");                
            } else {
                check(client.count(keyBaseName+i, -index, index), "count() failed");
            }
        }                
        ZUtil.sleep(2000);
        for (int i=0,oldValue=0; i<keyNum; i++,oldValue+=10) {
            TValueResult valResult = client.getInnerClient().get(keyBaseName+i);
            check(ZErrorHelper.isSuccess(valResult.error), "error "+ZErrorHelper.errorToString(valResult.error));
            check(valResult.value != null, "key "+keyBaseName+i+", get() returns result that value member is null");                
            List<Long> val = valResult.value;
            int countedIndex = i%ncounters;
            for (int index=0; index < countedIndex; index++) {
                Long value_t = val.get(index);
                check(value_t.longValue() == 0, 
                        "key "+keyBaseName+i+", index "+index+": value "+0+" and value "+value_t+" mismatch");
            }                                    
            Long value_t = val.get(countedIndex);            
            // Rebuilds Test 1's total for this key. For i=7 the slot is 3 and the expected value
            // is 70-3=67, while test0 stays at 1+0=1.
            int oldValue_t = i==0 ? 1 : oldValue;
            if (countedIndex%2 == 0) {
                check(value_t.longValue() == oldValue_t + countedIndex, 
                        "key "+keyBaseName+i+", index "+countedIndex+": value "+(oldValue_t+countedIndex)+" and value "+value_t+" mismatch");
            } else {
                check(value_t.longValue() == oldValue_t - countedIndex, 
                        "key "+keyBaseName+i+", index "+countedIndex+": value "+(oldValue_t-countedIndex)+" and value "+value_t+" mismatch");
            }            
        }
        System.out.println("Test 2 Passed!");
    }
}
