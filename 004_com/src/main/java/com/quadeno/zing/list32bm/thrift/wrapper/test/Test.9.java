package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.ChangeTypeOption;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TByteArrResult;
import com.quadeno.zing.list32bm.thrift.TKeyEntry;
import com.quadeno.zing.list32bm.thrift.TListKeyResult;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Manual test and benchmark driver for List32bmClient. The methods share server keys 1 to 3, 5, 10
 * to 15 and 1000 to 1049, so running two of them at once against one server can mix their data.
 */
@SuppressWarnings("unused")
public class Test {
    private static void testLogicGetNextEntry(List32bmClient cli){
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        
        List<Integer> values = null;
        // Removing keys 10 to 15 first means key 10 stays absent for the NOT_EXIST case, and 11 to
        // 15 start from known contents.
        Util.rmKeyFromTo(cli, 10, 15);
        {
            values = DbTestUtil.makeListFromTo(1, 0);
            Util.putKeyFromTo(cli, 11, 11, values);
            values = DbTestUtil.makeListFromTo(1, 100);
            Util.putKeyFromTo(cli, 12, 12, values);
            values = DbTestUtil.makeListFromTo(1, 200);
            Util.putKeyFromTo(cli, 13, 13, values);
            values = DbTestUtil.makeListFromTo(1, 201);
            Util.putKeyFromTo(cli, 14, 14, values);
            values = DbTestUtil.makeListFromTo(1, 401);
            Util.putKeyFromTo(cli, 15, 15, values);
        }
        
        // C_EMPTY: invalid-count (count <= 0)
        testLogicGetNextEntrySimple(tsc, cli, 10, 1, -1, -5, ZErrorHelper.mkSuccess(ECode.C_EMPTY), null, "expected err", "server err");

        // NOT_EXIST: not-exist-key
        testLogicGetNextEntrySimple(tsc, cli, 10, 1, -1, 5, ZErrorHelper.mkFail(ECode.NOT_EXIST), null, "expected err", "server err");

        // empty list
        testLogicGetNextEntrySimple(tsc, cli, 11, 1, -1, 5, ZErrorHelper.mkSuccess(ECode.C_EMPTY), null, "expected err", "server err");
        
        // 100 entries
        testLogicGetNextEntrySimple(tsc, cli, 12, 1, -1, 200, ZErrorHelper.mkSuccess(ECode.OVER_FLOW), null, "expected err", "server err");
        // 200 entries
        testLogicGetNextEntrySimple(tsc, cli, 13, 1, -1, 200, ZErrorHelper.mkSuccess(ECode.OVER_FLOW), null, "expected err", "server err");
        // 201 entries, last=201
        testLogicGetNextEntrySimple(tsc, cli, 14, 1, -1, 200, 0l, 201, "expected", "server");
        // 401 entries, last=401
        testLogicGetNextEntrySimple(tsc, cli, 15, 1, -1, 200, 0l, 201, "expected", "server");
        
        // continue with last
        testLogicGetNextEntrySimple(tsc, cli, 15, 201, -1, 200, 0l, 401, "expected", "server");
        // Starting at 401, the last entry of key 15, leaves nothing after it. That is expected to
        // give OVER_FLOW as a success code rather than a failure.
        testLogicGetNextEntrySimple(tsc, cli, 15, 401, -1, 200, ZErrorHelper.mkSuccess(ECode.OVER_FLOW), null, "expected", "server");

        Util.printTestResult("testLogicGetNextEntry", tsc);
    }
    
