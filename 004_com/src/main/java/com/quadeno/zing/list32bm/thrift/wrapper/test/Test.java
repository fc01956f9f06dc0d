/*
 * Drives a live List32bmClient through logic checks and timing benchmarks. main writes the
 * client's settings into ZConfig, builds one client and runs either the logic sequence or the
 * benchmark sequence, then exits. Most logic methods share one path: a Complex helper loops over
 * every combination of set operation, return flag and ChangeTypeOption and calls a Simple helper.
 * The Simple helper makes one server call, checks the returned error, checks any returned result
 * through checkReturnResult and reads back the written key through checkChangedKey. Server keys
 * are the only state shared between steps, so each case depends on what earlier calls in the same
 * method stored, removed or reset.
 */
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
import com.quadeno.zing.list32bm.thrift.TListKeyResult;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.list32bm.thrift.TKeyEntry;
import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Collection;
import com.quadeno.zing.list32bm.thrift.TEntryResult;
import static com.quadeno.zing.common.ByteBufferUtil.fromString;
import static com.quadeno.zing.common.ZErrorHelper.mkFail;
import static com.quadeno.zing.common.ZErrorHelper.mkSuccess;
import static com.quadeno.zing.list32bm.thrift.SetOp.C_AND;
import static com.quadeno.zing.list32bm.thrift.SetOp.C_NOT;
import static com.quadeno.zing.list32bm.thrift.SetOp.C_OR;
import static com.quadeno.zing.list32bm.thrift.SetOp.C_SUB;
import static com.quadeno.zing.list32bm.thrift.SetOp.C_XOR;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkAllBool;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkAllSetOpExclude;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkAssignFirst;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkAssignNew;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkAssignNone;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkAssignSecond;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkBool;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkChangeTypeOption;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkPutPolicy;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.mkSetOp;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.printTestResult;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.putKeyFromTo;
import static com.quadeno.zing.list32bm.thrift.wrapper.test.Util.rmKeyFromTo;
import static com.quadeno.zing.testbase.DbTestUtil.makeListFromTo;

/**
 * Logic tests for List32bmClient. Each method builds its own data, runs cases against the live
 * client and counts outcomes in a TestCaseCount, so the cases depend on server state left by
 * earlier steps in the same method.
 * Fixture and scenario driver for combining two keys with a set operation and storing the result
 * under the first key, under a new key, or nowhere, checked against the stored contents
 * afterwards.
 * Manual test and benchmark driver for List32bmClient. The methods share server keys 1 to 3, 5, 10
 * to 15 and 1000 to 1049, so running two of them at once against one server can mix their data.
 */
@SuppressWarnings("unused")
public class Test {

    /**
     * Base holder for the expected result lists of the two-operand operations. The three
     * subclasses differ only in how the second operand reaches the server (serialized bytes, a
     * plain entry list, or a second server key), so one loop body can read andResult, orResult,
     * xorResult and subResult from any of them.
     */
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

    /**
     * Pairs a serialized operand with the four results expected when it is combined with key 10's
     * set: AND, OR, XOR and SUB (key 10 minus operand).
     * Pairs a second operand, as raw bytes, with the results expected when key 10 is combined with
     * it by AND, OR, XOR and SUB. A null result list stands for an empty outcome, as with AND
     * against key 12.
     */
    public static class BaAndResults extends InputAndResults {
        /**
         * Operand bytes as returned earlier by getAsByteArray on the key that held the second set.
         * The buffer is captured once, so changing or removing that key later does not change what
         * these cases send.
         */
        ByteBuffer ba;

        public BaAndResults(ByteBuffer ba, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.ba = ba;
        }
    }

    public static class EntriesAndResults extends InputAndResults {
        /**
         * Second operand as a plain list, sent as it is by syn_combinWithL32V2 and the other list
         * forms instead of as bytes.
         */
        List<Integer> entries;

        public EntriesAndResults(List<Integer> entries, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.entries = entries;
        }
    }

    /**
     * Expected results for combining key 10 with one particular second key. One instance per
     * second key lets the same loops run against both an overlapping and a disjoint second key.
     * Pairs a second key with the expected AND, OR, XOR and SUB results of combining it with key
     * 10.
     */
    public static class Key2AndResults extends InputAndResults {
        /**
         * Server key holding the second operand. The server reads it on every call, so it must
         * keep its contents while the loops run. The keys used, 3 and 4, lie outside key 10 and
         * the target range 11 to 18, which the loops rewrite.
         */
        int key2;

        public Key2AndResults(int key2, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.key2 = key2;
        }
    }

    /**
     * The five settings are written under instance "test" of List32bmClient before the client is
     * built with that same instance name. They set the server address, the credentials, a 50,000
     * timeout, one retry and a maximum frame size of 102,400,000.
     */
    public static void main(String[] args) {
        final String instName = "test";
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "host", "127.0.0.1:9081", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "auth", "USER:PASSWORD", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "timeout", "50000", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "nretry", "1", false);
        ZConfig.Instance.setProperty(List32bmClient.class, "test", "max_frame_size", "102400000", false);

