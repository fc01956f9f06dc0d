package com.quadeno.zing.list32bm.thrift.wrapper.test;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.util.List;

public class Test {

    public static class EntriesAndResults extends InputAndResults {

        List<Integer> entries;

        public EntriesAndResults(List<Integer> entries, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.entries = entries;
        }
    }

    // Runs the AND, OR, XOR and SUB combinations of key 10 with a list of entries,
    // without and with the extra flag, and prints the outcome.
    private static void testLogicCombinWithL32V2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Clears keys 0 and 10..13 so leftover data from earlier runs cannot change the results.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);

        List<Integer> values1 = DbTestUtil.makeListFromTo(11, 30);
        List<Integer> values2 = DbTestUtil.makeListFromTo(100001, 100030);
        List<Integer> values = ZUtil.mergeList(values1, values2);
        Util.putKeyFromTo(cli, 10, 10, values);

        ZUtil.sleep(200L);
        List<Integer> values11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
        Util.putKeyFromTo(cli, 11, 11, values11);
        List<Integer> values11Ret = cli.get(11).value.entries;
        // Checks that the put stored the list unchanged before it is used as operand data.
        assert (values11.equals(values11Ret));
        // AND is the overlap of key 10 (11..30, 100001..100030) with the entries (1..20,
        // 100021..100060).
        List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
        List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
        // XOR keeps values in exactly one side. For example 1..10 are only in the entries and
        // 21..30 are only in key 10.
        List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30),
                DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));

        // SUB keeps what key 10 has and the entries lack, for example 21..30 and 100001..100020.
        List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));

        EntriesAndResults[] tuples = {
            new EntriesAndResults(values11, valuesAnd11, valuesOr11, valuesXor11, valuesSub11),};
        for (EntriesAndResults t : tuples) {
            // This runs inside the loop so every tuple starts from the same state, because each
            // combination below writes its result into one of keys 11 to 18.
            Util.putKeyFromTo(cli, 11, 18, values);

            // Keys 11 to 18 were just overwritten with the key-10 values, so each result key
            // starts from the same contents. Assigning with ADD_OR_UDP writes the result into that
            // key.
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_AND, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, 0L, t.andResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_OR, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP), false, 0L, t.orResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_XOR, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP), false, 0L, t.xorResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_SUB, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP), false, 0L, t.subResult);
            // Same four operations repeated with the flag set to true, which must give the same
            // expected results, written to keys 15 to 18.
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_AND, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP), true, 0L, t.andResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_OR, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP), true, 0L, t.orResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_XOR, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP), true, 0L, t.xorResult);
            testLogicCombinWithL32V2Simple(tsc, cli, 10, t.entries, SetOp.C_SUB, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP), true, 0L, t.subResult);
        }

        Util.printTestResult("testLogicCombinWithL32V2", tsc);
    }
}
