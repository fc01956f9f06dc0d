package com.quadeno.zing.list32bm.thrift.wrapper.test;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Test {

    /**
     * One second-operand list with the expected AND, OR, XOR and SUB results of combining it with
     * the list stored at key 10. A null result means the expected set is empty.
     */
    public static class EntriesAndResults extends InputAndResults {
        List<Integer> entries;
        public EntriesAndResults(List<Integer> input, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.entries = input;
        }
    }

    /**
     * Runs the combine-with-a-second-list scenarios against key 10 and the overflow scenarios
     * against keys 20 to 24. All counts go into one TestCaseCount that is printed at the end,
     * except the two seeding C_NOT calls, which use their own counters.
     */
    private static void testLogicSynCombinWithL32V2 (List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        // Keys 10 to 13 are cleared so the first three checks run while key 10 is absent, and the
        // store checks there expect NOT_EXIST.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);

        List<Integer> entries = DbTestUtil.makeListFromTo(1000, 2000);

        //validate
        if (true) {
            // C_NOT takes no second list, so every assign option expects INVALID_PARAM. Key 10
            // still does not exist, so reading it back expects NOT_EXIST.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkSetOp(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(10, null), Util.mkAssignNew(11, null)),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            // With valid ops and a well-formed assign option, the call itself expects NOT_EXIST
            // because key 10 is absent.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP) ),
                    ZErrorHelper.mkFail(ECode.NOT_EXIST), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            // Assign-second, a null key, a null policy, or both, expect INVALID_PARAM even though
            // key 10 is absent. Parameter validation is expected to fail before the existence
            // check.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(10, null), Util.mkAssignNew(11, null)),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            // Base list for key 10: 11..30 and 100001..100030, 50 entries in total.
            List<Integer> values = ZUtil.mergeList(
                            DbTestUtil.makeListFromTo(11, 30),
                            DbTestUtil.makeListFromTo(100001, 100030));
            Util.putKeyFromTo(cli, 10, 10, values);
            // Waits 200 ms after the put so the checks below read key 10 with the new list.
            ZUtil.sleep(200);

            // Key 10 now exists, so the read-back expects the base list unchanged after a rejected
            // C_NOT.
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

            // Assigning to key 11 with a null policy fails. Key 11 was never written, so reading
            // it back expects NOT_EXIST.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNew(11, null) ),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null
            );

            // Same invalid option with key 10 as the target. Key 10 is expected to keep the base
            // list.
            testLogicSynCombinWithL32V2Complex(tsc, cli, 10, entries,
                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                    Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNew(10, null) ),
                    ZErrorHelper.mkFail(ECode.INVALID_PARAM), 0, null, 0, values
            );

            {
                List<Integer> values1 = ZUtil.mergeList(
                        DbTestUtil.makeListFromTo(1, 20),
                        DbTestUtil.makeListFromTo(100021, 100060));
                Util.putKeyFromTo(cli, 11, 11, values1);

                List<Integer> values1_ = cli.get(11).value.entries;
                // This assert only runs with -ea. Without it, a mismatch between the put and the
                // get goes unnoticed.
                assert ( values1.equals(values1_) );

                // Overlap of 11..30/100001..100030 with 1..20/100021..100060 gives 11..20 and
                // 100021..100030.
                List<Integer> values1_and = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(11, 20),
                                DbTestUtil.makeListFromTo(100021, 100030));
                List<Integer> values1_or = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(1, 30),
                                DbTestUtil.makeListFromTo(100001, 100060));
                // Symmetric difference: 1..10, 21..30, 100001..100020 and 100031..100060.
                List<Integer> values1_xor = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(1, 10),
                                DbTestUtil.makeListFromTo(21, 30),
                                DbTestUtil.makeListFromTo(100001, 100020),
                                DbTestUtil.makeListFromTo(100031, 100060));
                // SUB keeps the key 10 entries that are not in the second list: 21..30 and
                // 100001..100020.
                List<Integer> values1_sub = ZUtil.mergeList(
                                DbTestUtil.makeListFromTo(21, 30),
                                DbTestUtil.makeListFromTo(100001, 100020));

                // Disjoint from the base list, so AND is empty (null), XOR equals OR, and SUB
                // equals the base list.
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

                for (EntriesAndResults info : infos) {
                    // Without returning a result and without assigning, nothing happens, so every
                    // op expects UNCHANGED.
                    testLogicSynCombinWithL32V2Complex(tsc, cli, 10, info.entries,
                            Util.mkAllSetOpExclude(SetOp.C_NOT),
                            Util.mkBool(false),
                            Util.mkChangeTypeOption(Util.mkAssignNone() ),
                            ZErrorHelper.mkSuccess(ECode.UNCHANGED), 0, null, 0, null
                    );

                    // Return-only runs. Key 10 is not written, so all four ops can share the same
                    // base list without a reset.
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

                for (EntriesAndResults info : infos) {
                    // Assign-first overwrites key 10 with the result. Key 10 is reset to the base
                    // list after every call so the next op starts from the base list again.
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

                    // With both return and assign, the returned list and the stored list must both
                    // equal the expected result.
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

                for (EntriesAndResults info : infos) {
                    // Keys 11 to 18 are cleared on every pass so each ADD goes to an absent key.
                    // Each op uses its own key, so no two calls in a pass collide.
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

                // With all target keys present, ADD is expected to fail with ALREADY_EXIST and
                // leave key 10 holding the base list.
                Util.putKeyFromTo(cli, 11, 18, values); //ensure all keys is set, for invalid key must be put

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

                // With the targets absent, UPDATE is expected to fail. The expected result key is
                // also absent, so it expects NOT_EXIST.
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

                // From here UPDATE goes to existing keys. On the second pass the keys still hold
                // the first pass's results and stay present.
                Util.putKeyFromTo(cli, 11, 18, values); //ensure all keys is set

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

                for (EntriesAndResults info : infos) {
                    // ADD_OR_UDP is checked on absent keys here and on present keys in the next
                    // loop. Both cases expect success.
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
                    // Writing back into key 10 itself under UPDATE or ADD_OR_UDP. Key 10 is reset
                    // before each call because every call replaces it.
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

                    // ADD onto the existing key 10 is expected to fail with ALREADY_EXIST and keep
                    // the base list, whatever the op or return flag.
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
            // Keys 20 to 24 are cleared so the overflow cases start from known contents.
            Util.rmKeyFromTo(cli, 20, 24);

            {
                Util.putKeyFromTo(cli, 20, 20, DbTestUtil.makeListFromTo(5, 10));
                // C_NOT on 5..10 assigned back to key 20 is expected to fail its store with
                // OVER_FLOW. It uses its own counter, so it is left out of the printed total.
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
                        // Second operand 5..40, read back from the store rather than built
                        // locally.
                        List<Integer> entries22 = cli.get(22).value.entries;

                        //success
                        if (true) {
                            // Without return or assign, the result is UNCHANGED even for ops that
                            // overflow below.
                            testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                    Util.mkAllSetOpExclude(SetOp.C_NOT),
                                    Util.mkBool(false),
                                    Util.mkChangeTypeOption(Util.mkAssignNone() ),
                                    ZErrorHelper.mkSuccess(ECode.UNCHANGED), 0, null, 0, null
                            );
                        }

                        // AND is left out of these sets: 5..10 AND 5..40 is 5..10, the list key 20
                        // already holds. OR, XOR and SUB expect OVER_FLOW when the result is
                        // returned.
                        testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                Util.mkSetOp(SetOp.C_OR, SetOp.C_XOR, SetOp.C_SUB),
                                Util.mkBool(true),
                                Util.mkChangeTypeOption(Util.mkAssignNone()),
                                ZErrorHelper.mkFail(ECode.OVER_FLOW), 0, null, 0, null
                        );

                        // Without a return, the call succeeds, but storing the result to key 20 or
                        // key 24 expects OVER_FLOW.
                        testLogicSynCombinWithL32V2Complex(tsc, cli, 20, entries22,
                                Util.mkSetOp(SetOp.C_OR, SetOp.C_XOR, SetOp.C_SUB),
                                Util.mkBool(false),
                                Util.mkChangeTypeOption(Util.mkAssignFirst(), Util.mkAssignNew(24, PutPolicy.ADD_OR_UDP) ),
                                0, 0, null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null
                        );

                        // With both return and assign, the call and the read-back both expect
                        // OVER_FLOW.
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

        // Prints the totals for every case that was counted on tsc.
        Util.printTestResult("testLogicSynCombinWithL32V2", tsc);
    }

}
