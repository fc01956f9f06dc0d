package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TKeyEntry;
import com.quadeno.zing.list32bm.thrift.TValue;
import com.quadeno.zing.list32bm.thrift.TValueResult;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class Test {

    /**
     * Pairs a second key with the expected AND, OR, XOR and SUB results of combining it with key
     * 10.
     */
    public static class Key2AndResults extends InputAndResults {
        int key2;

        public Key2AndResults(int key2, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.key2 = key2;
        }
    }    
    
    private static void testLogicCombinKeysV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Removes key 0 before the test keys are set up.
        Util.rmKeyFromTo(cli, 0, 0);

        Util.rmKeyFromTo(cli, 10, 13);
        List<Integer> dataput = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));
        Util.putKeyFromTo(cli, 10, 10, dataput);
        ZUtil.sleep(200);
        List<Integer> dataCur = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
        Util.putKeyFromTo(cli, 3, 3, dataCur);
        List<Integer> dataCurRet = cli.get(3).value.entries;
        assert dataCur.equals(dataCurRet);
        // calculate
        List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
        // Key 10 holds 11..30 and 100001..100030, and key 3 holds 1..20 and 100021..100060. Their
        // OR is therefore 1..30 and 100001..100060.
        List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
        List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));
        // SUB keeps what is in key 10 but not in key 3: 21..30 and 100001..100020.
        List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));
        Key2AndResults[] tuples = {
            new Key2AndResults(3, valuesAnd11, valuesOr11, valuesXor11, valuesSub11)

        };
        for (Key2AndResults t : tuples) {
            Util.putKeyFromTo(cli, 11, 18, dataput);
            // Keys 11..18 are overwritten with dataput first, so each assign target holds known
            // content before the result of key 10 combined with key 3 is written into it.
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, 0, t.andResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP), false, 0, t.orResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP), false, 0, t.xorResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP), false, 0, t.subResult);

            // The same four operations are repeated with the boolean flag set to true. The
            // expected results are unchanged.
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP), true, 0, t.andResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP), true, 0, t.orResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP), true, 0, t.xorResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP), true, 0, t.subResult);
        }

        Util.printTestResult("testLogicCombinKeysV2", tsc);
    }
    
    private static void testLogicPutAsByteArray(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        int from = 1, to = 7;
        Util.rmKeyFromTo(cli, from, to);
        
        List<Integer> values1 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 200), DbTestUtil.makeListFromTo(100021000, 100021500));
        Util.putKeyFromTo(cli, 1, 1, values1);
        List<Integer> values1Ret = cli.get(1).value.entries;
        assert values1.equals(values1Ret);
        // The serialized forms of keys 1 and 2 are captured first, then replayed through
        // putAsByteArray after the keys are removed.
        ByteBuffer baValue1 = cli.getAsByteArray(1).value;
        
        List<Integer> values2 = new ArrayList<Integer>();
        Util.putKeyFromTo(cli, 2, 2, values2);
        values2 = null;        
        List<Integer> values2Ret = cli.get(2).value.entries;
        assert values2 == values2Ret || values2.equals(values2Ret);
        ByteBuffer baValue2 = cli.getAsByteArray(2).value;
        
        List<Integer> values3 = null;
        ByteBuffer baValue3 = null;
        
        List<Integer> values4 = null;
        ByteBuffer baValue4 = ByteBuffer.allocate(0);
        
        List<Integer> values5 = null;
        ByteBuffer baValue5 = ByteBuffer.wrap("k2ojdkldf".getBytes());

        
        List<Integer> values6 = null;
        ByteBuffer baValue6 = ByteBuffer.wrap("O#';:{157k\u01112/[39p2.2(#&$)#O&#".getBytes());
        
        List<Integer> values7 = null;
        ByteBuffer baValue7 = ByteBuffer.wrap(".2(".getBytes());
        
        // mix add, update, add_or_udp
        Util.rmKeyFromTo(cli, from, to);
        // A synchronous UPDATE on a missing key fails with NOT_EXIST, and the key stays absent.
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_EXIST), ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.ADD, DbTestUtil.WriteType.SYN, 0l, 0l, values1);
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values2);
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, DbTestUtil.WriteType.SYN, 0l, 0l, values1);
        // ADD on an existing key is rejected with ALREADY_EXIST and leaves the values1 content in
        // place.
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0l, values1);
        testLogicPutAsByteArraySimple(tsc, cli, 2, baValue1, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values1);
        
        // invalid data
        Util.rmKeyFromTo(cli, from, to);
        testLogicPutAsByteArraySimple(tsc, cli, 2, baValue2, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values2);
        // A null buffer is expected to give the raw code -1003 and to leave the key absent.
        testLogicPutAsByteArraySimple(tsc, cli, 3, baValue3, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, -1003L, ZErrorHelper.mkFail(ECode.NOT_EXIST), values3);
       
        // An empty buffer is accepted and stores nothing.
        testLogicPutAsByteArraySimple(tsc, cli, 4, baValue4, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values4);
        
        testLogicPutAsByteArraySimple(tsc, cli, 5, baValue5, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_MATCHED), ZErrorHelper.mkFail(ECode.NOT_EXIST), values5);
        testLogicPutAsByteArraySimple(tsc, cli, 5, baValue5, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_MATCHED), ZErrorHelper.mkFail(ECode.NOT_EXIST), values5);
        testLogicPutAsByteArraySimple(tsc, cli, 6, baValue6, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_MATCHED), ZErrorHelper.mkFail(ECode.NOT_EXIST), values6);
        testLogicPutAsByteArraySimple(tsc, cli, 7, baValue7, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.INVALID_DATA), ZErrorHelper.mkFail(ECode.NOT_EXIST), values7);
        
        // mix add, update, add_or_udp with asyn, oneway
        DbTestUtil.WriteType[] wTypes = Util.mkWriteType(DbTestUtil.WriteType.ASYN, DbTestUtil.WriteType.ONE_WAY);
        for (DbTestUtil.WriteType wType : wTypes) {
            Util.rmKeyFromTo(cli, from, to);
            // With async or one-way writes the put result is 0 even when UPDATE hits a missing
            // key. The failure only shows as NOT_EXIST on the following get.
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, wType, 0l, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.ADD, wType, 0l, 0l, values1);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD_OR_UDP, wType, 0l, 0l, values2);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, wType, 0l, 0l, values1);
            // The async ADD on an existing key still returns 0, but the stored list stays values1.
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD, wType, 0l, 0l, values1);
            testLogicPutAsByteArraySimple(tsc, cli, 2, baValue1, PutPolicy.ADD_OR_UDP, wType, 0l, 0l, values1);
        }
        
        Util.printTestResult("testLogicPutAsByteArray", tsc);
    }

    /**
     * Test logic 'dump aggregate' feature
     * @param cli
     */
    private static void testLogicDumpAggregate(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // create lists
        final int key = 5;

        int totalKey = 7;
        int rmKey1 = 7;
        int rmKey2 = 10;
        // Creates key 5 empty before any entry is put into it.
        cli.syn_put(key, new TValue(), PutPolicy.ADD_OR_UDP);
        {
            // ** Preprations
            Random r = new Random(50083749873l);    // for generating entry
                // phase 1: add entries
            long start = 0, end1 = 10000000, rmPoint1 = 10055000, rmPoint2 = 10056000;
            final long end2 = 10100000;     // phase 2

            List<TKeyEntry> listKE = new ArrayList<TKeyEntry>(10);
            for (int i = 0; i < 10; i++) {
                listKE.add(new TKeyEntry(key, 0));
            }

            Set<Integer> part1OfListOfEachKey = new TreeSet<Integer>();
            int j = 0;
            // The ten TKeyEntry objects are reused and sent in batches of 10. end1 is a multiple
            // of 10, so no partial batch is left unsent.
            for (long i = start; i < end1; i++) {
                int entry_t = r.nextInt(250000000);
                listKE.get(j).entry = entry_t;
                part1OfListOfEachKey.add(entry_t);

                if (++j == listKE.size()) {
                    j = 0;
                    cli.multiPutEntry(listKE);
                }
            }
            {
                for (int i = 0; i < totalKey - 1; i++) {
                    // Key 5 is copied to keys 6..11, so every key starts phase 2 with the same
                    // phase-1 set.
                    cli.copyKey(key, key + i + 1, PutPolicy.ADD_OR_UDP, true);
                }
            }
            Map<Integer, List<Integer>> part2OfListOfEachKey = new HashMap<Integer, List<Integer>>();
            {
                for (int i = 0; i < totalKey; i++) {
                    List<Integer> toComparedList = new ArrayList<Integer>(100000);
                    part2OfListOfEachKey.put(key + i, toComparedList);
                }
            }

            // ** Test steps
            {
                System.out.println("Prepare to call dump!");
                ZUtil.sleep(2000L);

                boolean removedKey1 = false;
                boolean removedKey2 = false;
                Random rKey = new Random(293974292L);
                for (long i = end1; i < end2; i++) {
                    // Keys are drawn from 5..11, which includes both removed keys 7 and 10.
                    int key_t = rKey.nextInt(totalKey) + key;
                    int entry_t = r.nextInt(250000000);
                    cli.putEntry(key_t, entry_t);

                    if (key_t != rmKey1 && key_t != rmKey2) {
                        part2OfListOfEachKey.get(key_t).add(entry_t);
                    } else {    // for testing some keys were removed
                        if (key_t == rmKey1) {
                            // Key 7 is dropped on its first draw after rmPoint1. The entry written
                            // on that draw goes in before the remove, so it is not recorded. Only
                            // entries put after the removal are expected to survive.
                            if (i > rmPoint1) {
                                if (removedKey1) {
                                    part2OfListOfEachKey.get(key_t).add(entry_t);
                                } else {
                                    cli.remove(rmKey1);
                                    removedKey1 = true;
                                }
                            }
                        } else {
                            if (i > rmPoint2) {
                                if (removedKey2) {
                                    part2OfListOfEachKey.get(key_t).add(entry_t);
                                } else {
                                    cli.remove(rmKey2);
                                    removedKey2 = true;
                                }
                            } else {
                                // Before its removal point, key 10 gets even entries put and then
                                // removed at once. The removal later wipes them anyway, so none of
                                // them are recorded.
                                if (entry_t % 2 == 0) {
                                    cli.removeEntry(key_t, entry_t);
                                }
                            }
                        }
                    }
                }

                {
                    // Writes are queued on the server, so the check waits until the dequeue
                    // sequence reaches the enqueue sequence taken here. Entries still in flight
                    // would make the comparison fail.
                    long enqueSeq = cli.getEnqueSeq();
                    while (cli.getDequeSeq() < enqueSeq) {
                        ZUtil.sleep(1000L);
                    }
                }
            }

            {
                boolean failed;
                    // There are two verification rounds over the same expected data. The second
                    // round runs after the server has been restarted, so it checks what was
                    // rebuilt from the dump.
                    for (int v = 0; v < 2; v++) {
                        tsc.total++;
                        failed = false;
                        for (int k = key; k < key + totalKey; k++) {
                            TValueResult listAll;
                            // end2 is passed as the size bound because no key can hold more than
                            // end2 entries.
                            listAll = Util.getListAll(cli, k, (int) end2);

                            if (k != rmKey1 && k != rmKey2) {
                                List<Integer> listOfK = Util.merge2PartsUniqueAndSortedList(part1OfListOfEachKey, part2OfListOfEachKey.get(k));

                                if (!listOfK.equals(listAll.value.entries)) {
                                    System.err.println("Failed with removed key " + k + ", lo sz " + part2OfListOfEachKey.get(k).size()
                                            + ", se sz " + listAll.value.entries.size());
                                    failed = true;
                                }
                            } else {    //only check for key entries as rm'ed
                                // A removed key loses its copied phase-1 entries and everything
                                // put before the removal. Only the recorded phase-2 entries,
                                // deduplicated and sorted, are compared.
                                Util.makeUniqueAndSorted(part2OfListOfEachKey.get(k));
                                if (!part2OfListOfEachKey.get(k).equals(listAll.value.entries)) {
                                    System.err.println("Failed with removed key " + k + ", lo sz " + part2OfListOfEachKey.get(k).size()
                                            + ", se sz " + listAll.value.entries.size());
                                    failed = true;
                                }
                            }
                        }

                        if (failed) {
                            tsc.failed++;
                        }

                        if (v == 0) {   //first round
                            System.out.println("Wait for restarting with -r:cml. Press any key to continue...");
                            try {
                                System.in.read();
                            } catch (IOException ex) {
                                System.err.println(ex);
                            }
                        }
                    }
            }
        }

        Util.printTestResult("testLogicDumpAggregate", tsc);
    }
    
    private static void testLogicServerRemoteScaleMode(List32bmClient cli) {
        List<Integer> values = DbTestUtil.makeListFromTo(100, 150);
        
        final int amount = 600000;
        final int nthread = 4;
        final AtomicInteger thrIndex = new AtomicInteger(0);
        DbTestUtil.doMultiThreads(nthread, new IZStructor<Runnable>() {

            @Override
            public Runnable ctor() {
                return new Runnable() {@Override public void run() {
                    int index = thrIndex.incrementAndGet();
                    // incrementAndGet starts the index at 1, so thread 1 covers keys
                    // 600000..1199999 and thread 4 ends at 2999999. The stride equals amount, so
                    // the ranges abut without overlap.
                    int fr = index * 600000;
                    int to = fr + amount - 1;
                    
                    Util.putKeyFromTo(cli, fr, to, values);
                    System.out.println("Thr " + index + ": put done");
                }};
            }
        });
        
        System.out.print("Press any key to continue getting...");
        try {
            System.in.read();
        } catch(IOException ex) {
            System.out.println("Exception with waiting key " + ex);
        }
        
        // The index is reset so the reader threads cover exactly the ranges written above.
        thrIndex.set(0);
        DbTestUtil.doMultiThreads(nthread, new IZStructor<Runnable>() {

            @Override
            public Runnable ctor() {
                return new Runnable() {@Override public void run() {
                    int index = thrIndex.incrementAndGet();
                    int fr = index * 600000;
                    int to = fr + amount - 1;
                    
                    int ret = Util.getKeyFromToWithCheck(cli, fr, to, values);
                    // A returned key inside the thread's own range marks the first mismatch. Any
                    // other value means every key matched.
                    if (fr <= ret && ret <= to) {
                        System.out.println("Thr " + index + ": Failed at key " + ret);
                    } else {
                        System.out.println("Thr " + index + ": Success");
                    }
                }};
            }
        });
    }
}
