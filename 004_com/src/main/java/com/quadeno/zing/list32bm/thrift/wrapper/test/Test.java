package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.list32bm.thrift.ChangeType;
import com.quadeno.zing.list32bm.thrift.ChangeTypeOption;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TByteArrResult;
import com.quadeno.zing.list32bm.thrift.TMapDataResult;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Test {

    public static class InputAndResults {
        List<Integer> andResult;
        List<Integer> orResult;
        List<Integer> xorResult;
        List<Integer> subResult;
        List<Integer> notResult;
                
        public InputAndResults(List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            this.andResult = andResult;
            this.orResult = orResult;
            this.xorResult = xorResult;
            this.subResult = subResult;
        }
    }

    public static class BaAndResults extends InputAndResults {
        ByteBuffer ba;

        public BaAndResults(ByteBuffer ba, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.ba = ba;
        }
    }

    public static class EntriesAndResults extends InputAndResults {
        List<Integer> entries;

        public EntriesAndResults(List<Integer> entries, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.entries = entries;
        }
    }

    public static class Key2AndResults extends InputAndResults {
        int key2;

        public Key2AndResults(int key2, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.key2 = key2;
        }
    }

    public static void main(String[] args) {
        final String instName = "test";
        // These properties are registered under "test", the same instance name later passed to the
        // List32bmClient constructor.
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "host", "127.3.4.1:9081", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "auth", "USER:PASSWORD", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "timeout", "50000", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "nretry", "1", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "max_frame_size", "102400000", false);

        // Selects between the logic tests and the benchmark tests. The logic tests run in order
        // and share server keys, so reordering them can change what a later test finds.
        boolean testLogic = true;
        List32bmClient cli = new List32bmClient(instName);
        
        if (testLogic) {
            System.out.println("Start logic test!");
            testLogicBM(cli);
            testBigDataReturnError(cli);
            testLogicGetCountEntries(cli);
            testLogicMultiTransByteArray(cli);
            testLogicHasEntryInKeys(cli);
            testLogicSynOperatV2(cli);
            testLogicOperatV2(cli);
            testLogicSynCombinV2(cli);
            testLogicCombinV2(cli);
            testLogicSynCombinWithL32V2(cli);
            testLogicCombinWithL32V2(cli);
            testLogicSynCombinKeysV2(cli);
            testLogicCombinKeysV2(cli);
            testLogicPutAsByteArray(cli);
            testLogicDumpAggregate(cli);
            testLogicServerRemoteScaleMode(cli);
            testLogicGetNextEntry(cli);
        } else {
            System.out.println("Start benchmark test!");
            testBigDataReturnTime(cli);
            testPutGetDataMethods(cli);
            testBenchmarkHasEntryInKeys(cli);
        }
        
        System.out.println("All done!");
        System.exit(0);
    }
    
    private static void testLogicBM(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        TValue value = new TValue();        
        value.setEntries(DbTestUtil.makeList(35,121,209,648,9743,467876,1997663,2786874,4327642,4939381,4950908,7676457,9851228,10478370,10621874,11496787,11696477,12209673,13334534,13464625,15972986,16354063,16414617,16544578,18547582,19844766,19852932,20027392,24227774,24584507,25782573,26139986,26171868,27891408,29796137,31601711,33765315,33786309,35905065,37849821,38405347,39247858,39260371,39384196,40114813,41462766,42569517,43292747,43493673,43544536,43999039,44878780,45903192,49179388,51134900,51452826,55191461,56074282,57467004,59552278,63301612,65524611,67453851,68022765,74113519,74510220,74688745,74789365,75621091,75958758,76101674,76961747,77665718,77734284,79948733,80787736,84596015,84903955,85807905,85825743,85958112,87831852,88721990,90271624,91088067,92587352,92661102,92887008,93672898,94320485,95427476,96814679,98507490,99296029));                
        // Key 608 is overwritten with a fixed, ascending entry list. The get below must return
        // exactly this list, order included, because List.equals compares elements in order.
        int er = cli.syn_put(608, value, PutPolicy.ADD_OR_UDP);
        assert ZErrorHelper.isSuccess(er);
        tsc.total++;
        
        TValueResult r = cli.get(608);        
        if (!r.value.entries.equals(value.entries)) {
            System.err.println("Failed");
            tsc.failed++;
        }

        Util.printTestResult("testLogicBM", tsc);
    }
    
    private static void testBigDataReturnError(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Key 5 is reset first so the entry count comes only from this run's random inserts.
        cli.syn_put(5, new TValue(), PutPolicy.ADD_OR_UDP);
        
        // A fixed seed makes the 100000 inserts repeatable. Values below 250000000 may repeat, so
        // the printed count can be under 100000.
        Random r = new Random(50083749873l);
        long ntimes = 20;
        for (int i = 0; i < 100000; i++) {
            cli.putEntry(5, r.nextInt(250000000));
        }
        int count = cli.getCountEntries(5);
        System.out.flush();
        System.out.print("Entries size " + ZUtil.formatNum(count));
        tsc.total++;
        
        TValueResult rv = cli.get(5);
        // The whole set is expected to be too large for a single get, so both get and
        // getAsByteArray must fail with OVER_FLOW.
        if (rv.error != ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
            tsc.failed++;
        }
        System.out.print(", get error " + rv.error + " " + ZErrorHelper.errorToString(rv.error));
        
        tsc.total++;
        TByteArrResult rba = cli.getAsByteArray(5);
        if (rba.error != ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
            tsc.failed++;
        }
        System.out.print(", get byte array error " + rba.error + " " + ZErrorHelper.errorToString(rba.error));
        
        System.out.println();
        
        Util.printTestResult("testBigDataReturnError", tsc);
    }

    private static void testLogicGetCountEntries(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        List<Integer> values = null;
        // Key 10 is cleared before the put so that the count reflects only the values 1..100.
        Util.rmKeyFromTo(cli, 10, 10);
        values = DbTestUtil.makeListFromTo(1, 100);
        Util.putKeyFromTo(cli, 10, 10, values);

        int cnt;
        cnt = cli.getCountEntries(10);
        check(tsc, values.size(), cnt, "orig size", "server size");

        // The complement of the 100 entries 1..100 fills the 32-bit range, leaving 2^32 - 1 - 100
        // entries on key 10.
        cli.syn_operatV2(10, SetOp.C_NOT, false, Util.mkAssignFirst());
        // getCountEntries returns an int, so a count of 2^32 - 1 - 100 = 4294967195 comes back as
        // -101; adding 2^32 recovers 4294967195. This assumes the true count is at least 2^31,
        // which holds once key 10 is complemented.
        long uint32Range = (long) Math.pow(2, 32);
        long list32bmRange = uint32Range - 1;
        long bigCnt = cli.getCountEntries(10);
        bigCnt += uint32Range;
        int ret = (int) bigCnt;
        check(tsc, list32bmRange - values.size(), bigCnt, "orig size", "server size", false);

        Util.printTestResult("testLogicGetCountEntries", tsc);
    }
    
    public static class MultiTransBATuple {
        int key;
        List<Integer> entries;
        ByteBuffer ba;

        public MultiTransBATuple(int key, List<Integer> entries, ByteBuffer ba) {
            this.key = key;
            this.entries = entries;
            this.ba = ba;
        }

    }

    private static void testLogicMultiTransByteArray(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        TValue values = new TValue();
        // Removes keys 1..99 before the batch tests. Keys 0 and 100..199 are simply overwritten by
        // the puts below.
        Util.rmKeyFromTo(cli, 1, 99);
        
        int ndata = 200;
        List<MultiTransBATuple> tuples = new ArrayList<>(ndata);
        // Keys 0..199 each hold the entries 0..i, so a key's expected set can be rebuilt from its
        // tuple. ADD_OR_UDP overwrites whatever earlier runs left above key 99.
        for (int i = 0; i < ndata; ++i) {
            values.setEntries(DbTestUtil.makeListFromTo(0, i));
            cli.syn_put(i, values, PutPolicy.ADD_OR_UDP);
            // This runs only when the JVM has assertions enabled (-ea).
            assert cli.get(i).value.entries.equals(values.entries);
            ByteBuffer ba = cli.getAsByteArray(i).value;
            tuples.add(new MultiTransBATuple(i, values.entries, ba));
        }

        // empty byte array under key 0 at index 3
        tuples.set(3, new MultiTransBATuple(0, null, ByteBufferUtil.fromString("")));
        
        // empty byte array under key 40
        tuples.set(40, new MultiTransBATuple(40, null, ByteBufferUtil.fromString("")));

        // empty byte array under key 103; key 119 holds its complement, too big to return
        tuples.set(103, new MultiTransBATuple(103, null, ByteBufferUtil.fromString("")));
        // Complementing key 119 in place makes its set too large to return, so every batch that
        // includes key 119 expects an OVER_FLOW entry for it in the error map.
        ByteBuffer ba = cli.syn_operatV2(119, SetOp.C_NOT, true, new ChangeTypeOption(ChangeType.NONE)).value;
        tuples.set(119, new MultiTransBATuple(119, null, ba));
        
        
        // multiTransByteArray
        testtestLogicMultiTransByteArraySimple(tsc, cli, new HashMap<>(), ZErrorHelper.mkSuccess(ECode.C_EMPTY), null, null);
        // For multiTransByteArray, a batch of 50 keys succeeds and a 51st key gives REACH_MAX.
        // Only the first 50 keys in the batch are processed, so 41..91 returns data for 41..90.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 5, 30), 0L, makeMapTValue(tuples, 5, 30), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 4, 40), 0L, makeMapTValue(tuples, 4, 39), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 3, 40), 0L, makeMapTValue(tuples, 4, 39), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 1, 45), 0L, makeMapTValue(tuples, 1, 45, 3, 40), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 41, 90), 0L, makeMapTValue(tuples, 41, 90), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 41, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 41, 90), null);
        // Tuple 40 (empty) counts toward the 50-key limit but yields no data, so 40..91 returns
        // 41..89.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 40, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 41, 89), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 40, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 41, 89), null);
        // 35..91 fills the 50 slots with 35..84, and the empty tuple 40 is excluded from the
        // expected data.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 35, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 35, 84, 40), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 81, 130), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 81, 130, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 81, 160), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 81, 130, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
       
        // mmultiTransByteArray
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, new HashMap<>(), ZErrorHelper.mkSuccess(ECode.C_EMPTY), null, null);
        // The mmultiTransByteArray expectations below have no 50-key cap: full ranges come back,
        // and only OVER_FLOW is reported as a batch error.
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 5, 30), 0L, makeMapTValue(tuples, 5, 30), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 4, 40), 0L, makeMapTValue(tuples, 4, 39), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 3, 40), 0L,makeMapTValue(tuples, 4, 39), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 1, 45), 0L, makeMapTValue(tuples, 1, 45, 3, 40), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 41, 90), 0L, makeMapTValue(tuples, 41, 90), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 41, 91), 0L, makeMapTValue(tuples, 41, 91), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 40, 91), 0L, makeMapTValue(tuples, 41, 91), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 40, 91), 0L, makeMapTValue(tuples, 41, 91), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 35, 91), 0L, makeMapTValue(tuples, 35, 91, 40), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 81, 130), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 81, 130, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 81, 160), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 81, 160, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 1, 199), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 1, 199, 3, 40, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));

        Util.printTestResult("testLogicMultiTransByteArray", tsc);
    }
    
    /**
     * This overload checks multiTransByteArray. The overload below with useMMulti = true checks
     * mmultiTransByteArray.
     */
    private static void testtestLogicMultiTransByteArraySimple(Util.TestCaseCount tsc, List32bmClient cli, Map<Integer, ByteBuffer> mapData, long expectedErr, Map<Integer, TValue> expectedDataMap, Map<Integer, Integer> expectedErrorMap) {
        testtestLogicMultiTransByteArraySimple(tsc, cli, false, mapData, expectedErr, expectedDataMap, expectedErrorMap);
    }

    /**
     * Compares the batch error, then the data map, then the error map. Because && short-circuits,
     * later checks are skipped after the first mismatch, and the case is counted failed once.
     */
    private static void testtestLogicMultiTransByteArraySimple(Util.TestCaseCount tsc, List32bmClient cli, boolean useMMulti, Map<Integer, ByteBuffer> mapData, long expectedErr, Map<Integer, TValue> expectedDataMap, Map<Integer, Integer> expectedErrorMap) {
        tsc.total++;
        boolean success = true;
        TMapDataResult ret;
        
        if (useMMulti) {
            ret = cli.mmultiTransByteArray(mapData);            
        } else {
            ret = cli.multiTransByteArray(mapData);
        }
        // The expected error is narrowed to int to match the width of ret.error.
        success = success && check(ret.error, (int) expectedErr, "ret error", "expectedErr");
        success = success && check(ret.dataMap, expectedDataMap, "ret dataMap", "expectedDataMap");        
        success = success && check(ret.errorMap, expectedErrorMap, "ret errorMap", "expectedErrorMap");
        
        if (!success) {
            printFailedCase(useMMulti, mapData, expectedErr, expectedDataMap, expectedErrorMap);
            tsc.failed++;
        }
    }    
    
    /**
     * The map is keyed by each tuple's key, not by its index. Two tuples with the same key in
     * range leave only the later one, and the range fr..to is inclusive.
     */
    private static Map<Integer, ByteBuffer> makeMapBA(List<MultiTransBATuple> tuples, int fr, int to) {
        int size = (to - fr + 1);
        Map<Integer, ByteBuffer> ret = new HashMap<>(size);
        for (int i = fr; i <= to; ++i) {
            MultiTransBATuple t = tuples.get(i);
            ret.put(t.key, t.ba);
        }
        return ret;
    }

    /**
     * Builds the expected data for tuples fr..to, inclusive. It leaves out the indexes whose empty
     * arrays or failed keys are expected to produce no data entry, for example 3, 40, 103 and 119.
     */
    private static Map<Integer, TValue> makeMapTValue(List<MultiTransBATuple> tuples, int fr, int to, int ... exludedIndexes) {
        // The size is only an initial capacity hint; excluded indexes make the map smaller.
        int size = (to - fr + 1);
        Map<Integer, TValue> ret = new HashMap<>(size);
        for (int i = fr; i <= to; ++i) {
            boolean found = false;
            for (int index : exludedIndexes) {
                if (i == index) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                MultiTransBATuple t = tuples.get(i);
                ret.put(t.key, new TValue().setEntries(t.entries)); 
            }
        }
        return ret;
    }
    
    /**
     * Prints only the key sets of the expected maps, with <null> and <empty> told apart because
     * the checks treat them differently.
     */
    private static void printFailedCase(boolean useMMulti, Map<Integer, ByteBuffer> mapData, long expectedErr, Map<Integer, TValue> expectedDataMap, Map<Integer, Integer> expectedErrorMap) {
        System.err.println("Failed Case: " + useMMulti + " " + mapData.size() + "\n" + expectedErr + " (" + ZErrorHelper.errorToString(expectedErr) + ")\n" + 
            (expectedDataMap == null ? "<null>" : (expectedDataMap.isEmpty() ? "<empty>" : ZUtil.toString(new StringBuilder(1024), expectedDataMap.keySet(), ","))) + "\n" +
            (expectedErrorMap == null ? "<null>" : (expectedErrorMap.isEmpty() ? "<empty>" : ZUtil.toString(new StringBuilder(1024), expectedErrorMap.keySet(), ",")))
        );
        // The stack trace shows which call site in testLogicMultiTransByteArray produced the
        // failing case.
        new RuntimeException().printStackTrace(System.err);
        System.err.println();
    }
}