        // Selects the suite. With true only the logic methods run, in the order listed. Most of
        // them clear or overwrite the keys they need at their start, but testLogicBM's key 608 and
        // the keys left by the overflow sections stay on the server afterwards.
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
        // Exits with status 0 whatever the failure counts were, so results are visible only in the
        // printed summaries and the error output.
        System.exit(0);
    }
    
    /**
     * Round-trips one fixed list of 100 ascending entries through key 608. A synchronous put with
     * ADD_OR_UDP is followed by get, and this counts as one case that fails when the list read
     * back differs in any element or in order.
     */
    private static void testLogicBM(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        TValue value = new TValue();        
        value.setEntries(DbTestUtil.makeList(35,121,209,648,9743,467876,1997663,2786874,4327642,4939381,4950908,7676457,9851228,10478370,10621874,11496787,11696477,12209673,13334534,13464625,15972986,16354063,16414617,16544578,18547582,19844766,19852932,20027392,24227774,24584507,25782573,26139986,26171868,27891408,29796137,31601711,33765315,33786309,35905065,37849821,38405347,39247858,39260371,39384196,40114813,41462766,42569517,43292747,43493673,43544536,43999039,44878780,45903192,49179388,51134900,51452826,55191461,56074282,57467004,59552278,63301612,65524611,67453851,68022765,74113519,74510220,74688745,74789365,75621091,75958758,76101674,76961747,77665718,77734284,79948733,80787736,84596015,84903955,85807905,85825743,85958112,87831852,88721990,90271624,91088067,92587352,92661102,92887008,93672898,94320485,95427476,96814679,98507490,99296029));                
        // The put result is checked only by assert, which the JVM skips unless assertions are
        // enabled. Only the comparison below adds to the failure count.
        int er = cli.syn_put(608, value, PutPolicy.ADD_OR_UDP);
        assert ZErrorHelper.isSuccess(er);
        tsc.total++;
        
        TValueResult r = cli.get(608);        
        // List.equals compares element by element in order, so the case passes only if get returns
        // the entries ascending, the order in which they were written.
        if (!r.value.entries.equals(value.entries)) {
            System.err.println("Failed");
            tsc.failed++;
        }

        Util.printTestResult("testLogicBM", tsc);
    }
    
    /**
     * Fills key 5 with 100,000 random entries below 250,000,000 and expects both whole-list reads
     * to fail with OVER_FLOW. The fixed seed makes the same entries on every run, so the outcome
     * is repeatable.
     */
    private static void testBigDataReturnError(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Key 5 is first written with an empty TValue under ADD_OR_UDP, so the following puts
        // start from that empty value and not from whatever a benchmark left there.
        cli.syn_put(5, new TValue(), PutPolicy.ADD_OR_UDP);
        
        Random r = new Random(50083749873l);
        long ntimes = 20;
        for (int i = 0; i < 100000; i++) {
            cli.putEntry(5, r.nextInt(250000000));
        }
        // The count is only printed. It is not part of either case, and the print stays on one
        // line with the two error texts that follow.
        int count = cli.getCountEntries(5);
        System.out.flush();
        System.out.print("Entries size " + ZUtil.formatNum(count));
        tsc.total++;
        
        TValueResult rv = cli.get(5);
        // The error is compared with != against the encoded OVER_FLOW failure. Any other result,
        // including success, counts as a failure of this case.
        if (rv.error != ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
            tsc.failed++;
        }
        System.out.print(", get error " + rv.error + " " + ZErrorHelper.errorToString(rv.error));
        
        tsc.total++;
        // Second case: the byte-array form of the same read must stop at the same OVER_FLOW limit.
        TByteArrResult rba = cli.getAsByteArray(5);
        if (rba.error != ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
            tsc.failed++;
        }
        System.out.print(", get byte array error " + rba.error + " " + ZErrorHelper.errorToString(rba.error));
        
        System.out.println();
        
        Util.printTestResult("testBigDataReturnError", tsc);
    }

    /**
     * Checks that a count larger than the int range can be recovered. Key 10 gets entries 1 to
     * 100, is counted, and is then replaced by its complement, whose count no longer fits a signed
     * int.
     */
    private static void testLogicGetCountEntries(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        List<Integer> values = null;
        // Removing key 10 first makes putKeyFromTo start from a missing key, so the first count is
        // exactly 100.
        Util.rmKeyFromTo(cli, 10, 10);
        values = DbTestUtil.makeListFromTo(1, 100);
        Util.putKeyFromTo(cli, 10, 10, values);

        int cnt;
        cnt = cli.getCountEntries(10);
        check(tsc, values.size(), cnt, "orig size", "server size");

        // C_NOT with no return and ASSIGN_FIRST replaces key 10 in place by its complement. The
        // call's own result is not checked; only the count read afterwards is.
        cli.syn_operatV2(10, SetOp.C_NOT, false, Util.mkAssignFirst());
        // Math.pow(2, 32) is 4,294,967,296. The expected complement size is 4,294,967,295 − 100 =
        // 4,294,967,195, which getCountEntries delivers as the int −101. Adding 2^32 in long gives
        // back 4,294,967,195, and that is the value compared.
        long uint32Range = (long) Math.pow(2, 32);
        long list32bmRange = uint32Range - 1;
        long bigCnt = cli.getCountEntries(10);
        bigCnt += uint32Range;
        int ret = (int) bigCnt;
        // The last argument, false, makes Util.check treat the two numbers as counts and not as
        // error codes.
        check(tsc, list32bmRange - values.size(), bigCnt, "orig size", "server size", false);

        Util.printTestResult("testLogicGetCountEntries", tsc);
    }
    
    /**
     * One row of the multiTransByteArray fixture: the key to send, the bytes to decode under that
     * key, and the entries those bytes should decode to. Rows built with null entries are the ones
     * the expected maps leave out by index.
     */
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

    /**
     * Builds 200 keys with known contents, then checks multiTransByteArray and
     * mmultiTransByteArray. Both decode a map of key to serialized bytes into lists, with a data
     * map and an error map in the reply. The expectations show the single form stopping after 50
     * keys with REACH_MAX, while the m form takes any number of keys.
     */
    private static void testLogicMultiTransByteArray(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        TValue values = new TValue();
        // Only keys 1 to 99 are removed first, yet keys 0 to 199 are written next. syn_put with
        // ADD_OR_UDP replaces whatever the other keys held.
        Util.rmKeyFromTo(cli, 1, 99);
        
        int ndata = 200;
        List<MultiTransBATuple> tuples = new ArrayList<>(ndata);
        // Row i holds key i with entries 0 to i, so row 0 has one entry and row 199 has 200. The
        // bytes of each row come from getAsByteArray, so they are valid input for decoding.
        for (int i = 0; i < ndata; ++i) {
            // setEntries installs a fresh list from makeListFromTo on every pass. Each tuple keeps
            // the list of its own pass even though the TValue object is reused.
            values.setEntries(DbTestUtil.makeListFromTo(0, i));
            cli.syn_put(i, values, PutPolicy.ADD_OR_UDP);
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
        // Key 119 holds entries 0 to 119. C_NOT with a return and ChangeType.NONE sends back the
        // complement as bytes without storing it, and row 119 gets those bytes with null entries
        // because decoding them is expected to fail with OVER_FLOW.
        ByteBuffer ba = cli.syn_operatV2(119, SetOp.C_NOT, true, new ChangeTypeOption(ChangeType.NONE)).value;
        tuples.set(119, new MultiTransBATuple(119, null, ba));
        
        
        // multiTransByteArray
        testtestLogicMultiTransByteArraySimple(tsc, cli, new HashMap<>(), ZErrorHelper.mkSuccess(ECode.C_EMPTY), null, null);
        // Rows 5 to 30 are 26 keys with valid bytes, well under the 50-key limit, so every key
        // decodes to its own entries.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 5, 30), 0L, makeMapTValue(tuples, 5, 30), null);
        // Rows 4 to 40 send 37 keys. The empty bytes under key 40 produce neither data nor an
        // error entry, so the expected data covers keys 4 to 39 only.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 4, 40), 0L, makeMapTValue(tuples, 4, 39), null);
        // Row 3 sends empty bytes under key 0. Like key 40 it is left out of both maps, so the
        // expectation equals the previous case.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 3, 40), 0L, makeMapTValue(tuples, 4, 39), null);
        // Rows 1 to 45 with rows 3 and 40 skipped: keys 1, 2, 4 to 39 and 41 to 45 are expected to
        // decode.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 1, 45), 0L, makeMapTValue(tuples, 1, 45, 3, 40), null);
        // Rows 41 to 90 are exactly 50 keys, the most one multiTransByteArray call is expected to
        // accept without an error.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 41, 90), 0L, makeMapTValue(tuples, 41, 90), null);
        // 51 keys: the reply carries REACH_MAX, and the expected data is rows 41 to 90, the lowest
        // 50 keys of the request.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 41, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 41, 90), null);
        // Rows 40 to 91 are 52 keys. The lowest 50 are keys 40 to 89, and the empty key 40 takes
        // one of those places, so only keys 41 to 89, 49 of them, are expected in the data.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 40, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 41, 89), null);
        // The same input is sent again and must give the same answer, so the limit does not depend
        // on an earlier call.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 40, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 41, 89), null);
        // Rows 35 to 91 are 57 keys. The lowest 50 are keys 35 to 84, and key 40 among them
        // produces no data.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 35, 91), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 35, 84, 40), null);
        // Rows 81 to 130 fit the limit, but key 119's bytes decode to a list too large to return.
        // The overall error is OVER_FLOW, every other key except the empty key 103 decodes, and
        // the error map holds only key 119 with that code.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 81, 130), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 81, 130, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
        // 80 keys: REACH_MAX becomes the overall error, while the lowest 50 keys give the same
        // data and error maps as the previous case.
        testtestLogicMultiTransByteArraySimple(tsc, cli, makeMapBA(tuples, 81, 160), ZErrorHelper.mkFail(ECode.REACH_MAX), makeMapTValue(tuples, 81, 130, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
       
        // mmultiTransByteArray
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, new HashMap<>(), ZErrorHelper.mkSuccess(ECode.C_EMPTY), null, null);
        // The m form repeats the same inputs. Up to 50 keys its expectations match the single form
        // exactly.
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 5, 30), 0L, makeMapTValue(tuples, 5, 30), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 4, 40), 0L, makeMapTValue(tuples, 4, 39), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 3, 40), 0L,makeMapTValue(tuples, 4, 39), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 1, 45), 0L, makeMapTValue(tuples, 1, 45, 3, 40), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 41, 90), 0L, makeMapTValue(tuples, 41, 90), null);
        // Here the 51-key and 52-key inputs succeed and every key decodes, which is how the cases
        // show that the m form has no 50-key limit.
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 41, 91), 0L, makeMapTValue(tuples, 41, 91), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 40, 91), 0L, makeMapTValue(tuples, 41, 91), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 40, 91), 0L, makeMapTValue(tuples, 41, 91), null);
        // All of rows 35 to 91 decode, still without key 40.
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 35, 91), 0L, makeMapTValue(tuples, 35, 91, 40), null);
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 81, 130), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 81, 130, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
        // With no limit, rows 81 to 160 end with OVER_FLOW from key 119 rather than REACH_MAX, and
        // all other keys except 103 decode.
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 81, 160), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 81, 160, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));
        // Nearly the whole fixture, rows 1 to 199, is sent at once. The three empty rows and key
        // 119 are the only keys missing from the data.
        testtestLogicMultiTransByteArraySimple(tsc, cli, true, makeMapBA(tuples, 1, 199), ZErrorHelper.mkFail(ECode.OVER_FLOW), makeMapTValue(tuples, 1, 199, 3, 40, 103, 119), Util.makeMapError(119, (int)ZErrorHelper.mkFail(ECode.OVER_FLOW)));

        Util.printTestResult("testLogicMultiTransByteArray", tsc);
    }
    
    /**
     * Shorthand for the single-call multiTransByteArray form; it passes false for useMMulti.
     */
    private static void testtestLogicMultiTransByteArraySimple(Util.TestCaseCount tsc, List32bmClient cli, Map<Integer, ByteBuffer> mapData, long expectedErr, Map<Integer, TValue> expectedDataMap, Map<Integer, Integer> expectedErrorMap) {
        testtestLogicMultiTransByteArraySimple(tsc, cli, false, mapData, expectedErr, expectedDataMap, expectedErrorMap);
    }

    /**
     * Runs one decode case and adds one to tsc.total. The three comparisons are chained with &&,
     * so after the first mismatch the later comparisons are not made.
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
        success = success && check(ret.error, (int) expectedErr, "ret error", "expectedErr");
        success = success && check(ret.dataMap, expectedDataMap, "ret dataMap", "expectedDataMap");        
        success = success && check(ret.errorMap, expectedErrorMap, "ret errorMap", "expectedErrorMap");
        
        if (!success) {
            printFailedCase(useMMulti, mapData, expectedErr, expectedDataMap, expectedErrorMap);
            tsc.failed++;
        }
    }    
    
    /**
     * Maps each row's key to its bytes for rows fr to to inclusive. Row 3 carries key 0, so any
     * range through row 3 also sends key 0. The initial capacity is just the row count, to − fr +
     * 1.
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
     * Builds the expected decode result for rows fr to to. The exclusions are row indexes, not
     * keys: passing 3 skips the row whose key is 0. Each kept row is wrapped in a new TValue
     * holding that row's entries list, so the map can be compared with the decoded TValues.
     */
    private static Map<Integer, TValue> makeMapTValue(List<MultiTransBATuple> tuples, int fr, int to, int ... exludedIndexes) {
        int size = (to - fr + 1);
        Map<Integer, TValue> ret = new HashMap<>(size);
        for (int i = fr; i <= to; ++i) {
            boolean found = false;
            // The exclusions are scanned linearly for every row. The longest exclusion list passed
            // in this file has four items.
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
     * Prints the case's inputs in compact form: whether the m form was used, how many keys were
     * sent, the expected code with its name, and the key sets of the expected maps, with <null>
     * and <empty> printed differently. The stack trace then shows which call site ran the case.
     */
    private static void printFailedCase(boolean useMMulti, Map<Integer, ByteBuffer> mapData, long expectedErr, Map<Integer, TValue> expectedDataMap, Map<Integer, Integer> expectedErrorMap) {
        System.err.println("Failed Case: " + useMMulti + " " + mapData.size() + "\n" + expectedErr + " (" + ZErrorHelper.errorToString(expectedErr) + ")\n" + 
            (expectedDataMap == null ? "<null>" : (expectedDataMap.isEmpty() ? "<empty>" : ZUtil.toString(new StringBuilder(1024), expectedDataMap.keySet(), ","))) + "\n" +
            (expectedErrorMap == null ? "<null>" : (expectedErrorMap.isEmpty() ? "<empty>" : ZUtil.toString(new StringBuilder(1024), expectedErrorMap.keySet(), ",")))
        );
        new RuntimeException().printStackTrace(System.err);
        System.err.println();
    }


    /**
     * Checks which keys of a list contain a given entry. Keys 1000 to 2000 all get entries 1 to
     * 100, so entries 5 and 34 are in every written key and entry 105 is in none; keys above 2000
     * are not written here.
     */
    private static void testLogicHasEntryInKeys(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        List<Integer> values = null;
        List<Integer> keys = null;

        TListKeyResult ret = null;

        final int putFr = 1000;
        final int putTo = 2000;

        values = DbTestUtil.makeListFromTo(1, 100);
        // Writes 1,001 keys with the same hundred entries. They are removed again at the end of
        // the method.
        Util.putKeyFromTo(cli, putFr, putTo, values);

        keys = DbTestUtil.makeListFromTo(1000, 1030);
        // 31 keys that all hold entry 5, so the whole key list comes back with success and no
        // error map.
        ret = cli.hasEntryInKeys(5, keys);
        Util.checkResult(tsc, ret, 0L, keys, null);
        
        keys = DbTestUtil.makeListFromTo(1000, 2000);
        ret = cli.hasEntryInKeys(5, keys);
        // 1,001 keys exceed the single-call limit. The reply is REACH_MAX with only the first 50
        // keys, 1000 to 1049, in the result.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.REACH_MAX), DbTestUtil.makeListFromTo(1000, 1049), null);

        keys = DbTestUtil.makeListFromTo(1000, 2000);
        // hasEntryInMKeys takes the same 1,001 keys without that limit and returns all of them.
        ret = cli.hasEntryInMKeys(5, keys);
        Util.checkResult(tsc, ret, 0L, keys, null);

        keys = DbTestUtil.makeListFromTo(1000, 1030);
        ret = cli.hasEntryInKeys(105, keys);
        // Entry 105 is in no list, so every key lands in the error map as NOT_FOUND and the
        // overall error is NOT_FOUND too.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_FOUND), null,
                Util.makeErrorMap(1000, 1030, ZErrorHelper.mkFail(ECode.NOT_FOUND)));

        keys = DbTestUtil.makeListFromTo(1000, 2000);
        ret = cli.hasEntryInKeys(105, keys);
        // With the limit reached, only the first 50 keys are examined. The error map holds keys
        // 1000 to 1049 as NOT_FOUND, while the overall error becomes REACH_MAX.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.REACH_MAX), null,
                Util.makeErrorMap(1000, 1049, ZErrorHelper.mkFail(ECode.NOT_FOUND)));

        keys = DbTestUtil.makeListFromTo(1000, 2000);
        ret = cli.hasEntryInMKeys(105, keys);
        // Without the limit all 1,001 keys are reported NOT_FOUND.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_FOUND), null,
                Util.makeErrorMap(1000, 2000, ZErrorHelper.mkFail(ECode.NOT_FOUND)));

        keys = DbTestUtil.makeListFromTo(1990, 2015);
        // Keys 1990 to 2015 straddle the end of the written range. Keys 1990 to 2000 contain entry
        // 34, keys 2001 to 2015 are missing and reported NOT_EXIST, and NOT_EXIST also becomes the
        // overall error.
        ret = cli.hasEntryInKeys(34, keys);
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_EXIST), DbTestUtil.makeListFromTo(1990, 2000),
                Util.makeErrorMap(2001, 2015, ZErrorHelper.mkFail(ECode.NOT_EXIST)));

        keys = DbTestUtil.makeListFromTo(1900, 2100);
        ret = cli.hasEntryInKeys(34, keys);
        // 201 keys give REACH_MAX. Only the first 50, 1900 to 1949, are checked; all of them
        // exist, so the missing range is never reached and no error map is expected.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.REACH_MAX), DbTestUtil.makeListFromTo(1900, 1949), null);

        keys = DbTestUtil.makeListFromTo(1900, 2100);
        // The m form covers all 201 keys: 1900 to 2000 match and 2001 to 2100 are NOT_EXIST.
        ret = cli.hasEntryInMKeys(34, keys);
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_EXIST), DbTestUtil.makeListFromTo(1900, 2000),
                Util.makeErrorMap(2001, 2100, ZErrorHelper.mkFail(ECode.NOT_EXIST)));

        // Removes the 1,001 keys written above so they do not stay on the server after this
        // method.
        Util.rmKeyFromTo(cli, putFr, putTo);

        Util.printTestResult("testLogicHasEntryInKeys", tsc);
    }


    /**
     * Covers syn_operatV2, the synchronous one-key operation. The cases accept only C_NOT and
     * reject ASSIGN_SECOND as a target. Later cases move key 10 back and forth between its 50
     * entries and their complement, whose size makes both decoding the returned bytes and a get
     * fail with OVER_FLOW.
     */
    private static void testLogicSynOperatV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Key 10 and target 11 are cleared so that the first cases see a missing key 10 and a
        // missing key 11.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 11);

        // On a missing key, every op except C_NOT still gives INVALID_PARAM, so the parameter
        // error comes before any missing-key error. The ASSIGN_FIRST and NEW_KEY 10 variants read
        // key 10 back and must find NOT_EXIST.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkAllSetOpExclude(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // C_NOT with a valid target on the missing key fails with NOT_EXIST, and nothing is
        // created under key 10.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.NOT_EXIST), 
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // Targets that are invalid for this call: ASSIGN_SECOND, NEW_KEY without a key, and
        // NEW_KEY without a put policy. They are rejected even while key 10 is missing; only the
        // options that name key 10 or 11 are read back, and both keys must still be missing.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(10, null), Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
        
        // Key 10's fixture: 11 to 30 and 100001 to 100030, fifty entries in two runs far apart.
        List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));
        Util.putKeyFromTo(cli, 10, 10, values);

        // With key 10 present, the non-NOT ops are still rejected, and key 10 reads back unchanged
        // for the ASSIGN_FIRST and NEW_KEY 10 options.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkAllSetOpExclude(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, 0L, values);

        // The expected get values are 0 and null, but none of these three options names a readable
        // key, so checkChangedKey makes no read for them.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, 0L, null);

        // NEW_KEY 11 without a policy is rejected and must not create key 11.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // NEW_KEY 10 without a policy is rejected too, and key 10 keeps its fifty entries.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, 0L, values);

        // No return and no target leave the server nothing to do, and it answers with the success
        // code UNCHANGED.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNone(),
                ZErrorHelper.mkSuccess(ECode.UNCHANGED),
                0L, null, 0L, null);

        // With a return, the complement of the fifty entries comes back as bytes. The call
        // succeeds, but transByteArray fails on them with OVER_FLOW, so the expected list is null.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNone(),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, 0L, null);

        // ASSIGN_FIRST stores the complement in key 10, so reading key 10 back now fails with
        // OVER_FLOW. From here on key 10 holds the complement until the next put or the next
        // C_NOT.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignFirst(),
                0L, 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // A second C_NOT on the complement restores the fifty entries. They are small enough to be
        // both returned and read back.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignFirst(),
                0L, 0L,
                values, 0L, values);

        // A third C_NOT stores the complement again, so both the returned bytes and key 10 are too
        // large to read.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignFirst(),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // Key 10 is put back to its fifty entries before the NEW_KEY cases.
        Util.putKeyFromTo(cli, 10, 10, values);

        // Key 11 is still missing, so ADD_OR_UDP creates it holding the complement. Key 10 keeps
        // its fifty entries, and key 11 reads as OVER_FLOW.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // Repeated with a return: key 11 is overwritten with the same complement, and decoding the
        // returned bytes overflows as well.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // Key 10 is switched to its complement, so the NEW_KEY cases that follow produce the
        // original fifty entries again.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignFirst(),
                0L, 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // The complement of key 10's complement is written to key 11, which now holds the fifty
        // entries and reads back normally.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, 0L,
                null, 0L, values);

        // Same with a return: the fifty entries are small enough to come back decoded.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, 0L,
                values, 0L, values);

        // ADD onto key 11, which exists, fails with ALREADY_EXIST, and key 11 keeps its fifty
        // entries.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, 0L, values);

        // With a return asked for, the refusal is the same and the expected returned list is null.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, 0L, values);

        // UPDATE needs an existing target. Key 11 exists, so it is overwritten with the same fifty
        // entries.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                0L, 0L,
                null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                0L, 0L,
                values, 0L, values);

        // Removing key 11 sets up the UPDATE-on-missing and ADD-on-missing cases.
        Util.rmKeyFromTo(cli, 11, 11);

        // UPDATE on the missing key 11 fails with NOT_EXIST and does not create it.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                ZErrorHelper.mkFail(ECode.NOT_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                ZErrorHelper.mkFail(ECode.NOT_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // ADD on the still missing key 11 succeeds and creates it with the fifty entries.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD),
                0L, 0L,
                null, 0L, values);

        // Key 11 is removed again so that the ADD-with-return case below also starts from a
        // missing key.
        Util.rmKeyFromTo(cli, 11, 11);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD),
                0L, 0L,
                values, 0L, values);

        // NEW_KEY pointing at key 10 itself with ADD fails because key 10 exists. Key 10 still
        // holds the complement and reads as OVER_FLOW.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(10, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(10, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // NEW_KEY 10 with UPDATE acts like ASSIGN_FIRST: the complement of the complement puts the
        // fifty entries back into key 10.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(10, PutPolicy.UPDATE),
                0L, 0L,
                null, 0L, values);

        // Once more with a return: key 10 goes back to the complement, both the returned bytes and
        // key 10 overflow, and key 10 is left in that state when the method ends.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(10, PutPolicy.UPDATE),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        Util.printTestResult("testLogicSynOperatV2", tsc);
    }
    

    /**
     * Runs C_NOT through the queued operatV2 call and the one-way ow_operatV2 call. Neither
     * reports the operation's own outcome, so each case checks only that the call was accepted,
     * then pauses 200 ms and reads back the target key.
     */
    private static void testLogicOperatV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 11);

        List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));

        Util.putKeyFromTo(cli, 10, 10, values);
        // Key 11 is missing, so ADD_OR_UDP creates it holding the complement, which reads back as
        // OVER_FLOW.
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        // Key 10 itself becomes its complement.
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignFirst(), false, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        // ADD onto key 11, which already holds a complement, leaves it as it was, so the read
        // still overflows.
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD), false, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        // UPDATE writes the complement of key 10's complement into key 11, which gives back the
        // fifty original entries.
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.UPDATE), false, 0L, values);

        // The same four steps are repeated with the one-way call, starting again from a cleared
        // key 11 and a freshly written key 10.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 11);

        Util.putKeyFromTo(cli, 10, 10, values);

        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), true, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignFirst(), true, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD), true, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.UPDATE), true, 0L, values);

        Util.printTestResult("testLogicOperatV2", tsc);
    }


    /**
     * Covers syn_combinV2, which combines key 10 with a second set given as bytes and can return
     * the result, store it, or both. The cases reject C_NOT for combining, and ASSIGN_SECOND has
     * no second key to write here. The rest of the method runs AND, OR, XOR and SUB against an
     * overlapping and a disjoint operand under every target and put policy.
     */
    private static void testLogicSynCombinV2(List32bmClient cli) {// for combin v2
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);

        // Four bytes used while key 10 is missing or the op or target is invalid. In those cases
        // the expected errors are INVALID_PARAM or NOT_EXIST, never an error about the operand.
        ByteBuffer ba = fromString("test");
   
        // C_NOT is rejected under every target, valid or not, and key 10 is never created.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
            mkSetOp(SetOp.C_NOT), mkAllBool(),
            mkChangeTypeOption(
                mkAssignNone(), mkAssignFirst(), mkAssignSecond(),
                mkAssignNew(10, PutPolicy.ADD_OR_UDP), mkAssignNew(null, null), mkAssignNew(null, PutPolicy.ADD_OR_UDP), mkAssignNew(10, null), mkAssignNew(11, null)),
            mkFail(ECode.INVALID_PARAM), 0L, null, mkFail(ECode.NOT_EXIST), null);

        // Valid ops with valid targets on the missing key give NOT_EXIST.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
            mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
            mkChangeTypeOption(
                mkAssignNone(), mkAssignFirst(),
                mkAssignNew(10, PutPolicy.ADD_OR_UDP) ),
            mkFail(ECode.NOT_EXIST), 0L, null, mkFail(ECode.NOT_EXIST), null);

        // Invalid targets are rejected with INVALID_PARAM whatever the op.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
            mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
            mkChangeTypeOption(
                mkAssignSecond(), mkAssignNew(null, null), mkAssignNew(null, PutPolicy.ADD_OR_UDP), mkAssignNew(10, null), mkAssignNew(11, null)),
            mkFail(ECode.INVALID_PARAM), 0L, null, mkFail(ECode.NOT_EXIST), null);

        //            key,  ba,   op   valid  assign                          r1            c1              l1        c2             l2
        //            set up first operand

        List<Integer> listIt;

        listIt = ZUtil.mergeList(makeListFromTo(11, 30), makeListFromTo(100001, 100030));
        putKeyFromTo(cli, 10, 10, listIt);
        ZUtil.sleep(200L);

        // With key 10 present, C_NOT is still INVALID_PARAM, and key 10 reads back unchanged for
        // the options that name it.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
                mkSetOp(SetOp.C_NOT), mkAllBool(),
                mkChangeTypeOption(
                        mkAssignNone(), mkAssignFirst(), mkAssignSecond(), mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                mkFail(ECode.INVALID_PARAM), 0L, null, 0L, listIt);

        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
                mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                mkChangeTypeOption(
                        mkAssignSecond(), mkAssignNew(null, null), mkAssignNew(null, PutPolicy.ADD_OR_UDP)),
                mkFail(ECode.INVALID_PARAM), 0L, null, 0L, null);

        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
                mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                mkChangeTypeOption(mkAssignNew(11, null)),
                mkFail(ECode.INVALID_PARAM), 0L, null, mkFail(ECode.NOT_EXIST), null);

        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
                mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                mkChangeTypeOption(mkAssignNew(10, null)),
                mkFail(ECode.INVALID_PARAM), 0L, null, 0L, listIt);

        //      set up second operand

        List<Integer> listIt2, listIt22;
        // Operand 11 overlaps key 10 in 11 to 20 and 100021 to 100030. Its bytes are read once,
        // right after the put, and reused, so later rewrites of key 11 as a target do not change
        // this operand.
        listIt2 = ZUtil.mergeList(makeListFromTo(1, 20), makeListFromTo(100021, 100060));// second Operand key=11
        putKeyFromTo(cli, 11, 11, listIt2);

        ByteBuffer ba2 = cli.getAsByteArray(11).value;

        List<Integer> values11 = cli.get(11).value.entries;
        assert listIt2.equals(values11);

        // Against key 10 = 11..30 and 100001..100030: AND keeps 11..20 and 100021..100030, OR
        // spans 1..30 and 100001..100060, XOR keeps what is in only one side, and SUB, key 10
        // minus the operand, leaves 21..30 and 100001..100020.
        List<Integer> resultAndK11 = ZUtil.mergeList(makeListFromTo(11, 20), makeListFromTo(100021, 100030));
        List<Integer> resultOrK11  = ZUtil.mergeList(makeListFromTo(1, 30), makeListFromTo(100001, 100060));
        List<Integer> resultXorK11 = ZUtil.mergeList(makeListFromTo(1, 10), makeListFromTo(21, 30), makeListFromTo(100001, 100020), makeListFromTo(100031, 100060));
        List<Integer> resultSubK11 = ZUtil.mergeList(makeListFromTo(21, 30), makeListFromTo(100001, 100020));

        // Operand 12 shares nothing with key 10, so AND is empty and given as null, OR and XOR are
        // both the plain union, and SUB is key 10 unchanged.
        listIt22 = ZUtil.mergeList(makeListFromTo(101,  120), makeListFromTo(101001, 101010));// second Operand key=12
        putKeyFromTo(cli, 12, 12, listIt22);

        ByteBuffer ba22 = cli.getAsByteArray(12).value;

        List<Integer> values22 = cli.get(12).value.entries;
        assert listIt22.equals(values22);

        List<Integer> resultAndK12 = null;
        List<Integer> resultOrK12  = ZUtil.mergeList(makeListFromTo(11, 30), makeListFromTo(101,  120), makeListFromTo(100001, 100030), makeListFromTo(101001, 101010));
        // XOR equals OR only because the two sets are disjoint. A separate list is made so each
        // expectation is its own object.
        List<Integer> resultXorK12 = new ArrayList<>(resultOrK12);
        List<Integer> resultSubK12 = new ArrayList<>(listIt);

        // The two operand rows drive every following loop, so each kind of case runs once against
        // overlapping and once against disjoint data.
        BaAndResults[] bars = new BaAndResults[]{
                new BaAndResults(ba2, resultAndK11, resultOrK11, resultXorK11, resultSubK11),
                new BaAndResults(ba22, resultAndK12, resultOrK12, resultXorK12, resultSubK12),
        };

        // Return-only cases: no target is set, so key 10 must keep its entries through all of
        // them.
        for (BaAndResults rs: bars) {

            //           key,   ba,   op            valid   assign                     r1               c1    l1      c2   l2
            testLogicSynCombinV2Complex(tsc, cli, 10, rs.ba,
                    mkAllSetOpExclude(SetOp.C_NOT), mkBool(false),
                    mkChangeTypeOption(mkAssignNone()),
                    mkSuccess(ECode.UNCHANGED), 0L, null, 0L, null);

            //                     key,      ba,  op             valid   assign         r1     c1   l1      c2    l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true, mkAssignNone(),  0L,   0L,  rs.andResult,   0L, null);
            //                    key,      ba,   op  valid    assign                       r1  c1   l1           c2    l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true, mkAssignNone(),   0L,  0L,  rs.orResult,    0L, null);
            //                     key,     ba,   op  valid     assign              r1      c1    l1            c2    l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true, mkAssignNone(),    0L,  0L,   rs.xorResult,   0L, null);
            //                    key,      ba,   op  valid   assign                       r1  c1  l1            c2    l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true, mkAssignNone(),    0L,  0L,  rs.subResult,  0L, null);
        }


        // assign the result to the first key


        for (BaAndResults rs: bars) {
            //                     key,      ba,   op  valid assign         r1               c1    l1              c2            l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignFirst(),  0L,   0L,  null,       0L,         rs.andResult         );
            // ASSIGN_FIRST has just replaced key 10 with the AND result, so key 10 is put back
            // before the next op. The same reset follows every case of this loop.
            putKeyFromTo(cli, 10, 10, listIt);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignFirst(),  0L,   0L,  null,       0L,         rs.orResult          );
            putKeyFromTo(cli, 10, 10, listIt);
            ZUtil.sleep(100L);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignFirst(),  0L,   0L,  null,       0L,         rs.xorResult         );
            putKeyFromTo(cli, 10, 10, listIt);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignFirst(),  0L,   0L,  null,       0L,         rs.subResult         );
            putKeyFromTo(cli, 10, 10, listIt);

            //                     key,      ba,   op  valid assign         r1               c1    l1        c2            l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignFirst(),  0L,   0L,  rs.andResult,  0L,    rs.andResult       );
            putKeyFromTo(cli, 10, 10, listIt);
            // With a return the result appears twice, decoded from the returned bytes and read
            // back from key 10, and both must match the same expectation.
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignFirst(),  0L,   0L,  rs.orResult,  0L,     rs.orResult        );
            putKeyFromTo(cli, 10, 10, listIt);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignFirst(),  0L,   0L,  rs.xorResult,  0L,    rs.xorResult       );
            putKeyFromTo(cli, 10, 10, listIt);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignFirst(),  0L,   0L,  rs.subResult,  0L,    rs.subResult       );
            putKeyFromTo(cli, 10, 10, listIt);
        }

        // ADD into missing new keys
        for (BaAndResults rs: bars) {
            // Clearing 11 to 18 inside the loop lets both operand rows test ADD against missing
            // keys. The operand bytes were captured earlier, so removing keys 11 and 12 does not
            // change them.
            rmKeyFromTo(cli, 11, 18);

            //                      key,      ba,   op    valid   assign                 r1          c1    l1          c2             l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.andResult        );
            // ADD needs a missing key, so each case writes a different one of the eight cleared
            // keys, and no case finds a key written by the case before.
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.orResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.xorResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.subResult        );

            //                     key,      ba,   op  valid   assign                    r1   c1   l1      c2               l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.ADD), 0L,  0L, rs.andResult,  0L,    rs.andResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.ADD), 0L,  0L, rs.orResult,  0L,    rs.orResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.ADD), 0L,  0L, rs.xorResult,  0L,    rs.xorResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.ADD), 0L,  0L, rs.subResult,  0L,    rs.subResult        );
        }

        // ADD into existing new keys
        putKeyFromTo(cli, 11, 18, listIt);
        // Every target already holds listIt, so ADD fails with ALREADY_EXIST, nothing is returned
        // even when asked, and each target still reads as listIt.
        for (BaAndResults rs: bars) {
            //                     key,      ba,   op  valid   assign                    r1                   c1   l1      c2    l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );

            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.ADD), mkFail(ECode.ALREADY_EXIST),  0L,   null,  0L, listIt );
        }

        // UPDATE missing new keys
        rmKeyFromTo(cli, 11, 18);
        // With 11 to 18 removed once before the loop, UPDATE fails with NOT_EXIST for both operand
        // rows. No target is created, and each read-back expects NOT_EXIST as well.
        for (BaAndResults rs: bars) {
            //                     key,      ba,   op  valid   assign                       r1                       c1    l1              c2        l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null);

            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.UPDATE), mkFail(ECode.NOT_EXIST),  0L,   null,  mkFail(ECode.NOT_EXIST),  null);
        }


        // UPDATE existing new keys
        putKeyFromTo(cli, 11, 18, listIt);
        // The targets exist again, so UPDATE overwrites each with the computed result.
        for (BaAndResults rs: bars) {
            //                     key,      ba,   op  valid   assign             r1            c1    l1        c2            l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.UPDATE), 0L,  0L, null,  0L,    rs.andResult       );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.UPDATE), 0L,  0L, null,  0L,    rs.orResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.UPDATE), 0L,  0L, null,  0L,    rs.xorResult       );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.UPDATE), 0L,  0L, null,  0L,    rs.subResult       );

            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.UPDATE), 0L,  0L, rs.andResult,  0L,    rs.andResult       );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.UPDATE), 0L,  0L, rs.orResult,  0L,    rs.orResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.UPDATE), 0L,  0L, rs.xorResult,  0L,    rs.xorResult       );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.UPDATE), 0L,  0L, rs.subResult,  0L,    rs.subResult       );
        }

        // ADD_OR_UDP missing new keys
        for (BaAndResults rs: bars) {
            // ADD_OR_UDP creates missing targets. They are removed at the start of each pass so
            // the second operand row also starts with missing keys.
            rmKeyFromTo(cli, 11, 18);

            //                     key,      ba,   op  valid   assign           r1            c1    l1       c2         l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.andResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.orResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.xorResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.subResult        );

            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.andResult,  0L,    rs.andResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.orResult,  0L,    rs.orResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.xorResult,  0L,    rs.xorResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.subResult,  0L,    rs.subResult        );
        }

        // ADD_OR_UDP existing new keys
        for (BaAndResults rs: bars) {
            // ADD_OR_UDP overwrites existing targets, which are refilled at the start of each pass
            // so the second operand row also finds existing keys.
            putKeyFromTo(cli, 11, 18, listIt);

            //                     key,      ba,   op  valid   assign           r1        c1    l1    c2        l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.andResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.orResult          );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.xorResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.ADD_OR_UDP), 0L,  0L, null,  0L,    rs.subResult         );

            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.andResult,  0L,    rs.andResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.orResult,  0L,    rs.orResult          );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.xorResult,  0L,    rs.xorResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.ADD_OR_UDP), 0L,  0L, rs.subResult,  0L,    rs.subResult         );
        }

        // assign the result back to the first key as a new key
        for (PutPolicy pp : mkPutPolicy(PutPolicy.UPDATE, PutPolicy.ADD_OR_UDP)) {
            // NEW_KEY 10 names the first key itself. With UPDATE or ADD_OR_UDP it behaves like
            // ASSIGN_FIRST, so key 10 is restored before every case.
            for (BaAndResults rs : bars) {
                //                     key,      ba,   op  valid assign         r1         c1    l1      c2        l2
                putKeyFromTo(cli, 10, 10, listIt);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(10, pp),  0L,  0L,  null,        0L,         rs.andResult    );
                putKeyFromTo(cli, 10, 10, listIt);
                ZUtil.sleep(100L);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR, false, mkAssignNew(10, pp),   0L,  0L,  null,        0L,         rs.orResult     );
                putKeyFromTo(cli, 10, 10, listIt);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(10, pp),  0L,  0L,  null ,       0L,         rs.xorResult    );
                putKeyFromTo(cli, 10, 10, listIt);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(10, pp),  0L,  0L,  null,        0L,         rs.subResult    );
                putKeyFromTo(cli, 10, 10, listIt);

                //                     key,      ba,   op  valid assign         r1         c1    l1      c2        l2
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(10, pp),  0L,  0L,  rs.andResult,  0L,    rs.andResult    );
                putKeyFromTo(cli, 10, 10, listIt);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR, true,   mkAssignNew(10, pp),  0L,  0L,   rs.orResult,   0L,   rs.orResult     );
                putKeyFromTo(cli, 10, 10, listIt);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(10, pp),  0L,  0L,  rs.xorResult,  0L,    rs.xorResult    );
                putKeyFromTo(cli, 10, 10, listIt);
                testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(10, pp),  0L,  0L,  rs.subResult,  0L,    rs.subResult    );
            }
        }

        // ADD onto an existing key fails
        putKeyFromTo(cli, 10, 10, listIt);
        // ADD onto key 10 fails because key 10 exists, for every op and flag, and key 10 keeps
        // listIt throughout.
        for(BaAndResults rs: bars) {
            testLogicSynCombinV2Complex(tsc, cli, 10, rs.ba,
                    mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                    mkChangeTypeOption(mkAssignNew(10, PutPolicy.ADD)),
                    mkFail(ECode.ALREADY_EXIST), 0L, null, 0L, listIt);
        }

        // operands whose results are expected to overflow
        rmKeyFromTo(cli, 20, 24);
        // Overflow fixture: key 20 is set to 5..10 and then turned into its complement, key 21
        // likewise from 35..40, and key 22 holds 5..40.
        listIt = makeListFromTo(5, 10);
        putKeyFromTo(cli, 20, 20, listIt);
        // The complement is made by C_NOT with ASSIGN_FIRST. This setup call is counted in a
        // separate TestCaseCount, so it does not change the method's totals.
        testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 20, C_NOT, false , mkAssignFirst(),0L, 0L, null,
                mkFail(ECode.OVER_FLOW), null);
        ByteBuffer ba1 = cli.getAsByteArray(20).value;

        listIt = makeListFromTo(35, 40);
        putKeyFromTo(cli, 21, 21, listIt);
        testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 21, C_NOT, false, mkAssignFirst(), 0L, 0L, null,
                mkFail(ECode.OVER_FLOW), null);
        ByteBuffer ba21 = cli.getAsByteArray(21).value;

        listIt = makeListFromTo(5, 40);
        putKeyFromTo(cli, 22, 22, listIt);
        ByteBuffer ba3 = cli.getAsByteArray(22).value;

        // No return and no target give UNCHANGED even with these large operands.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkAllSetOpExclude(SetOp.C_NOT), mkBool(false),
                mkChangeTypeOption(mkAssignNone()),
                mkSuccess(ECode.UNCHANGED), 0L, null, 0L, null);

        // AND of not{5..10} and not{35..40} is every value except 5..10 and 35..40, and OR is
        // every value. Both are too large to decode, so the call succeeds and transByteArray fails
        // with OVER_FLOW.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkSetOp(SetOp.C_AND, SetOp.C_OR), mkBool(true),
                mkChangeTypeOption(mkAssignNone()),
                0L, mkFail(ECode.OVER_FLOW), null, 0L, null);
        // XOR of not{5..10} with 5..40 is 5..10 plus everything outside 5..40, and SUB removes
        // 5..40 from not{5..10}. Both are too large to decode as well.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba3,
                mkSetOp(SetOp.C_XOR, SetOp.C_SUB), mkBool(true),
                mkChangeTypeOption(mkAssignNone()),
                0L, mkFail(ECode.OVER_FLOW), null, 0L, null);

        // Stored rather than returned, the same results make the read of key 20 or key 24 fail
        // with OVER_FLOW. Under ASSIGN_FIRST key 20 itself changes from case to case, and each
        // case requires only that the stored result overflows on read.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkSetOp(SetOp.C_AND, SetOp.C_OR), mkBool(false),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, 0L, null, mkFail(ECode.OVER_FLOW), null);
        testLogicSynCombinV2Complex(tsc, cli, 20, ba3,
                mkSetOp(SetOp.C_XOR, SetOp.C_SUB), mkBool(false),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, 0L, null, mkFail(ECode.OVER_FLOW), null);

        // Return and store together: both the decode and the read back overflow.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkSetOp(SetOp.C_AND, SetOp.C_OR), mkBool(true),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, mkFail(ECode.OVER_FLOW), null, mkFail(ECode.OVER_FLOW), null);
        testLogicSynCombinV2Complex(tsc, cli, 20, ba3,
                mkSetOp(SetOp.C_XOR, SetOp.C_SUB), mkBool(true),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, mkFail(ECode.OVER_FLOW), null, mkFail(ECode.OVER_FLOW), null);

        printTestResult("testLogicSynCombinV2", tsc);
    }


  // 11: [1..20] + [100021..100060]
  //  ->
  // 10 BITMAP: [11..30] + [100001..100030]

  private static void testLogicCombinV2(List32bmClient cli)
  {
    Util.TestCaseCount tsc = new Util.TestCaseCount();
    Util.rmKeyFromTo(cli, 0, 0);
    Util.rmKeyFromTo(cli, 10, 13);
    // Same fixtures as the synchronous test: key 10 holds the fifty entries and key 11 the
    // overlapping operand. The operand's bytes are read before key 11 is overwritten below as a
    // target.
    List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));

    Util.putKeyFromTo(cli, 10, 10, values);
    ZUtil.sleep(200L);

    List<Integer> values11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
    Util.putKeyFromTo(cli, 11, 11, values11);
    ByteBuffer ba11 = cli.getAsByteArray(11).value;
    List<Integer> values11Ret = cli.get(11).value.entries;
    assert values11.equals(values11Ret);

    List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
    List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
    List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));
    List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));

    BaAndResults[] tuples = {
        new BaAndResults(ba11, valuesAnd11, valuesOr11, valuesXor11, valuesSub11)
    };

    // Only the overlapping operand is used here. combinV2 and ow_combinV2 report only whether the
    // call was accepted, so each result is judged solely by reading targets 11 to 18 back.
    for (BaAndResults t : tuples)
    {
      // reset the destination keys before running the operations
      Util.putKeyFromTo(cli, 11, 18, values);

      // ADD_OR_UDP overwrites the preset targets. Each op has its own target, so a result cannot
      // be mistaken for another op's result.
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_AND, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, 0L, t.andResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_OR, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP), false, 0L, t.orResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_XOR, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP), false, 0L, t.xorResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_SUB, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP), false, 0L, t.subResult);

      // The same four ops through the one-way call, into targets 15 to 18.
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_AND, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP), true, 0L, t.andResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_OR, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP), true, 0L, t.orResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_XOR, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP), true, 0L, t.xorResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_SUB, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP), true, 0L, t.subResult);
    }
    Util.printTestResult("testLogicCombinV2", tsc);
  }


    /**
     * Covers syn_combinWithL32V2, where the second set is a plain entry list. The result comes
     * back as a list in a TValueResult, so a result too large to return makes the call itself fail
     * with OVER_FLOW, while the byte form succeeded and only the decode failed. Otherwise the
     * cases follow testLogicSynCombinV2 step by step.
     */
    private static void testLogicSynCombinWithL32V2 (List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);

        // Entries 1000 to 2000 are the operand for the validation cases. Their content does not
        // matter where the call is rejected before combining.
        List<Integer> entries = DbTestUtil.makeListFromTo(1000, 2000);

        //validate
        if (true) {
            // C_NOT is rejected with every target while key 10 is missing, and no key is created.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkSetOp(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(10, null), Util.mkAssignNew(11, null)),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            // Valid ops and targets on the missing key give NOT_EXIST.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP) ),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(10, null), Util.mkAssignNew(11, null)),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            List<Integer> values = ZUtil.mergeList(
                            DbTestUtil.makeListFromTo(11, 30),
                            DbTestUtil.makeListFromTo(100001, 100030));
            Util.putKeyFromTo(cli, 10, 10, values);
            ZUtil.sleep(200);

            // With key 10 present, C_NOT is still rejected and key 10 reads back unchanged for the
            // options that name it.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkSetOp(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, 0, values
            );

            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP) ),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, 0, null
            );

            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNew(11, null) ),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNew(10, null) ),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, 0, values
            );

            {
                // Operand 1 overlaps key 10. Unlike the byte form, this list is sent with each
                // call, so rewriting key 11 as a target later does not change it.
                List<Integer> values1 = ZUtil.mergeList(
                        DbTestUtil.makeListFromTo(1, 20),
                        DbTestUtil.makeListFromTo(100021, 100060));
                Util.putKeyFromTo(cli, 11, 11, values1);

                List<Integer> values1_ = cli.get(11).value.entries;
                assert ( values1.equals(values1_) );

                List<Integer> values1_and = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(11, 20),
                                DbTestUtil.makeListFromTo(100021, 100030));
                List<Integer> values1_or = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(1, 30),
                                DbTestUtil.makeListFromTo(100001, 100060));
                List<Integer> values1_xor = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(1, 10),
                                DbTestUtil.makeListFromTo(21, 30),
                                DbTestUtil.makeListFromTo(100001, 100020),
                                DbTestUtil.makeListFromTo(100031, 100060));
                List<Integer> values1_sub = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(21, 30),
                                DbTestUtil.makeListFromTo(100001, 100020));

                // Operand 2 is disjoint from key 10, which gives an empty AND, OR equal to XOR,
                // and SUB equal to key 10.
                List<Integer> values2 = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(101, 120),
                                DbTestUtil.makeListFromTo(101001, 101010));
                Util.putKeyFromTo(cli, 12, 12, values2);

                List<Integer> values2_ = cli.get(12).value.entries;
                assert ( values2.equals(values2_) );
                List<Integer> values2_and = null;
                List<Integer> values2_or = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(11, 30),
                                DbTestUtil.makeListFromTo(101, 120),
                                DbTestUtil.makeListFromTo(100001, 100030),
                                DbTestUtil.makeListFromTo(101001, 101010));
                List<Integer> values2_xor = new ArrayList<>(values2_or);
                List<Integer> values2_sub = new ArrayList<>(values);

                EntriesAndResults[] infos = {
                        new EntriesAndResults(values1, values1_and, values1_or, values1_xor, values1_sub),
                        new EntriesAndResults(values2, values2_and, values2_or, values2_xor, values2_sub),
                };

                // Return-only cases: the list comes back directly, with no transByteArray step,
                // and key 10 is not changed.
                for (EntriesAndResults info : infos) {
                    testLogicSynCombinWithL32V2Complex(tsc, cli, 10, info.entries,
                            Util.mkAllSetOpExclude(SetOp.C_NOT),
                            Util.mkBool(false),
                            Util.mkChangeTypeOption(Util.mkAssignNone() ),
                            ZErrorHelper.mkSuccess(ECode.UNCHANGED), 0, null, 0, null
                    );

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNone(),
                            0, 0, info.andResult, 0, null
                    );

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true, Util.mkAssignNone(),
                            0, 0, info.orResult, 0, null
                    );

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNone(),
                            0, 0, info.xorResult, 0, null
                    );

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNone(),
                            0, 0, info.subResult, 0, null
                    );
                }

                // ASSIGN_FIRST cases. Key 10 is put back after each one because each replaces it
                // with its result.
                for (EntriesAndResults info : infos) {
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignFirst(),
                            0, 0, null, 0, info.andResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignFirst(),
                            0, 0, null, 0, info.orResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignFirst(),
                            0, 0, null, 0, info.xorResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignFirst(),
                            0, 0, null, 0, info.subResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignFirst(),
                            0, 0, info.andResult, 0, info.andResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignFirst(),
                            0, 0, info.orResult, 0, info.orResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignFirst(),
                            0, 0, info.xorResult, 0, info.xorResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignFirst(),
                            0, 0, info.subResult, 0, info.subResult
                    );
                    Util.putKeyFromTo(cli, 10, 10, values);
                }

                // ADD into eight freshly removed targets, one per op and flag, for each operand.
                for (EntriesAndResults info : infos) {
                    Util.rmKeyFromTo(cli, 11, 18);

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignNew(11, PutPolicy.ADD),
                            0, 0, null, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignNew(12, PutPolicy.ADD),
                            0, 0, null, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignNew(13, PutPolicy.ADD),
                            0, 0, null, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignNew(14, PutPolicy.ADD),
                            0, 0, null, 0, info.subResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNew(15, PutPolicy.ADD),
                            0, 0, info.andResult, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignNew(16, PutPolicy.ADD),
                            0, 0, info.orResult, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNew(17, PutPolicy.ADD),
                            0, 0, info.xorResult, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNew(18, PutPolicy.ADD),
                            0, 0, info.subResult, 0, info.subResult
                    );
                }

                Util.putKeyFromTo(cli, 11, 18, values); //ensure all keys is set, for invalid key must be put

                // ADD onto the existing targets fails with ALREADY_EXIST, and each target keeps
                // values.
                for (EntriesAndResults info : infos) {
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignNew(11, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignNew(12, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignNew(13, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignNew(14, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNew(15, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignNew(16, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNew(17, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNew(18, PutPolicy.ADD),
                            ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                    );
                }

                // UPDATE on the removed targets fails with NOT_EXIST, and they stay missing.
                Util.rmKeyFromTo(cli, 11, 18);

                for (EntriesAndResults info : infos) {
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignNew(11, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignNew(12, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignNew(13, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignNew(14, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNew(15, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignNew(16, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNew(17, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNew(18, PutPolicy.UPDATE),
                            ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
                    );
                }

                Util.putKeyFromTo(cli, 11, 18, values); //ensure all keys is set

                // UPDATE on the existing targets writes the result.
                for (EntriesAndResults info : infos) {
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignNew(11, PutPolicy.UPDATE),
                            0, 0, null, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignNew(12, PutPolicy.UPDATE),
                            0, 0, null, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignNew(13, PutPolicy.UPDATE),
                            0, 0, null, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignNew(14, PutPolicy.UPDATE),
                            0, 0, null, 0, info.subResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNew(15, PutPolicy.UPDATE),
                            0, 0, info.andResult, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignNew(16, PutPolicy.UPDATE),
                            0, 0, info.orResult, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNew(17, PutPolicy.UPDATE),
                            0, 0, info.xorResult, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNew(18, PutPolicy.UPDATE),
                            0, 0, info.subResult, 0, info.subResult
                    );
                }

                // ADD_OR_UDP into removed targets creates them with the result.
                for (EntriesAndResults info : infos) {
                    Util.rmKeyFromTo(cli, 11, 18);

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.subResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP),
                            0, 0, info.andResult, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP),
                            0, 0, info.orResult, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP),
                            0, 0, info.xorResult, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP),
                            0, 0, info.subResult, 0, info.subResult
                    );
                }

                // ADD_OR_UDP over existing targets, refilled at the start of each pass.
                for (EntriesAndResults info : infos) {

                    Util.putKeyFromTo(cli, 11, 18, values);//ensure all keys is set

                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            false,
                            Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            false,
                            Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            false,
                            Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            false,
                            Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP),
                            0, 0, null, 0, info.subResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_AND,
                            true,
                            Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP),
                            0, 0, info.andResult, 0, info.andResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_OR,
                            true,
                            Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP),
                            0, 0, info.orResult, 0, info.orResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_XOR,
                            true,
                            Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP),
                            0, 0, info.xorResult, 0, info.xorResult
                    );
                    testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                            SetOp.C_SUB,
                            true,
                            Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP),
                            0, 0, info.subResult, 0, info.subResult
                    );
                }

                {
                    // NEW_KEY 10 with UPDATE or ADD_OR_UDP rewrites key 10 in place, so key 10 is
                    // reset before each case.
                    for (PutPolicy pp : Util.mkPutPolicy(PutPolicy.UPDATE, PutPolicy.ADD_OR_UDP)) {

                        for (EntriesAndResults info : infos) {
                            Util.putKeyFromTo(cli, 10, 10, values);

                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_AND,
                                    false,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, null, 0, info.andResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_OR,
                                    false,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, null, 0, info.orResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_XOR,
                                    false,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, null, 0, info.xorResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_SUB,
                                    false,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, null, 0, info.subResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_AND,
                                    true,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, info.andResult, 0, info.andResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_OR,
                                    true,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, info.orResult, 0, info.orResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_XOR,
                                    true,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, info.xorResult, 0, info.xorResult
                            );
                            Util.putKeyFromTo(cli, 10, 10, values);
                            testLogicSynCombinWithL32V2Simple(tsc, cli, 10, info.entries,
                                    SetOp.C_SUB,
                                    true,
                                    Util.mkAssignNew(10, pp),
                                    0, 0, info.subResult, 0, info.subResult
                            );
                        }
                    }

                    // ADD onto key 10 is refused for every op and flag, and key 10 keeps values.
                    Util.putKeyFromTo(cli, 10, 10, values);
                    for (EntriesAndResults info : infos) {
                        testLogicSynCombinWithL32V2Complex(tsc, cli, 10, info.entries,
                                Util.mkAllSetOpExclude(SetOp.C_NOT),
                                Util.mkAllBool(),
                                Util.mkChangeTypeOption(Util.mkAssignNew(10, PutPolicy.ADD)),
                                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0, null, 0, values
                        );
                    }
                }
            }
        }

        //run error case
        if (true) {
            // Keys 20 to 24 are cleared before the overflow fixture is built.
            Util.rmKeyFromTo(cli, 20, 24);

            {
                // Key 20 becomes the complement of 5..10 through C_NOT with ASSIGN_FIRST. The
                // setup call is counted in a separate TestCaseCount.
                Util.putKeyFromTo(cli, 20, 20, DbTestUtil.makeListFromTo(5, 10));
                testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 20,
                        SetOp.C_NOT, false, Util.mkAssignFirst(),
                        0, 0,
                        null, ZErrorHelper.mkFail(ECode.OVER_FLOW),  null) ;
                ByteBuffer ba1 = cli.getAsByteArray(20).value;
                {
                    Util.putKeyFromTo(cli, 21, 21, DbTestUtil.makeListFromTo(35, 40));
                    testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 21,
                            SetOp.C_NOT, false, Util.mkAssignFirst(),
                            0, 0,
                            null, ZErrorHelper.mkFail(ECode.OVER_FLOW),  null) ;
                    ByteBuffer ba2 = cli.getAsByteArray(21).value;

                    {
                        Util.putKeyFromTo(cli, 22, 22, DbTestUtil.makeListFromTo(5, 40));
                        // The operand is read back from key 22, so it is exactly the list the
                        // server holds, 5 to 40.
                        List<Integer> entries22 = cli.get(22).value.entries;

                        //success
                        if (true) {
                            testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                                    Util.mkBool(false),
                                    Util.mkChangeTypeOption(Util.mkAssignNone() ),
                                    ZErrorHelper.mkSuccess(ECode.UNCHANGED), 0, null, 0, null
                            );
                        }

                        // AND is left out because not{5..10} AND 5..40 is just 11..40, which fits.
                        // OR gives every value, XOR gives 5..10 plus everything outside 5..40, and
                        // SUB gives everything outside 5..40; returning any of these fails the
                        // call with OVER_FLOW.
                        testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                Util.mkSetOp(SetOp.C_OR, SetOp.C_XOR, SetOp.C_SUB),
                                Util.mkBool(true),
                                Util.mkChangeTypeOption(Util.mkAssignNone()),
                                ZErrorHelper.mkFail(ECode.OVER_FLOW), 0, null, 0, null
                        );

                        // Stored without a return, the call succeeds and the target then fails to
                        // read with OVER_FLOW.
                        testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                Util.mkSetOp(SetOp.C_OR, SetOp.C_XOR, SetOp.C_SUB),
                                Util.mkBool(false),
                                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP) ),
                                0, 0, null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null
                        );

                        // With both return and store, the call fails with OVER_FLOW and the target
                        // still reads as OVER_FLOW.
                        testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                Util.mkSetOp(SetOp.C_OR, SetOp.C_XOR, SetOp.C_SUB),
                                Util.mkBool(true),
                                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP) ),
                                ZErrorHelper.mkFail(ECode.OVER_FLOW), 0, null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null
                        );

                    }
                }
            }
        }

        Util.printTestResult("testLogicSynCombinWithL32V2", tsc);
    }


    // Runs the AND, OR, XOR and SUB combinations of key 10 with a list of entries,
    // without and with the extra flag, and prints the outcome.
    private static void testLogicCombinWithL32V2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);

        // Key 10 is built from two runs, 11..30 and 100001..100030, the same fifty entries as in
        // the other combine tests.
        List<Integer> values1 = DbTestUtil.makeListFromTo(11, 30);
        List<Integer> values2 = DbTestUtil.makeListFromTo(100001, 100030);
        List<Integer> values = ZUtil.mergeList(values1, values2);
        Util.putKeyFromTo(cli, 10, 10, values);

        ZUtil.sleep(200L);
        List<Integer> values11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
        Util.putKeyFromTo(cli, 11, 11, values11);
        List<Integer> values11Ret = cli.get(11).value.entries;
        assert (values11.equals(values11Ret));
        List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
        List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
        List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30),
                DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));

        List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));

        EntriesAndResults[] tuples = {
            new EntriesAndResults(values11, valuesAnd11, valuesOr11, valuesXor11, valuesSub11),};
        // Targets 11 to 18 are preset, including key 11, which had just held the operand. values11
        // is a local list, so overwriting key 11 does not change the operand sent.
        for (EntriesAndResults t : tuples) {
            Util.putKeyFromTo(cli, 11, 18, values);

            // The first four cases go through combinWithL32V2 and the last four through
            // ow_combinWithL32V2. Each writes its own target with ADD_OR_UDP.
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_AND, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, 0L, t.andResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_OR, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP), false, 0L, t.orResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_XOR, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP), false, 0L, t.xorResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_SUB, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP), false, 0L, t.subResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_AND, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP), true, 0L, t.andResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_OR, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP), true, 0L, t.orResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_XOR, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP), true, 0L, t.xorResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_SUB, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP), true, 0L, t.subResult);
        }

        Util.printTestResult("testLogicCombinWithL32V2", tsc);
    }


    /**
     * Covers syn_combinKeysV2, where the second set is another server key. Combining key 10 with
     * itself is rejected with INVALID_PARAM under every op and target. ASSIGN_SECOND is accepted
     * here, since there is a second key to write. The expected results for second keys 3 and 4 are
     * the same as in the byte and list forms.
     */
    private static void testLogicSynCombinKeysV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);
        // Key 2 is the second key for the validation cases and starts missing.
        int key2 = 2;
        Util.rmKeyFromTo(cli, key2, key2);

        // Key 10 with itself gives INVALID_PARAM for every op, including the valid ones, before
        // any key exists.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, 10, Util.mkAllSetOp(), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(),
                        Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null),
                        Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // C_NOT with a second key is invalid whatever the target, including NEW_KEY 2 without a
        // policy.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(),
                        Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null),
                        Util.mkAssignNew(11, null),
                        Util.mkAssignNew(key2, null)
                ),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // Valid ops and targets, but neither key exists, give NOT_EXIST. ASSIGN_SECOND is accepted
        // here, unlike in the one-key and byte forms.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(),
                        Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)
                ),
                ZErrorHelper.mkFail(ECode.NOT_EXIST),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // Targets lacking a key or a policy give INVALID_PARAM.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null),
                        Util.mkAssignNew(11, null)
                ),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));
        Util.putKeyFromTo(cli, 10, 10, values);
        ZUtil.sleep(200L);

        // With key 10 present, combining it with itself stays INVALID_PARAM, and key 11 is never
        // created.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, 10, Util.mkAllSetOp(), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(),
                        Util.mkAssignSecond(),
                        Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(11, null)
                ),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // For the targets that name key 10, it reads back unchanged after the rejected calls.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, 10, Util.mkAllSetOp(), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignSecond(),
                        Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(11, null),
                        Util.mkAssignNew(key2, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        // Key 2 is still missing, so valid combinations fail with NOT_EXIST, and NEW_KEY 2 with
        // ADD_OR_UDP does not create it.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignSecond(),
                        Util.mkAssignNew(key2, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.NOT_EXIST),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // The same failure leaves key 10 unchanged.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.NOT_EXIST),
                0L, null,
                0L, values);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(11, null),
                        Util.mkAssignNew(key2, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        // Key 2 now holds 1000 to 2000, so only rejected cases remain before the result tests.
        List<Integer> valuesKey2 = DbTestUtil.makeListFromTo(1000, 2000);
        Util.putKeyFromTo(cli, key2, key2, valuesKey2);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, 10, Util.mkAllSetOp(), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(),
                        Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(11, null)
                ),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, 10, Util.mkAllSetOp(), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignSecond(),
                        Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(),
                        Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        // checkChangedKey does not read the target for ASSIGN_SECOND, so only the NEW_KEY 2 option
        // without a policy checks that key 2 still holds 1000 to 2000.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignSecond(),
                        Util.mkAssignNew(key2, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, valuesKey2);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(key2, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, valuesKey2);

        // valid set ops
        List<Integer> values11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
        // Second keys 3 and 4 carry the overlapping and disjoint operands. They lie outside 10 to
        // 18, so resetting key 10 and the targets never alters an operand.
        Util.putKeyFromTo(cli, 3, 3, values11);
        List<Integer> values11Ret = cli.get(3).value.entries;
        assert (values11.equals(values11Ret));

        List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
        List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
        List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30),
                DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));
        List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));

        List<Integer> values12 = ZUtil.mergeList(DbTestUtil.makeListFromTo(101, 120), DbTestUtil.makeListFromTo(101001, 101010));
        Util.putKeyFromTo(cli, 4, 4, values12);
        List<Integer> values12Ret = cli.get(4).value.entries;
        assert (values12.equals(values12Ret));

        List<Integer> valuesAnd12 = null;
        List<Integer> valuesOr12 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(101, 120),
                DbTestUtil.makeListFromTo(100001, 100030), DbTestUtil.makeListFromTo(101001, 101010));
        List<Integer> valuesXor12 = new ArrayList<>(valuesOr12);
        List<Integer> valuesSub12 = new ArrayList<>(values);

        Key2AndResults[] tuples = new Key2AndResults[]{
            new Key2AndResults(3, valuesAnd11, valuesOr11, valuesXor11, valuesSub11),
            new Key2AndResults(4, valuesAnd12, valuesOr12, valuesXor12, valuesSub12)};

        // changeType=none
        for (Key2AndResults t : tuples) {
            // Neither return nor target gives UNCHANGED for all four ops and both operands.
            testLogicSynCombinKeysV2Complex(tsc, cli, 10, t.key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkBool(false), Util.mkChangeTypeOption(Util.mkAssignNone()),
                    ZErrorHelper.mkSuccess(ECode.UNCHANGED),
                    0L, null,
                    0L, null);

            // Return only: the result comes back as bytes and is decoded by transByteArray inside
            // checkReturnResult.
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNone(),
                    0L,
                    0L, t.andResult,
                    0L, null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNone(),
                    0L,
                    0L, t.orResult,
                    0L, null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNone(),
                    0L,
                    0L, t.xorResult,
                    0L, null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNone(),
                    0L,
                    0L, t.subResult,
                    0L, null);
        }

        // changeType=assignFirst
        for (Key2AndResults t : tuples) {
            // Key 10 is not reset before this first case because the return-only cases above left
            // it unchanged.
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignFirst(),
                    0L,
                    0L, null,
                    0L, t.andResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignFirst(),
                    0L,
                    0L, null,
                    0L, t.orResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            ZUtil.sleep(100L);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignFirst(),
                    0L,
                    0L, null,
                    0L, t.xorResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignFirst(),
                    0L,
                    0L, null,
                    0L, t.subResult);
            Util.putKeyFromTo(cli, 10, 10, values);

            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignFirst(),
                    0L,
                    0L, t.andResult,
                    0L, t.andResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignFirst(),
                    0L,
                    0L, t.orResult,
                    0L, t.orResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignFirst(),
                    0L,
                    0L, t.xorResult,
                    0L, t.xorResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignFirst(),
                    0L,
                    0L, t.subResult,
                    0L, t.subResult);
            Util.putKeyFromTo(cli, 10, 10, values);
        }

        // changeType=assignNew
        for (Key2AndResults t : tuples) {
            // ADD into removed targets, each case writing a different key.
            Util.rmKeyFromTo(cli, 11, 18);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(11, PutPolicy.ADD),
                    0L,
                    0L, null,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(12, PutPolicy.ADD),
                    0L,
                    0L, null,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(13, PutPolicy.ADD),
                    0L,
                    0L, null,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(14, PutPolicy.ADD),
                    0L,
                    0L, null,
                    0L, t.subResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(15, PutPolicy.ADD),
                    0L,
                    0L, t.andResult,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(16, PutPolicy.ADD),
                    0L,
                    0L, t.orResult,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(17, PutPolicy.ADD),
                    0L,
                    0L, t.xorResult,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(18, PutPolicy.ADD),
                    0L,
                    0L, t.subResult,
                    0L, t.subResult);
        }
        // Filling 11 to 18 makes every ADD below hit an existing key.
        Util.putKeyFromTo(cli, 11, 18, values);

        // fail
        for (Key2AndResults t : tuples) {
            // ALREADY_EXIST, and the target keeps values.
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(11, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(12, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(13, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(14, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(15, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(16, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(17, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);

            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(18, PutPolicy.ADD),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null,
                    0L, values);
        }

        // fail
        Util.rmKeyFromTo(cli, 11, 18);

        for (Key2AndResults t : tuples) {
            // UPDATE on removed targets gives NOT_EXIST and creates nothing.
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(11, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(12, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(13, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(14, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(15, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(16, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    null);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(17, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    null);

            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(18, PutPolicy.UPDATE),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    0L, null,
                    ZErrorHelper.mkFail(ECode.NOT_EXIST),
                    null);
        }

        // success
        Util.putKeyFromTo(cli, 11, 18, values);
        // UPDATE succeeds on existing targets and stores the result.
        for (Key2AndResults t : tuples) {
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(11, PutPolicy.UPDATE),
                    0L,
                    0L, null,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(12, PutPolicy.UPDATE),
                    0L,
                    0L, null,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(13, PutPolicy.UPDATE),
                    0L,
                    0L, null,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(14, PutPolicy.UPDATE),
                    0L,
                    0L, null,
                    0L,
                    t.subResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(15, PutPolicy.UPDATE),
                    0L,
                    0L, t.andResult,
                    0L,
                    t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(16, PutPolicy.UPDATE),
                    0L,
                    0L, t.orResult,
                    0L,
                    t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(17, PutPolicy.UPDATE),
                    0L,
                    0L, t.xorResult,
                    0L,
                    t.xorResult);

            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(18, PutPolicy.UPDATE),
                    0L,
                    0L, t.subResult,
                    0L,
                    t.subResult);
        }

        // ADD_OR_UDP on missing target keys
        for (Key2AndResults t : tuples) {
            // ADD_OR_UDP creates missing targets, which are removed at the start of each pass.
            Util.rmKeyFromTo(cli, 11, 18);

            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.subResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.andResult,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.orResult,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.xorResult,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.subResult,
                    0L, t.subResult);
        }

        // ADD_OR_UDP on existing target keys
        for (Key2AndResults t : tuples) {
            // ADD_OR_UDP overwrites existing targets, which are refilled at the start of each
            // pass.
            Util.putKeyFromTo(cli, 11, 18, values);

            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, null,
                    0L, t.subResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.andResult,
                    0L, t.andResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.orResult,
                    0L, t.orResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.xorResult,
                    0L, t.xorResult);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP),
                    0L,
                    0L, t.subResult,
                    0L, t.subResult);
        }

        // result written back to the first key
        for (PutPolicy policy : Util.mkPutPolicy(PutPolicy.UPDATE, PutPolicy.ADD_OR_UDP)) {
            // NEW_KEY 10 acts on the first key itself, so key 10 is restored before each op.
            for (Key2AndResults t : tuples) {
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignNew(10, policy),
                        0L,
                        0L, null,
                        0L, t.andResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignNew(10, policy),
                        0L,
                        0L, null,
                        0L, t.orResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, false, Util.mkAssignNew(10, policy),
                        0L,
                        0L, null,
                        0L, t.xorResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, false, Util.mkAssignNew(10, policy),
                        0L,
                        0L, null,
                        0L, t.subResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, true, Util.mkAssignNew(10, policy),
                        0L,
                        0L, t.andResult,
                        0L, t.andResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, true, Util.mkAssignNew(10, policy),
                        0L,
                        0L, t.orResult,
                        0L, t.orResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, true, Util.mkAssignNew(10, policy),
                        0L,
                        0L, t.xorResult,
                        0L, t.xorResult);
                Util.putKeyFromTo(cli, 10, 10, values);
                testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, true, Util.mkAssignNew(10, policy),
                        0L,
                        0L, t.subResult,
                        0L, t.subResult);
            }
        }

        // ADD onto the existing key 10 is refused for every op and flag.
        Util.putKeyFromTo(cli, 10, 10, values);
        for (Key2AndResults t : tuples) {
            testLogicSynCombinKeysV2Complex(tsc, cli, 10, t.key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNew(10, PutPolicy.ADD)),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null, 0L, values);

        }
        //============================overflow

        Util.rmKeyFromTo(cli, 20, 24);

        // Overflow fixture again: key 20 becomes not{5..10}, key 21 becomes not{35..40}, and key
        // 22 holds 5..40.
        Util.putKeyFromTo(cli, 20, 20, DbTestUtil.makeListFromTo(5, 10));
        testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 20, SetOp.C_NOT, false, Util.mkAssignFirst(),
                0L, 0L, null,
                ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        Util.putKeyFromTo(cli, 21, 21, DbTestUtil.makeListFromTo(35, 40));
        testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 21, SetOp.C_NOT, false, Util.mkAssignFirst(),
                0L, 0L, null,
                ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        Util.putKeyFromTo(cli, 22, 22, DbTestUtil.makeListFromTo(5, 40));
        // No return and no target give UNCHANGED.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 21,
                Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkBool(false),
                Util.mkChangeTypeOption(Util.mkAssignNone()), ZErrorHelper.mkSuccess(ECode.UNCHANGED),
                0L, null, 0L, null);

        // Both keys are complements, so AND (all but 5..10 and 35..40) and OR (every value) come
        // back as bytes too large to decode. Unlike the list form, AND is included here because
        // both operands are large.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 21,
                Util.mkSetOp(SetOp.C_AND, SetOp.C_OR), Util.mkBool(true),
                Util.mkChangeTypeOption(Util.mkAssignNone()),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW), null, 0L, null);

        // XOR and SUB against key 22 keep values outside 5..40 and are too large as well.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 22,
                Util.mkSetOp(SetOp.C_XOR, SetOp.C_SUB), Util.mkBool(true),
                Util.mkChangeTypeOption(Util.mkAssignNone()), 0L, ZErrorHelper.mkFail(ECode.OVER_FLOW), null, 0L, null);

        // Stored, the results make the target read fail with OVER_FLOW. Under ASSIGN_FIRST key 20
        // changes between cases.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 21,
                Util.mkSetOp(SetOp.C_AND, SetOp.C_OR), Util.mkBool(false),
                Util.mkChangeTypeOption(Util.mkAssignFirst(),
                        Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L,
                0L, null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 22,
                Util.mkSetOp(SetOp.C_XOR, SetOp.C_SUB), Util.mkBool(false),
                Util.mkChangeTypeOption(Util.mkAssignFirst(),
                        Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L,
                0L, null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // Return and store together: both decoding and reading back overflow.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 21,
                Util.mkSetOp(SetOp.C_AND, SetOp.C_OR), Util.mkBool(true),
                Util.mkChangeTypeOption(Util.mkAssignFirst(),
                        Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L,
                ZErrorHelper.mkFail(ECode.OVER_FLOW), null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 22,
                Util.mkSetOp(SetOp.C_XOR, SetOp.C_SUB), Util.mkBool(true),
                Util.mkChangeTypeOption(Util.mkAssignFirst(),
                        Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L,
                ZErrorHelper.mkFail(ECode.OVER_FLOW), null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        //============================

        // summarize:
        Util.printTestResult("testLogicSynCombinKeysV2", tsc);
    }
    
    
    /**
     * Queued and one-way forms of combinKeysV2, with key 3 as the overlapping second key. The
     * outcome is judged only by reading targets 11 to 18.
     */
    private static void testLogicCombinKeysV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        Util.rmKeyFromTo(cli, 0, 0);

        Util.rmKeyFromTo(cli, 10, 13);
        List<Integer> dataput = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));
        Util.putKeyFromTo(cli, 10, 10, dataput);
        ZUtil.sleep(200);
        List<Integer> dataCur = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
        // Key 3 holds the overlapping operand. It is read back and compared under assert only.
        Util.putKeyFromTo(cli, 3, 3, dataCur);
        List<Integer> dataCurRet = cli.get(3).value.entries;
        assert dataCur.equals(dataCurRet);
        // calculate
        List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
        List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
        List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));
        List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));
        Key2AndResults[] tuples = {
            new Key2AndResults(3, valuesAnd11, valuesOr11, valuesXor11, valuesSub11)

        };
        for (Key2AndResults t : tuples) {
            // Targets are reset to key 10's data, and the ADD_OR_UDP cases overwrite them.
            Util.putKeyFromTo(cli, 11, 18, dataput);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, 0, t.andResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP), false, 0, t.orResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP), false, 0, t.xorResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP), false, 0, t.subResult);

            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP), true, 0, t.andResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP), true, 0, t.orResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_XOR, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP), true, 0, t.xorResult);
            testLogicCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_SUB, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP), true, 0, t.subResult);
        }

        Util.printTestResult("testLogicCombinKeysV2", tsc);
    }

    
    /**
     * Checks writing a whole list from serialized bytes under each put policy and write mode.
     * Valid bytes come from getAsByteArray on keys written earlier, and null, zero-length and
     * arbitrary buffers test input handling.
     */
    private static void testLogicPutAsByteArray(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        int from = 1, to = 7;
        Util.rmKeyFromTo(cli, from, to);
        
        // values1 has 200 small entries and 501 entries from 100,021,000 on, two runs far apart.
        List<Integer> values1 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 200), DbTestUtil.makeListFromTo(100021000, 100021500));
        Util.putKeyFromTo(cli, 1, 1, values1);
        List<Integer> values1Ret = cli.get(1).value.entries;
        assert values1.equals(values1Ret);
        ByteBuffer baValue1 = cli.getAsByteArray(1).value;
        
        List<Integer> values2 = new ArrayList<Integer>();
        // Key 2 is written with an empty list, so its bytes, baValue2, stand for an empty set.
        Util.putKeyFromTo(cli, 2, 2, values2);
        // values2 is then set to null because the cases that store baValue2 expect a null entry
        // list on read.
        values2 = null;        
        List<Integer> values2Ret = cli.get(2).value.entries;
        assert values2 == values2Ret || values2.equals(values2Ret);
        ByteBuffer baValue2 = cli.getAsByteArray(2).value;
        
        List<Integer> values3 = null;
        ByteBuffer baValue3 = null;
        
        List<Integer> values4 = null;
        // A zero-length buffer, distinct from the null one above. The cases expect it to be
        // accepted, with the key then reading as null entries.
        ByteBuffer baValue4 = ByteBuffer.allocate(0);
        
        List<Integer> values5 = null;
        // Arbitrary byte strings that are not serialized lists. Their content is not meaningful.
        ByteBuffer baValue5 = ByteBuffer.wrap("k2ojdkldf".getBytes());

        
        List<Integer> values6 = null;
        ByteBuffer baValue6 = ByteBuffer.wrap("O#';:{157k\u01112/[39p2.2(#&$)#O&#".getBytes());
        
        List<Integer> values7 = null;
        ByteBuffer baValue7 = ByteBuffer.wrap(".2(".getBytes());
        
        // mix add, update, add_or_udp
        Util.rmKeyFromTo(cli, from, to);
        // UPDATE on a missing key fails with NOT_EXIST, and the read finds nothing.
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_EXIST), ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
        // ADD creates key 1 from valid bytes, and reading it gives values1.
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.ADD, DbTestUtil.WriteType.SYN, 0l, 0l, values1);
        // ADD_OR_UDP with the empty set's bytes replaces key 1's list.
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values2);
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, DbTestUtil.WriteType.SYN, 0l, 0l, values1);
        // ADD on an existing key is refused, and key 1 keeps values1.
        testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0l, values1);
        // ADD_OR_UDP creates the missing key 2 from key 1's bytes.
        testLogicPutAsByteArraySimple(tsc, cli, 2, baValue1, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values1);
        
        // invalid data
        Util.rmKeyFromTo(cli, from, to);
        testLogicPutAsByteArraySimple(tsc, cli, 2, baValue2, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values2);
        // A null buffer gets the raw error −1003, written as a plain number and not built from an
        // ECode, and no key is created.
        testLogicPutAsByteArraySimple(tsc, cli, 3, baValue3, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, -1003L, ZErrorHelper.mkFail(ECode.NOT_EXIST), values3);
       
        // The zero-length buffer is accepted.
        testLogicPutAsByteArraySimple(tsc, cli, 4, baValue4, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, 0l, 0l, values4);
        
        // These bytes give NOT_MATCHED, and the same input twice gives the same answer without
        // creating the key.
        testLogicPutAsByteArraySimple(tsc, cli, 5, baValue5, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_MATCHED), ZErrorHelper.mkFail(ECode.NOT_EXIST), values5);
        testLogicPutAsByteArraySimple(tsc, cli, 5, baValue5, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_MATCHED), ZErrorHelper.mkFail(ECode.NOT_EXIST), values5);
        testLogicPutAsByteArraySimple(tsc, cli, 6, baValue6, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.NOT_MATCHED), ZErrorHelper.mkFail(ECode.NOT_EXIST), values6);
        // This buffer gets INVALID_DATA instead of NOT_MATCHED.
        testLogicPutAsByteArraySimple(tsc, cli, 7, baValue7, PutPolicy.ADD_OR_UDP, DbTestUtil.WriteType.SYN, ZErrorHelper.mkFail(ECode.INVALID_DATA), ZErrorHelper.mkFail(ECode.NOT_EXIST), values7);
        
        // mix add, update, add_or_udp with asyn, oneway
        DbTestUtil.WriteType[] wTypes = Util.mkWriteType(DbTestUtil.WriteType.ASYN, DbTestUtil.WriteType.ONE_WAY);
        // ASYN and ONE_WAY calls report only whether the request went out, so every expected call
        // error is 0. Refusals show only in the reads: UPDATE on a missing key still reads
        // NOT_EXIST, and ADD on key 1 leaves values1.
        for (DbTestUtil.WriteType wType : wTypes) {
            Util.rmKeyFromTo(cli, from, to);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, wType, 0l, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.ADD, wType, 0l, 0l, values1);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue2, PutPolicy.ADD_OR_UDP, wType, 0l, 0l, values2);
            testLogicPutAsByteArraySimple(tsc, cli, 1, baValue1, PutPolicy.UPDATE, wType, 0l, 0l, values1);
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

        // Seven keys, 5 to 11: key 5 and its six copies. Keys 7 and 10 are removed partway through
        // phase 2 so that removals are checked too.
        int totalKey = 7;
        int rmKey1 = 7;
        int rmKey2 = 10;
        // Key 5 starts as an empty value, so its contents are only what this method puts.
        cli.syn_put(key, new TValue(), PutPolicy.ADD_OR_UDP);
        {
            // ** Preprations
            Random r = new Random(50083749873l);    // for generating entry
                // phase 1: add entries
            long start = 0, end1 = 10000000, rmPoint1 = 10055000, rmPoint2 = 10056000;
            // Phase 1 draws 10,000,000 entries. Phase 2 runs i from 10,000,000 to 10,100,000,
            // which is 100,000 more puts spread over the seven keys.
            final long end2 = 10100000;     // phase 2

            // Ten reusable TKeyEntry objects sent together through multiPutEntry. Their entry
            // fields are overwritten for each batch.
            List<TKeyEntry> listKE = new ArrayList<TKeyEntry>(10);
            for (int i = 0; i < 10; i++) {
                listKE.add(new TKeyEntry(key, 0));
            }

            // The TreeSet keeps phase 1's entries unique and sorted, the form in which a list is
            // read back.
            Set<Integer> part1OfListOfEachKey = new TreeSet<Integer>();
            int j = 0;
            for (long i = start; i < end1; i++) {
                int entry_t = r.nextInt(250000000);
                listKE.get(j).entry = entry_t;
                part1OfListOfEachKey.add(entry_t);

                // A batch goes out each time all ten slots are filled. 10,000,000 is a multiple of
                // ten, so no entry is left unsent.
                if (++j == listKE.size()) {
                    j = 0;
                    cli.multiPutEntry(listKE);
                }
            }
            {
                // Copies key 5 to keys 6 through 11 with ADD_OR_UDP, so every key starts phase 2
                // with the same phase 1 set.
                for (int i = 0; i < totalKey - 1; i++) {
                    cli.copyKey(key, key + i + 1, PutPolicy.ADD_OR_UDP, true);
                }
            }
            // For each key, the entries phase 2 adds and keeps, later merged with phase 1 to build
            // the expected lists.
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
                // A second seeded stream picks the keys, while r continues its phase 1 stream for
                // entries, so every run draws the same key-entry pairs.
                Random rKey = new Random(293974292L);
                for (long i = end1; i < end2; i++) {
                    int key_t = rKey.nextInt(totalKey) + key;
                    int entry_t = r.nextInt(250000000);
                    cli.putEntry(key_t, entry_t);

                    // Keys other than 7 and 10 record every entry they get.
                    if (key_t != rmKey1 && key_t != rmKey2) {
                        part2OfListOfEachKey.get(key_t).add(entry_t);
                    } else {    // for testing some keys were removed
                        // Key 7: draws up to rmPoint1, 10,055,000, are not recorded because the
                        // key is removed later. The first key-7 draw after that removes the whole
                        // key, its own entry included, and entries are recorded from then on.
                        if (key_t == rmKey1) {
                            if (i > rmPoint1) {
                                if (removedKey1) {
                                    part2OfListOfEachKey.get(key_t).add(entry_t);
                                } else {
                                    cli.remove(rmKey1);
                                    removedKey1 = true;
                                }
                            }
                        } else {
                            // Key 10: before rmPoint2, 10,056,000, even entries are removed again
                            // at once, and the odd ones are not recorded since the key is removed
                            // later. After rmPoint2 it behaves like key 7.
                            if (i > rmPoint2) {
                                if (removedKey2) {
                                    part2OfListOfEachKey.get(key_t).add(entry_t);
                                } else {
                                    cli.remove(rmKey2);
                                    removedKey2 = true;
                                }
                            } else {
                                if (entry_t % 2 == 0) {
                                    cli.removeEntry(key_t, entry_t);
                                }
                            }
                        }
                    }
                }

                {
                    // Waits until the dequeue sequence reaches the enqueue sequence taken now,
                    // polling once a second, so the queued writes are processed before the lists
                    // are read.
                    long enqueSeq = cli.getEnqueSeq();
                    while (cli.getDequeSeq() < enqueSeq) {
                        ZUtil.sleep(1000L);
                    }
                }
            }

            {
                boolean failed;
                    // Two rounds of the same check. Between them the method waits for a key press,
                    // so the second round compares the data after a restart done by hand.
                    for (int v = 0; v < 2; v++) {
                        tsc.total++;
                        failed = false;
                        for (int k = key; k < key + totalKey; k++) {
                            TValueResult listAll;
                            // end2, 10,100,000, is passed to getListAll as its size argument.
                            listAll = Util.getListAll(cli, k, (int) end2);

                            if (k != rmKey1 && k != rmKey2) {
                                // Expected list for a key that was not removed: phase 1 and that
                                // key's phase 2 entries merged, unique and sorted.
                                List<Integer> listOfK = Util.merge2PartsUniqueAndSortedList(part1OfListOfEachKey, part2OfListOfEachKey.get(k));

                                if (!listOfK.equals(listAll.value.entries)) {
                                    System.err.println("Failed with removed key " + k + ", lo sz " + part2OfListOfEachKey.get(k).size()
                                            + ", se sz " + listAll.value.entries.size());
                                    failed = true;
                                }
                            } else {    //only check for key entries as rm'ed
                                // A removed key holds only what was put after its removal. The
                                // recorded list goes through makeUniqueAndSorted before it is
                                // compared.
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

                        // After the first round the method blocks on standard input until a key is
                        // pressed.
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

    
    /**
     * Writes and then reads back 2,400,000 keys from four threads. It prints per-thread results
     * and does not use a TestCaseCount.
     */
    private static void testLogicServerRemoteScaleMode(List32bmClient cli) {
        List<Integer> values = DbTestUtil.makeListFromTo(100, 150);
        
        final int amount = 600000;
        final int nthread = 4;
        // Each thread takes the next index, 1 to 4, from the shared counter, so the threads get
        // disjoint key ranges.
        final AtomicInteger thrIndex = new AtomicInteger(0);
        DbTestUtil.doMultiThreads(nthread, new IZStructor<Runnable>() {

            @Override
            public Runnable ctor() {
                return new Runnable() {@Override public void run() {
                    int index = thrIndex.incrementAndGet();
                    // Index 1 covers keys 600,000 to 1,199,999 and index 4 covers 2,400,000 to
                    // 2,999,999. Keys below 600,000 are not used.
                    int fr = index * 600000;
                    int to = fr + amount - 1;
                    
                    // Every key in the range gets the same 51 entries, 100 to 150.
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
        
        // The counter is reset so the reading threads get the same four ranges.
        thrIndex.set(0);
        DbTestUtil.doMultiThreads(nthread, new IZStructor<Runnable>() {

            @Override
            public Runnable ctor() {
                return new Runnable() {@Override public void run() {
                    int index = thrIndex.incrementAndGet();
                    int fr = index * 600000;
                    int to = fr + amount - 1;
                    
                    int ret = Util.getKeyFromToWithCheck(cli, fr, to, values);
                    // A return inside the thread's range is the key that did not match. Any value
                    // outside the range means every key matched.
                    if (fr <= ret && ret <= to) {
                        System.out.println("Thr " + index + ": Failed at key " + ret);
                    } else {
                        System.out.println("Thr " + index + ": Success");
                    }
                }};
            }
        });
    }

    /**
     * Checks getNextEntryFrom. Keys 11 to 15 hold lists of 0, 100, 200, 201 and 401 consecutive
     * entries starting at 1, so the expected results are easy to work out.
     */
    private static void testLogicGetNextEntry(List32bmClient cli){
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        
        List<Integer> values = null;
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
        // From 401, the last entry of key 15, a step of 200 runs off the end and gives OVER_FLOW.
        // Counting the start entry as position 0, stepping 200 from entry 1 lands on entry 201, so
        // key 13 with 200 entries overflows while keys 14 and 15 return 201, and 201 plus 200
        // gives 401.
        testLogicGetNextEntrySimple(tsc, cli, 15, 401, -1, 200, ZErrorHelper.mkSuccess(ECode.OVER_FLOW), null, "expected", "server");

        Util.printTestResult("testLogicGetNextEntry", tsc);
    }

    
    /**
     * Grows key 5 with 26,000,000 random puts. After every millionth put it times 20 whole-list
     * reads and 20 byte-array reads and prints the average milliseconds. Entries come from the
     * same seed and bound as in testBigDataReturnError.
     */
    private static void testBigDataReturnTime(List32bmClient cli){
        cli.syn_put(5, new TValue(), PutPolicy.ADD_OR_UDP);
        Random r = new Random(50083749873l);
        long ntimes = 20;
                
        for (int i = 0; i < 26 * 1000 * 1000 /* 26 mil */; ++i){
            cli.putEntry(5, r.nextInt(250 * 1000 * 1000 /* 250 mil */));
            // A measurement runs when i is a multiple of 1,000,000, which happens 26 times, the
            // first after a single put.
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
                    // At OVER_FLOW the loop stops and both count and total are zeroed. A zero
                    // total then prints the overflow mark.
                    if (valueResult.error == ZErrorHelper.mkFail(ECode.OVER_FLOW)) {
                        count = 0;
                        total = 0;
                        break;
                    }
                    // count becomes the size of the list just read, replacing getCountEntries'
                    // value in the printed line.
                    count = valueResult.value.entries.size();
                    total += (end-start);
                }
                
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
                    // For bytes, the printed size is remaining(), the readable bytes of the
                    // returned buffer.
                    count = baResult.value.remaining();
                    total += (end-start);
                }
                
                System.out.print(", get byte array size "+ZUtil.formatNum(count)+" bytes in "+ZUtil.formatNum(total/ntimes)+" millisec");
                if (total == 0) System.out.print(" [Err OverFlow]");
            }
            System.out.println();
        }
    }


    /**
     * Benchmarks reads and writes on keys 1 to 3, with target sizes of 500,000, 1,100,000 and
     * 22,500,000 puts. The reads run first because they fill values and baValues, which the write
     * benchmarks then send back. The keys must stay 1, 2 and 3, since the getters store their
     * results at index key − 1.
     */
    private static void testPutGetDataMethods(List32bmClient cli){
        final int[]                keys                     = new int[]{1,2,3};
        final int[]                listSzs                  = new int[]{500*1000, 1100*1000, 22500*1000};
        // Filled with each key's actual entry count after setup.
        final int[]                listRealSzs              = new int[]{0,0,0}; 

        final TValue[]             values                   = new TValue[]{null, null, null};
        final ByteBuffer[]         baValues                 = new ByteBuffer[]{null, null, null};
        
        final int                fromUserId = 0;
        final int                toUserId = 250 * 1000 * 1000;

        System.out.println("testPutGetDataMethods range ["+ZUtil.formatNum(fromUserId)+", "+ZUtil.formatNum(toUserId)+"]");
        
        _testPutGetDataMethodsPutData(cli, keys, listSzs, listRealSzs, fromUserId, toUserId);

        // Reads 20, 10 and 4 times for the three keys; the larger the list, the fewer the reads.
        _testPutGetDataMethodsGet(cli, keys, listRealSzs, new int[]{20, 10, 4}, values);

        _testPutGetDataMethodsGetAsByteArray(cli, keys, listRealSzs, new int[]{40, 20, 5}, baValues);

        {
            // Paged reads in pages of 200, then 2,000, then 10,000 entries.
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

        // Writes back the lists kept by the get benchmark.
        _testPutGetDataMethodsPut(cli, keys, values, listRealSzs, new int[]{20, 10, 4});

        // Writes back the bytes kept by the byte-array benchmark.
        _testPutGetDataMethodsPutAsByteArray(cli, keys, baValues, listRealSzs, new int[]{80, 40, 10});

        {
            // multiPutEntry in chunks of at most 10, 500 and 10,000 entries.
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

    
    /**
     * Makes sure each key exists. A missing key is filled from 80 threads with random entries in
     * [fromEntry, toEntry]; an existing one is only loaded. Either way its real size is then read
     * with getCountEntries.
     */
    private static void _testPutGetDataMethodsPutData(final List32bmClient cli, final int[] keys, final int[] listSzs, final int[] listRealSzs, final int fromEntry, final int toEntry){
        final int initDataNThread = 80;
        for (int i = 0; i < keys.length; ++i){
            String action = "putting";
            long enqueSeq;
            // Only a NOT_EXIST answer leads to filling. Any other answer, including other
            // failures, leads to load.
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
                                // An unseeded Random, so each run fills the keys with different
                                // entries.
                                Random r = new Random();
                                // Each request carries ten entries. The TKeyEntry objects are
                                // reused with new entries every round.
                                final int nentryPerReq = 10;
                                List<TKeyEntry> keList = new ArrayList<TKeyEntry>(nentryPerReq);
                                for (int i = 0; i < nentryPerReq; ++i){
                                    keList.add(new TKeyEntry(keys[_pos], 0));
                                }
                                // 500,000 / 80 = 6,250 entries per thread, sent as 625 requests of
                                // ten. For key 3, 22,500,000 / 80 = 281,250 entries, sent as
                                // 28,125 requests.
                                final int nentryPerThread = listSzs[_pos] / initDataNThread;
                                for (int t = 0; t < nentryPerThread; t+=nentryPerReq) {
                                    for (int i = 0; i < nentryPerReq; ++i){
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
                // Waits until the server has dequeued everything enqueued up to this point.
                while (cli.getDequeSeq() < enqueSeq) {
                    ZUtil.sleep(1000);
                }
            } else {
                // just load into ram
                cli.load(keys[i]);
                action = "loading";
            }
            
            // The real count is read instead of being taken from listSzs, and the later size
            // checks compare against it.
            listRealSzs[i] = cli.getCountEntries(keys[i]);
            System.out.println("Finish "+action+" key "+keys[i]+" with "+ZUtil.formatNum(listRealSzs[i])+" entries");
        }
    }

    
    /**
     * Times cli.get per key. A successful read whose size differs from the counted size prints a
     * stack trace and ends the process with status 1.
     */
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
                // The value is kept at index key − 1, null or not, for the write benchmarks.
                values[key-1] = ret.value;
                return ret.error;
            }
        };
        _testPutGetDataMethodsGetKey("_testPutGetDataMethodsGet", cli, keys, listRealSzs, times, obj);
    }

    
    /**
     * Same timing with getListAll reading in slices of maxSliceATime entries.
     */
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

    
    /**
     * Byte-array variant. A successful read with no bytes ends the process.
     */
    private static void _testPutGetDataMethodsGetAsByteArray(final List32bmClient cli, final int[] keys, final int[] listRealSzs, final int[] times, final ByteBuffer[] baValues){
        Util.IValueGetter obj = new Util.IValueGetter() {
            @Override
            public int getKey(int key, int listRealSz) {
                TByteArrResult ret = cli.getAsByteArray(key);
                if (ZErrorHelper.isSuccess(ret.error)){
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

    
    /**
     * Times times[i] calls per key and prints one benchmark line per key. Failures are printed but
     * stop neither the loop nor the timing.
     */
    private static void _testPutGetDataMethodsGetKey(String testName, List32bmClient cli, int[] keys, int[] listRealSzs, int[] times, Util.IValueGetter obj){
        for (int i = 0; i < keys.length; ++i){
        {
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

    
    
    /**
     * Writes each kept TValue back with put and ADD_OR_UDP.
     */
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

    
    /**
     * Writes the kept bytes back through putAsByteArray with ADD_OR_UDP.
     */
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

    
    /**
     * Turns each key's list into key-entry pairs and times sending them with multiPutEntry in
     * chunks of maxWrAtime.
     */
    private static void _testPutGetDataMethodsMultiPutEntry(final List32bmClient cli, final int[] keys, final TValue[] values, final int[] listRealSzs, final int[] times, final int maxWrAtime){
        @SuppressWarnings("unchecked")
        List<TKeyEntry> listKEs[] = new List[keys.length];
        for (int i = 0; i < keys.length; ++i){
            // values[i] is paired with keys[i]. A key whose get failed, for example with OVER_FLOW,
            // holds a null value and is sent as an empty list.
            List<Integer> entries = values[i] == null ? new ArrayList<Integer>() : values[i].entries;
            ArrayList<TKeyEntry> list = new ArrayList<TKeyEntry>(entries.size());
            for (int entry: entries){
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
                // Splits the pairs into chunks of at most maxWrAtime. For example, 1,100,000 pairs
                // at 500 per chunk make 2,200 calls.
                List<List<TKeyEntry>> listListKeyEntries = ZUtil.splitList(value, maxWrAtime);
                for (List<TKeyEntry> subListKeyEntries: listListKeyEntries){
                    long error = cli.multiPutEntry(subListKeyEntries);
                    // A custom error ends the put at once and is returned. Other failures are
                    // remembered, and the last one is returned after every chunk has been sent.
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

        
    /**
     * values[i] goes with keys[i]. Each key is written times[i] times, and those writes are timed
     * as one block.
     */
    private static void _testPutGetDataMethodsPutKey(String testName, final List32bmClient cli, final int[] keys, final Object[] values, final int[] listRealSzs, final int[] times, Util.IValuePutter obj){
        for (int i = 0; i < keys.length; ++i){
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
        
        // 1,000,000 seeded entries below 250,000,000 are put into 50 keys, exactly the single-call
        // limit seen in testLogicHasEntryInKeys.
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
            
            // Pauses 8 seconds after the puts, before the queries start.
            ZUtil.sleep(8000);
        }
        
        keys = DbTestUtil.makeListFromTo(1000, 1049);
        
        final int ntimes = 2;
        // Two rounds over all 1,000,000 entries make 2,000,000 hasEntryInKeys calls, each
        // expecting all 50 keys back with success.
        for (int j = 0; j < ntimes; ++j){
            for (int i = 0; i < values.size(); ++i){
                ret = cli.hasEntryInKeys(values.get(i), keys);
                
                Util.checkResult(tsc, ret, 0L, keys, null);
            }
        }

        Util.rmKeyFromTo(cli, putFr, putTo);
        Util.printTestResult("testBenchmarkHasEntryInKeys", tsc);
    }

    
    /// Small helper methods
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static boolean check(long er1, long er2, String name1, String name2){
        // Error-code comparison with no TestCaseCount; the Simple helpers count their cases
        // themselves.
        return Util.check(null, er1, er2, name1, name2, true);
    }

    private static boolean check(Util.TestCaseCount tsc, long er1, long er2, String name1, String name2){
        return Util.check(tsc, er1, er2, name1, name2, true);
    }

    private static boolean check(Util.TestCaseCount tsc, long i1, long i2, String name1, String name2, boolean isErrorCode){
        return Util.check(tsc, i1, i2, name1, name2, isErrorCode);
    }

    
    /**
     * Collection comparison passed to Util.check, with null and empty lists passed through as
     * given.
     */
    private static <T> boolean check(Collection<T> l1, Collection<T> l2, String name1, String name2){
        return Util.check(l1, l2, name1, name2);
    }

    private static <K, V> boolean check(Map<K, V> m1, Map<K, V> m2, String name1, String name2){
        return Util.check(m1, m2, name1, name2);
    }

    /**
     * Checks one returned code. Used where only the acceptance of a queued or one-way call is
     * known.
     */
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
        // The nested loops make one case per combination, all with the same expectations. For
        // example, one op, two flags and four targets make eight cases.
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

    
    /**
     * Makes the synchronous call, then checks in order the call's error, the returned bytes and
     * the written key. && stops at the first mismatch.
     */
    private static void testLogicSynOperatV2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, SetOp op, boolean needReturn, ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        TByteArrResult baResult = cli.syn_operatV2(key, op, needReturn, changeTypeOption);
        success = success && check(baResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, baResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
        
        if (!success) {
            printFailedCase(key, null, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }        
    }

    
    /**
     * Decodes returned bytes with transByteArray only when a return was asked for. When no return
     * was asked for, any bytes at all fail the case.
     */
    private static boolean checkReturnResult(List32bmClient cli, 
        boolean needReturn, TByteArrResult baResult,                
        long expectedTransErr, List<Integer> expectedReturnedList) {
        
        boolean success = true;
        
        if (needReturn) {
            // No bytes back: passes only if no list was expected.
            if (baResult.value == null) {
                success = success && check(null, expectedReturnedList, "ret ba", "expectedReturnedList");
            } else {
                TValueResult valueResult = cli.transByteArray(baResult.value);
                success = success && check(valueResult.error, (int)expectedTransErr,
                "ret error", "expectedTransErr");
            
                // A failed decode can leave value null, which becomes a null list for the
                // comparison.
                List<Integer> got = valueResult.value == null ? 
                    null : valueResult.value.entries;
                success = success && check(got, expectedReturnedList,
                    "ret entries", "expectedReturnedList");
            }
        } else {
            if (baResult.value != null) {                
                System.err.println("ret value(!=null) != expectedReturnedList(null)");
                success = false;
            }                
        }
        
        return success;
    }

    
    /**
     * Reads back the key the option wrote. For NONE, ASSIGN_SECOND and NEW_KEY without a key,
     * changedKey stays null and no read is made, so the expected get values are ignored.
     */
    private static boolean checkChangedKey(List32bmClient cli, 
        int key, ChangeTypeOption changeTypeOption, 
        long expectedGetErr, List<Integer> expectedChangedList) {
        
        boolean success = true;  
        Integer changedKey = null;
            
        // Only ASSIGN_FIRST and NEW_KEY (with a new key set) give a key to read back
        if (changeTypeOption.changeType == ChangeType.ASSIGN_FIRST) {
            changedKey = key;
        } else if (changeTypeOption.changeType == ChangeType.NEW_KEY
           && changeTypeOption.isSetNewKey()) {
           changedKey = changeTypeOption.newKey;    
        }
        
        if (changedKey != null) {
            TValueResult valueResult = cli.get(changedKey);
            success = success && Util.check(valueResult.error, (int)expectedGetErr,
                "ret error", "expectedGetErr");
            List<Integer> got = valueResult.value == null ? 
                    null : valueResult.value.entries;
            success = success && check(got, expectedChangedList,
                "ret entries", "expectedChangedList");
        }
        
        return success;
    }

    
    /**
     * Reads a key directly whatever was written. Used after the put cases, where the key is always
     * known.
     */
    private static boolean checkGetKey(List32bmClient cli, 
        int key, long expectedGetErr, List<Integer> expectedReturnedList) {
        
        boolean success = true;  
            
        TValueResult valueResult = cli.get(key);
        success = success && check(valueResult.error, expectedGetErr,
            "ret error", "expectedGetErr");
        List<Integer> got = valueResult.value == null ? 
                null : valueResult.value.entries;
        success = success && check(got, expectedReturnedList,
            "ret entries", "expectedReturnedList");
        
        return success;
    }

    
    /**
     * Prints key, op, flag and option, an optional line for the second operand, then each expected
     * code with its name and each expected list. The stack trace shows the calling case.
     */
    private static void printFailedCase(int key, String secondParam, SetOp op, 
        boolean needReturn, ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        System.err.println("Failed Case: " + key + "," + op + "," + needReturn + 
            "," + changeTypeOption.toString() +
            (secondParam != null ? "\n" + secondParam : "") +
            "\n" + expectedErr + " (" + ZErrorHelper.errorToString(expectedErr) + ")" +
            "\n" + expectedTransErr + " (" + ZErrorHelper.errorToString(expectedTransErr) + ")" +
            "\n" + (expectedReturnedList == null ? "<null>" : expectedReturnedList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedReturnedList, ",")) +  
            "\n" + expectedGetErr + " (" + ZErrorHelper.errorToString(expectedGetErr) + ")" +
            "\n" + (expectedChangedList == null ? "<null>" : expectedChangedList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedChangedList, ",")));  
        new RuntimeException().printStackTrace(System.err);
        System.err.println();                
    }

    
    /**
     * Queued or one-way C_NOT. The helper pauses 200 ms after the call before reading the target.
     */
    private static void testLogicOperatV2Simple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, SetOp op, 
            ChangeTypeOption changeTypeOption,
            boolean useOw,
            long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_operatV2(key, op, changeTypeOption);
        } else {
            ret = cli.operatV2(key, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        ZUtil.sleep(200);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            printFailedCase(key, null, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }

    
    /**
     * Short form for calls whose only results are the acceptance code and the written key.
     */
    private static void printFailedCase(int key, String secondParam, 
        SetOp op, 
        ChangeTypeOption changeTypeOption,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        System.err.println("Failed Case: " + key + "," + op + 
            "," + changeTypeOption.toString() +
            (secondParam != null ? "\n" + secondParam : "") +
            "\n" + expectedGetErr + " (" + ZErrorHelper.errorToString(expectedGetErr) + ")" +
            "\n" + (expectedChangedList == null ? "<null>" : expectedChangedList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedChangedList, ",")));  
        new RuntimeException().printStackTrace(System.err);
        System.err.println();                
    }

    
    /**
     * Same product loop for the byte-operand combine.
     */
    private static void testLogicSynCombinV2Complex(Util.TestCaseCount tsc, 
        List32bmClient cli, int key, ByteBuffer ba, 
        SetOp[] ops, boolean[] needReturns, ChangeTypeOption[] changeTypeOptions,
        long expectedError, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {                    
                    testLogicSynCombinV2Simple(tsc, cli, key, ba, 
                        op, needReturn, changeTypeOption, 
                        expectedError, expectedTransErr, 
                        expectedReturnedList, 
                        expectedGetErr, expectedChangedList);
                }
            }
        }
    }

    
    /**
     * On failure the operand is described by its byte length, taken from
     * ByteBufferUtil.toByteArray.
     */
    private static void testLogicSynCombinV2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, ByteBuffer ba, SetOp op, boolean needReturn, 
        ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        TByteArrResult baResult = cli.syn_combinV2(key, ba, op, needReturn, changeTypeOption);
        success = success && check(baResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, baResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
        
        if (!success) {
            String baInfo = ba == null ? "ByteBuffer null" :  
                "ByteBuffer len " + ByteBufferUtil.toByteArray(ba).length;
            printFailedCase(key, baInfo, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }        
    }

    
    /**
     * Queued or one-way combine. Nothing can be returned, so only acceptance and the written key
     * are checked.
     */
    private static void testLogicCombinV2Simple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, ByteBuffer ba, SetOp op, 
            ChangeTypeOption changeTypeOption,
            boolean useOw,
            long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_combinV2(key, ba, op, changeTypeOption);
        } else {
            ret = cli.combinV2(key, ba, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String baInfo = ba == null ? "ByteBuffer null" :  
                "ByteBuffer len " + ByteBufferUtil.toByteArray(ba).length;            
            printFailedCase(key, baInfo, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }

    
    /**
     * Product loop for the list-operand combine.
     */
    private static void testLogicSynCombinWithL32V2Complex(Util.TestCaseCount tsc, 
        List32bmClient cli, int key, List<Integer> entries,
        SetOp[] ops, boolean[] needReturns, ChangeTypeOption[] changeTypeOptions,
        long expectedError, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {
                    testLogicSynCombinWithL32V2Simple(tsc, cli, key, entries, 
                        op, needReturn, changeTypeOption, 
                        expectedError, expectedTransErr, 
                        expectedReturnedList, 
                        expectedGetErr, expectedChangedList);
                }
            }
        }
    }

    
    /**
     * Here the call's own error carries the overflow, since a result too large to return fails the
     * call itself.
     */
    private static void testLogicSynCombinWithL32V2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, List<Integer> entries, SetOp op, boolean needReturn, 
        ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        ++tsc.total;
        boolean success = true;
        TValueResult valueResult = cli.syn_combinWithL32V2(key, entries, op, 
            needReturn, changeTypeOption);
        success = success && check(valueResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, valueResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
                    
        if (!success) {
            String entriesInfo = entries == null ? "<null>" :  
                entries.isEmpty() ? "<empty>" : ZUtil.toString(
                    new StringBuilder(1024), entries, ",").toString();            
            printFailedCase(key, entriesInfo, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }        
    }

    
    /**
     * For the list form the result needs no decoding: value.entries is compared directly.
     */
    private static boolean checkReturnResult(List32bmClient cli, 
        boolean needReturn, TValueResult valueResult,                
        long expectedTransErr, List<Integer> expectedReturnedList) {
        
        boolean success = true;
        
        if (needReturn) {
            if (valueResult.value == null) {
                success = success && check(null, expectedReturnedList, "ret value", "expectedReturnedList");
            } else {
                success = success && check(valueResult.value.entries, 
                    expectedReturnedList, "ret entries", "expectedReturnedList");
            }
        } else {
            if (valueResult.value != null) {                
                System.err.println("ret value(!=null) != expectedReturnedList(null)");
                success = false;
            }                
        }
        
        return success;
    }

    
    private static void testLogicCombinWithL32V2Simple(
        Util.TestCaseCount tsc,
        List32bmClient cli, int key, 
        List<Integer> entries, SetOp op, 
        ChangeTypeOption changeTypeOption,
        boolean useOw,
        long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_combinWithL32V2(key, entries, op, changeTypeOption);
        } else {
            ret = cli.combinWithL32V2(key, entries, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String entriesInfo = entries == null ? "<null>" :  
                entries.isEmpty() ? "<empty>" : ZUtil.toString(
                    new StringBuilder(1024), entries, ",").toString();        
            printFailedCase(key, entriesInfo, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }

    
    private static void testLogicSynCombinKeysV2Complex(Util.TestCaseCount tsc, 
        List32bmClient cli, int key, int key2,
        SetOp[] ops, boolean[] needReturns, ChangeTypeOption[] changeTypeOptions,
        long expectedError, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
        for (SetOp op : ops) {
            for (boolean needReturn : needReturns) {
                for (ChangeTypeOption changeTypeOption : changeTypeOptions) {
                    testLogicSynCombinKeysV2Simple(tsc, cli, key, key2, 
                        op, needReturn, changeTypeOption, 
                        expectedError, expectedTransErr, 
                        expectedReturnedList, 
                        expectedGetErr, expectedChangedList);
                }
            }
        }
    }

    
    /**
     * On failure the second key is printed in place of operand bytes.
     */
    private static void testLogicSynCombinKeysV2Simple(Util.TestCaseCount tsc,
        List32bmClient cli, int key, int key2, SetOp op, boolean needReturn, 
        ChangeTypeOption changeTypeOption,
        long expectedErr, long expectedTransErr, List<Integer> expectedReturnedList,
        long expectedGetErr, List<Integer> expectedChangedList) {
            
        ++tsc.total;
        boolean success = true;
        TByteArrResult baResult = cli.syn_combinKeysV2(key, key2, op, needReturn, changeTypeOption);
        success = success && check(baResult.error, (int)expectedErr,
            "ret error", "expectedErr");           
        success = success && checkReturnResult(cli, needReturn, baResult, 
            expectedTransErr, expectedReturnedList);
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String key2Info = "key2 " + key2;      
            printFailedCase(key, key2Info, op, needReturn, changeTypeOption, 
                expectedErr, expectedTransErr, expectedReturnedList, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }             
    }

    
    private static void testLogicCombinKeysV2Simple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, int key2, SetOp op, 
            ChangeTypeOption changeTypeOption,
            boolean useOw,
            long expectedGetErr, List<Integer> expectedChangedList) {
        ++tsc.total;
        boolean success = true;
        long ret;
        if (useOw) {
            ret = cli.ow_combinKeysV2(key, key2, op, changeTypeOption);
        } else {
            ret = cli.combinKeysV2(key, key2, op, changeTypeOption);
        }
        success = success && check(ret, "ret error");   
        success = success && checkChangedKey(cli, key, changeTypeOption, 
            expectedGetErr, expectedChangedList);
            
        if (!success) {
            String key2Info = "key2 " + key2;      
            printFailedCase(key, key2Info, op, changeTypeOption, 
                expectedGetErr, expectedChangedList);
            ++tsc.failed;
        }
    }

    
    /**
     * Dispatches on write type. SYN compares the call's error with expectedErr, while ASYN and
     * ONE_WAY only require success; the key is then read back in every mode.
     */
    private static void testLogicPutAsByteArraySimple(
            Util.TestCaseCount tsc,
            List32bmClient cli, int key, ByteBuffer baValue, PutPolicy policy,
            DbTestUtil.WriteType way, long expectedErr, long expectedGetErr, 
            List<Integer> expectedGetList) {
        ++tsc.total;
        boolean success = true;
        if (way == DbTestUtil.WriteType.SYN) {            
            long ret = cli.syn_putAsByteArray(key, baValue, policy);
            success = success && check(ret, expectedErr, "ret error", "expectedErr");
        } else if (way == DbTestUtil.WriteType.ASYN) {            
            long ret = cli.putAsByteArray(key, baValue, policy);
            success = success && check(ret, "ret error");
        } else {            
            long ret = cli.ow_putAsByteArray(key, baValue, policy);
            success = success && check(ret, "ret error");
        }
        
        success = success && checkGetKey(cli, key, expectedGetErr, expectedGetList);
            
        if (!success) {
            String baInfo = baValue == null ? "ByteBuffer null" :  
                "ByteBuffer len " + ByteBufferUtil.toByteArray(baValue).length;            
            printFailedCase(key, baInfo, policy, way, 
                expectedErr, expectedGetErr, expectedGetList);
            ++tsc.failed;
        }
    }

    
    /**
     * The error is compared first, and the entry only when an expected entry is given, using the
     * same long overload of check.
     */
    private static void testLogicGetNextEntrySimple(Util.TestCaseCount tsc, 
            List32bmClient cli,
            Integer key, Integer entry, int pos, int count,
            long expectedEr, Integer expectedEntry,
            String name1, String name2) {
        ++tsc.total;
        
        // pos and count are passed through unchanged, and every case in this file uses pos −1.
        TEntryResult ret = cli.getNextEntryFrom(key, entry, pos, count);
        boolean b = check(expectedEr, ret.error, name1, name2);
        if (expectedEntry != null) {
            b = b && check(expectedEntry.intValue(), ret.value, name1, name2);
        }
        if (!b) {
            ++tsc.failed;
        }
    }

    
    /**
     * Failure output for the put cases: key, operand info, policy and write mode, then the
     * expectations.
     */
    private static void printFailedCase(int key, String secondParam, PutPolicy policy,
            DbTestUtil.WriteType way, long expectedErr, long expectedGetErr, 
            List<Integer> expectedGetList) {
            
        System.err.println("Failed Case: " + key + "," + 
                (secondParam != null ? secondParam : "<null>") + "," + policy + "," + way +
            "\n" + expectedErr + " (" + ZErrorHelper.errorToString(expectedErr) + ")" +
            "\n" + expectedGetErr + " (" + ZErrorHelper.errorToString(expectedGetErr) + ")" +
            "\n" + (expectedGetList == null ? "<null>" : expectedGetList.isEmpty() ? 
                "<empty>" : ZUtil.toString(new StringBuilder(1024), 
                    expectedGetList, ",")));  
        new RuntimeException().printStackTrace(System.err);
        System.err.println();                
    }
}