    private static void testBigDataReturnTime(List32bmClient cli){
        cli.syn_put(5, new TValue(), PutPolicy.ADD_OR_UDP);
        // A fixed seed makes the 26 million inserted values the same on every run.
        Random r = new Random(50083749873l);
        long ntimes = 20;
                
        for (int i = 0; i < 26 * 1000 * 1000 /* 26 mil */; ++i){
            cli.putEntry(5, r.nextInt(250 * 1000 * 1000 /* 250 mil */));
            // Measurements run only when i is a multiple of one million, including i = 0. That
            // gives 26 report lines.
            if (i % (1000 * 1000 /* 1 mil */) != 0){
                continue;
            }
            int count = cli.getCountEntries(5);
            System.out.flush();
            System.out.print("Entries size "+ZUtil.formatNum(count));
            
            {
                long total = 0;
                for (int j = 0; j < ntimes; ++j) {
                    long start = System.currentTimeMillis();
                    TValueResult valueResult = cli.get(5);
                    long end = System.currentTimeMillis();
                    // On OVER_FLOW, count and total are reset to 0 and the loop stops. A total of
                    // 0 is then printed as the overflow marker.
                    if (valueResult.error == ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
                        count = 0;
                        total = 0;
                        break;
                    }
                    count = valueResult.value.entries.size();
                    total += (end-start);
                }
                
                // The average is total / ntimes in integer milliseconds. For example, 45 ms over
                // 20 runs prints 2.
                System.out.print(", get list "+ZUtil.formatNum(count)+" int32-numbers in "+ZUtil.formatNum(total/ntimes)+" millisec");
                if (total == 0) System.out.print(" [Err OverFlow]");
            }
            
            {
                long total = 0;
                for (int j = 0; j < ntimes; ++j) {
                    long start = System.currentTimeMillis();
                    TByteArrResult baResult = cli.getAsByteArray(5);
                    long end = System.currentTimeMillis();
                    if (baResult.error == ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
                        count = 0;
                        total = 0;
                        break;
                    }
                    // For the byte array result, count holds the number of bytes remaining in the
                    // buffer, not the number of entries.
                    count = baResult.value.remaining();
                    total += (end-start);
                }
                
                System.out.print(", get byte array size "+ZUtil.formatNum(count)+" bytes in "+ZUtil.formatNum(total/ntimes)+" millisec");
                if (total == 0) System.out.print(" [Err OverFlow]");
            }
            System.out.println();
        }
    }

    private static void testPutGetDataMethods(List32bmClient cli){
        final int[]                keys                     = new int[]{1,2,3};
        // Requested sizes per key are 500 thousand, 1.1 million and 22.5 million entries.
        final int[]                listSzs                  = new int[]{500*1000, 1100*1000, 22500*1000};
        final int[]                listRealSzs              = new int[]{0,0,0}; 

        final TValue[]             values                   = new TValue[]{null, null, null};
        final ByteBuffer[]         baValues                 = new ByteBuffer[]{null, null, null};
        
        final int                fromUserId = 0;
        // Entries are drawn from [0, 250 million].
        final int                toUserId = 250 * 1000 * 1000;

        System.out.println("testPutGetDataMethods range ["+ZUtil.formatNum(fromUserId)+", "+ZUtil.formatNum(toUserId)+"]");
        
        // The order matters. The put step fills listRealSzs. The get steps then fill values and
        // baValues, which the put and multiPutEntry steps further down send back. Skipping a get
        // step leaves nulls in those arrays.
        _testPutGetDataMethodsPutData(cli, keys, listSzs, listRealSzs, fromUserId, toUserId);

        // The per-key repeat counts shrink as the list grows, because key 3 holds about 22.5
        // million entries.
        _testPutGetDataMethodsGet(cli, keys, listRealSzs, new int[]{20, 10, 4}, values);

        _testPutGetDataMethodsGetAsByteArray(cli, keys, listRealSzs, new int[]{40, 20, 5}, baValues);

        {
            final int               maxSlice = 200;
            final int[]             nRepeatTimes = new int[]{5, 3, 2};
            _testPutGetDataMethodsGetSliceFrom(cli, keys, listRealSzs, nRepeatTimes, maxSlice);
        }
        {
            final int               maxSlice = 2000;
            final int[]             nRepeatTimes = new int[]{5, 3, 2};
            _testPutGetDataMethodsGetSliceFrom(cli, keys, listRealSzs, nRepeatTimes, maxSlice);
        }
        {
            final int               maxSlice = 10 * 1000;
            final int[]             nRepeatTimes = new int[]{10, 5, 5};
            _testPutGetDataMethodsGetSliceFrom(cli, keys, listRealSzs, nRepeatTimes, maxSlice);
        }

        _testPutGetDataMethodsPut(cli, keys, values, listRealSzs, new int[]{20, 10, 4});

        _testPutGetDataMethodsPutAsByteArray(cli, keys, baValues, listRealSzs, new int[]{80, 40, 10});

        {
            final int               maxWrAtime = 10;
            final int[]             nRepeatPutTestEachKeySmall = new int[]{1, 1, 1};
            _testPutGetDataMethodsMultiPutEntry(cli, keys, values, listRealSzs, nRepeatPutTestEachKeySmall, maxWrAtime);
        }
        {
            final int               maxWrAtime = 500;
            final int[]             nRepeatPutTestEachKeySmall = new int[]{2, 1, 1};
            _testPutGetDataMethodsMultiPutEntry(cli, keys, values, listRealSzs, nRepeatPutTestEachKeySmall, maxWrAtime);
        }
        {
            final int               maxWrAtime = 10 * 1000;
            final int[]             nRepeatPutTestEachKeySmall = new int[]{5, 2, 3};
            _testPutGetDataMethodsMultiPutEntry(cli, keys, values, listRealSzs, nRepeatPutTestEachKeySmall, maxWrAtime);
        }
        
        System.out.println("Done testPutGetDataMethods");
    }
    
    private static void _testPutGetDataMethodsPutData(final List32bmClient cli, final int[] keys, final int[] listSzs, final int[] listRealSzs, final int fromEntry, final int toEntry){
        final int initDataNThread = 80;
        for (int i = 0; i < keys.length; ++i){
            String action = "putting";
            long enqueSeq;
            // Data is generated only when the key is absent. An existing key is just loaded, so a
            // second run reuses the first run's lists.
            if (cli.exist(keys[i]) == ZErrorHelper.mkFail(ECode.NOT_EXIST)){
                class DataIniter implements IZStructor<Runnable> {
                    private final int             _pos;
                    
                    public DataIniter(int pos){
                        _pos = pos;
                    }
                    @Override
                    public Runnable ctor() {
                        return new Runnable() {
                            @Override
                            public void run() {
                                Random r = new Random();
                                final int nentryPerReq = 10;
                                // Each thread builds its own batch list once and reuses it. Only
                                // the entry values are overwritten before every request, so the
                                // key stays fixed at keys[_pos].
                                List<TKeyEntry> keList = new ArrayList<TKeyEntry>(nentryPerReq);
                                for (int i = 0; i < nentryPerReq; ++i){
                                    keList.add(new TKeyEntry(keys[_pos], 0));
                                }
                                // Each of the 80 threads sends its share in batches of 10. For
                                // example, 500,000 / 80 = 6,250 entries per thread, which is 625
                                // requests. For 22,500,000, it is 281,250 entries per thread,
                                // which is 28,125 requests. A share that is not a multiple of 10
                                // is rounded up to the next 10, because the batch is always sent
                                // whole.
                                final int nentryPerThread = listSzs[_pos] / initDataNThread;
                                for (int t = 0; t < nentryPerThread; t+=nentryPerReq) {
                                    for (int i = 0; i < nentryPerReq; ++i){
                                        // Entries are random within [fromEntry, toEntry]. The same
                                        // value can be drawn more than once, which is why the
                                        // count is read back from the server below instead of
                                        // using listSzs.
                                        final int entry = ZUtil.nextInt(r, fromEntry, toEntry);
                                        keList.get(i).setEntry(entry);
                                    }
                                    cli.multiPutEntry(keList);
                                }
                            }
                        };
                    }
                }
                
                // init data with multiThreads
                DbTestUtil.doMultiThreads(initDataNThread, new DataIniter(i));
                
                // wait for init data done
                enqueSeq = cli.getEnqueSeq();
                // Polls once a second until the dequeue sequence reaches the enqueue sequence read
                // just above. The entry count taken afterwards would otherwise reflect only part
                // of the puts.
                while (cli.getDequeSeq() < enqueSeq) {
                    ZUtil.sleep(1000);
                }
            } else {
                // just load into ram
                cli.load(keys[i]);
                action = "loading";
            }
            
            // From here on, listRealSzs holds the server's own count. The get checks compare
            // against this value, not against the requested size.
            listRealSzs[i] = cli.getCountEntries(keys[i]);
            System.out.println("Finish "+action+" key "+keys[i]+" with "+ZUtil.formatNum(listRealSzs[i])+" entries");
        }
    }
    
    private static void _testPutGetDataMethodsGet(final List32bmClient cli, final int[] keys, final int[] listRealSzs, final int[] times, final TValue[] values){
        Util.IValueGetter obj = new Util.IValueGetter() {
            @Override
            public int getKey(int key, int listRealSz) {
                TValueResult ret = cli.get(key);
                if (ZErrorHelper.isSuccess(ret.error)){
                    if (ret.value.entries.size() != listRealSz) {
                        new Throwable().printStackTrace();
                        System.exit(1);
                    }
                }
                // The result is stored at key-1. This relies on the keys being 1, 2, 3 in array
                // order, matching indexes 0, 1, 2.
                values[key-1] = ret.value;
                return ret.error;
            }
        };
        _testPutGetDataMethodsGetKey("_testPutGetDataMethodsGet", cli, keys, listRealSzs, times, obj);
    }
    
    private static void _testPutGetDataMethodsGetSliceFrom(final List32bmClient cli, final int[] keys, final int[] listRealSzs, int[] times, final int maxSliceATime){
        Util.IValueGetter obj = new Util.IValueGetter() {
            @Override
            public int getKey(int key, int listRealSz) {
                TValueResult ret = Util.getListAll(cli, key, listRealSz, maxSliceATime);
                if (ZErrorHelper.isSuccess(ret.error)){
                    if (ret.value.entries.size() != listRealSz) { 
                        new Throwable().printStackTrace();
                        System.exit(1);
                    }
                }
                return ret.error;
            }
        };
        _testPutGetDataMethodsGetKey("_testPutGetDataMethodsGetSliceFrom"+maxSliceATime, cli, keys, listRealSzs, times, obj);
    }
    
    private static void _testPutGetDataMethodsGetAsByteArray(final List32bmClient cli, final int[] keys, final int[] listRealSzs, final int[] times, final ByteBuffer[] baValues){
        Util.IValueGetter obj = new Util.IValueGetter() {
            @Override
            public int getKey(int key, int listRealSz) {
                TByteArrResult ret = cli.getAsByteArray(key);
                if (ZErrorHelper.isSuccess(ret.error)){
                    // For the byte array form, only a non-empty buffer is checked, not its length
                    // against listRealSz.
                    if ((ret.value == null) || (ret.value.remaining() == 0)){
                        new Throwable().printStackTrace();
                        System.exit(1);
                    }
                }
                baValues[key-1] = ret.value;
                return ret.error;
            }
        };
        _testPutGetDataMethodsGetKey("_testPutGetDataMethodsGetAsByteArray", cli, keys, listRealSzs, times, obj);
    }
    
    private static void _testPutGetDataMethodsGetKey(String testName, List32bmClient cli, int[] keys, int[] listRealSzs, int[] times, Util.IValueGetter obj){
        for (int i = 0; i < keys.length; ++i){
        {
            // Timing covers all times[i] repeats for one key. printBenchmarkTestResult receives
            // the total span together with the repeat count.
            long start = System.currentTimeMillis();
            for (int j = 0; j < times[i]; ++j){
                int er = obj.getKey(keys[i], listRealSzs[i]);
                if (ZErrorHelper.isFail(er)){
                    System.err.println(testName + " failed with key " + keys[i] + " err " + ZErrorHelper.errorToString(er) + " "
                                       + er);
                }
            }
            long end = System.currentTimeMillis();
            Util.printBenchmarkTestResult(testName, keys[i], listRealSzs[i], start, end, times[i]);
        }
        }
        
    }
    
    
    private static void _testPutGetDataMethodsPut(final List32bmClient cli, final int[] keys, final TValue[] values, final int[] listRealSzs, final int[] times){
        Util.IValuePutter obj = new Util.IValuePutter() {
            @Override
            public long putKey(int key, Object objValue) {
                TValue value = (TValue)objValue;
                return cli.put(key, value, PutPolicy.ADD_OR_UDP);
            }                
        };
        
        _testPutGetDataMethodsPutKey("_testPutGetDataMethodsPut", cli, keys, values, listRealSzs, times, obj);
    }
    
    private static void _testPutGetDataMethodsPutAsByteArray(final List32bmClient cli, final int[] keys, final ByteBuffer[] values, final int[] listRealSzs, final int[] times){
        Util.IValuePutter obj = new Util.IValuePutter() {
            @Override
            public long putKey(int key, Object objValue) {
                ByteBuffer value = (ByteBuffer)objValue;
                return cli.putAsByteArray(key, value, PutPolicy.ADD_OR_UDP);
            }                   
        };
        
        _testPutGetDataMethodsPutKey("_testPutGetDataMethodsPutAsByteArray", cli, keys, values, listRealSzs, times, obj);
    }
    
    private static void _testPutGetDataMethodsMultiPutEntry(final List32bmClient cli, final int[] keys, final TValue[] values, final int[] listRealSzs, final int[] times, final int maxWrAtime){
        @SuppressWarnings("unchecked")
        List<TKeyEntry> listKEs[] = new List[keys.length];
        for (int i = 0; i < keys.length; ++i){
            // values[i] is paired with keys[i]. This assumes _testPutGetDataMethodsGet already ran
            // and stored a non-null value for every key.
            ArrayList<TKeyEntry> list = new ArrayList<TKeyEntry>(values[i].entries.size());
            for (int entry: values[i].entries){
                list.add(new TKeyEntry(keys[i], entry));
            }
            listKEs[i] = list;
        }

        Util.IValuePutter obj = new Util.IValuePutter() {
            @Override
            public long putKey(int key, Object objValue) {
                @SuppressWarnings("unchecked")
                List<TKeyEntry> value = (List<TKeyEntry>)objValue;
                long lastError = 0;
                // The list is sent in chunks of at most maxWrAtime entries. For example, 1,100,000
                // entries with maxWrAtime 500 gives 2,200 calls.
                List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(value, maxWrAtime);
                for (List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                    long error = cli.multiPutEntry(subListKeyEntries);
                    // A custom error stops the remaining chunks at once. Other failures are
                    // remembered and sending continues. The last such failure is returned, or 0
                    // when every chunk succeeded.
                    if (ZErrorHelper.isCustomError(error)){
                        return error;
                    }
                    if (ZErrorHelper.isFail(error)){
                        lastError = error;
                    }
                }
                return lastError;
            }
        };
        
        _testPutGetDataMethodsPutKey("_testPutGetDataMethodsMultiPutEntry" + maxWrAtime, cli, keys, listKEs, listRealSzs, times, obj);
    }
        
    private static void _testPutGetDataMethodsPutKey(String testName, final List32bmClient cli, final int[] keys, final Object[] values, final int[] listRealSzs, final int[] times, Util.IValuePutter obj){
        for (int i = 0; i < keys.length; ++i){
            // Same timing scheme as the get benchmark: one span per key covering every repeat.
            long start  = System.currentTimeMillis();
            for (int j = 0; j < times[i]; ++j){
                long er = obj.putKey(keys[i], values[i]);
                if (ZErrorHelper.isFail(er)){
                    System.err.println(testName+" failed with key "+keys[i]+" err "+ZErrorHelper.errorToString(er)+" "+er);
                }
            }
            long end    = System.currentTimeMillis();
            Util.printBenchmarkTestResult(testName, keys[i], listRealSzs[i], start, end, times[i]);
        }
    }
    
    
    //// big tests
    private static void testBenchmarkHasEntryInKeys(List32bmClient cli){
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        
        final int nelement = 1000 * 1000;
        final int maxId = 250 * 1000 * 1000;
        
        List<Integer> values = new ArrayList<Integer>(nelement);
        List<Integer> keys = null;
        TListKeyResult ret = null;
        
        final int putFr = 1000;
        final int putTo = 1049;
        {
            // testdata {1 mil entries}
            Random r = new Random(3975439873l);
            for (int i = 0; i < nelement; ++i){
                values.add(r.nextInt(maxId));
            }
            assert values.size() == nelement;
            
            // put the same entries into 50 lists
            Util.putKeyFromTo(cli, putFr, putTo, values);
            
            // Waits 8 seconds after the puts before querying, so the lists are expected to be
            // written by then.
            ZUtil.sleep(8000);
        }
        
        // These keys are the same range as putFr to putTo, so every queried key holds every value.
        keys = DbTestUtil.makeListFromTo(1000, 1049);
        
        final int ntimes = 2;
        for (int j = 0; j < ntimes; ++j){
            for (int i = 0; i < values.size(); ++i){
                ret = cli.hasEntryInKeys(values.get(i), keys);
                
                // Every value was put into all 50 lists, so each call must report the full key
                // list with error 0.
                Util.checkResult(tsc, ret, 0L, keys, null);
            }
        }

        // Removes the 50 lists so later runs start without them.
        Util.rmKeyFromTo(cli, putFr, putTo);
        Util.printTestResult("testBenchmarkHasEntryInKeys", tsc);
    }
    
    /// Small helper methods
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static boolean check(long er1, long er2, String name1, String name2){
        // Passing a null counter compares the error codes without recording a test case.
        return Util.check(null, er1, er2, name1, name2, true);
    }
    private static boolean check(Util.TestCaseCount tsc, long er1, long er2, String name1, String name2){
        return Util.check(tsc, er1, er2, name1, name2, true);
    }
    /**
     * isErrorCode selects whether the two numbers are compared as error codes or as plain values.
     */
    private static boolean check(Util.TestCaseCount tsc, long i1, long i2, String name1, String name2, boolean isErrorCode){
        return Util.check(tsc, i1, i2, name1, name2, isErrorCode);
    }
    
    private static <T> boolean check(Collection<T> l1, Collection<T> l2, String name1, String name2){
        return Util.check(l1, l2, name1, name2);
    }
    private static <K, V> boolean check(Map<K, V> m1, Map<K, V> m2, String name1, String name2){
        return Util.check(m1, m2, name1, name2);
    }
    private static boolean check(long er, String name){
        return Util.check(er, name);
    }

    /**
     * logic test: runs testLogicSynOperatV2Simple for every combination
     * of op, needReturn and changeTypeOption
     */
    private static void testLogicSynOperatV2Complex(
            Util.TestCaseCount tsc, List32bmClient cli, int key,
            SetOp[] ops,
            boolean[] needReturns,
            ChangeTypeOption[] changeTypeOptions,

            long expectedError,
            long expectedTransErr,
            List<Integer> expectedReturnedList,
            long expectedGetErr,
            List<Integer> expectedChangedList
            ) {
        // Calls the simple test once for each combination. For example, 2 ops, 2 needReturn values
        // and 3 options give 12 calls, all checked against the same expected results.
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {
                    testLogicSynOperatV2Simple(
                            tsc,
                            cli, key,
                            op,
                            needReturn,
                            changeTypeOption,
                            expectedError,
                            expectedTransErr,
                            expectedReturnedList,
                            expectedGetErr,
                            expectedChangedList
                        );
                }
            }
        }
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////////////
}
