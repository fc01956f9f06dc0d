package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixture and scenario driver for combining two keys with a set operation and storing the result
 * under the first key, under a new key, or nowhere, checked against the stored contents
 * afterwards.
 */
public class Test {
    /**
     * Expected results for combining key 10 with one particular second key. One instance per
     * second key lets the same loops run against both an overlapping and a disjoint second key.
     */
    public static class Key2AndResults extends InputAndResults {

        /**
         * Second operand key. Key 10 is always the first operand in the loops below.
         */
        int key2;

        public Key2AndResults(int key2,
                List<Integer> andResult,
                List<Integer> orResult,
                List<Integer> xorResult,
                List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.key2 = key2;
        }

    }

    /**
     * Runs in a fixed order and each block leaves state the next one relies on. Blocks with key 10
     * absent come first, then key 10 present with key 2 absent, then both present, then the valid
     * operations, then target-key policies, then overflow. Moving a block changes which keys exist
     * when it runs.
     */
    private static void testLogicSynCombinKeysV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Key 0 is cleared along with 10..13 and key 2, so the first blocks see these keys as
        // absent no matter what an earlier run left behind.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);
        int key2 = 2;
        Util.rmKeyFromTo(cli, key2, key2);

        // Key 10 does not exist yet here. Every operation, flag and change type is expected to be
        // rejected, either as an invalid parameter or as not existing, and a later read is
        // expected to report not existing.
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

        // Key 2 is used only with C_NOT here. The error expectations match the block above,
        // because key 10 is still absent.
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

        // With key 10 absent, the well-formed change types for the two-operand operations are
        // expected to report NOT_EXIST rather than INVALID_PARAM. A missing operand is then
        // reported only when the request itself is acceptable.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(),
                        Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)
                ),
                ZErrorHelper.mkFail(ECode.NOT_EXIST),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // The same operations with malformed assign-new options are expected to report
        // INVALID_PARAM even though key 10 is missing. Parameter checks therefore come before the
        // existence check.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP),
                        Util.mkAssignNew(10, null),
                        Util.mkAssignNew(11, null)
                ),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // From here key 10 holds 11..30 followed by 100001..100030, 50 entries in all. The later
        // expectations such as valuesAnd11, valuesSub12 and the read-backs are built from this
        // exact list.
        List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));
        Util.putKeyFromTo(cli, 10, 10, values);
        // A short wait follows the put before key 10 is combined. The assignFirst loop waits the
        // same way before its XOR case.
        ZUtil.sleep(200L);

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

        // Key 10 now exists, so the later read of the first key is expected to succeed and return
        // the unchanged values. The rejected operation must not have modified it.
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

        // Key 10 exists but key 2 does not yet. The valid two-operand requests are expected to
        // report NOT_EXIST for the missing second operand.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignSecond(),
                        Util.mkAssignNew(key2, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.NOT_EXIST),
                0L, null,
                ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // The read-back of key 10 still returns values. A request that fails on the second operand
        // leaves the first key untouched, even when it would have assigned to it.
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

        // Assigning to key 10 without a put policy is expected to be INVALID_PARAM. Key 10 is
        // still readable with its original values afterwards.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, values);

        // Key 2 now holds 1000..2000, 1001 entries, which makes both operands exist for the blocks
        // that follow.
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

        // The read-back here is of key 2 and is expected to be unchanged at valuesKey2 after the
        // rejected request.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkSetOp(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignSecond(),
                        Util.mkAssignNew(key2, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, valuesKey2);

        // Both keys exist, but assign-new requests lacking a key are still invalid. The expected
        // read of the target is null with success.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(null, null),
                        Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, null);

        // Key 11 is absent at this point, so assigning to it without a policy fails the request,
        // and the following read reports NOT_EXIST.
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

        // Targeting the second key without a policy is rejected. Key 2 keeps its 1000..2000
        // entries.
        testLogicSynCombinKeysV2Complex(tsc, cli, 10, key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(key2, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null,
                0L, valuesKey2);

        // valid set ops
        List<Integer> values11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
        // Key 3 overlaps key 10 on 11..20 and 100021..100030. The read-back assert confirms the
        // stored order equals the insertion order before that order is used in the expected lists.
        Util.putKeyFromTo(cli, 3, 3, values11);
        List<Integer> values11Ret = cli.get(3).value.entries;
        assert (values11.equals(values11Ret));

        // Worked example for key 10 (11..30, 100001..100030) against key 3 (1..20,
        // 100021..100060). The AND is 11..20 plus 100021..100030.
        List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
        // The OR is 1..30 plus 100001..100060. It is sorted ascending, matching the order the
        // expected lists are compared in.
        List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
        // The XOR is everything in exactly one key: 1..10 and 100031..100060 come only from key 3,
        // while 21..30 and 100001..100020 come only from key 10.
        List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30),
                DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));
        // The SUB is key 10 minus key 3, so only 21..30 and 100001..100020 remain. Operand order
        // matters, and swapping the keys would give a different list.
        List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));

        // Key 4 shares no entries with key 10, which gives the disjoint case.
        List<Integer> values12 = ZUtil.mergeList(DbTestUtil.makeListFromTo(101, 120), DbTestUtil.makeListFromTo(101001, 101010));
        Util.putKeyFromTo(cli, 4, 4, values12);
        List<Integer> values12Ret = cli.get(4).value.entries;
        assert (values12.equals(values12Ret));

        // The intersection with a disjoint key is empty, and an empty result is expected as null
        // rather than an empty list.
        List<Integer> valuesAnd12 = null;
        List<Integer> valuesOr12 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(101, 120),
                DbTestUtil.makeListFromTo(100001, 100030), DbTestUtil.makeListFromTo(101001, 101010));
        // For disjoint operands the XOR equals the OR. It is copied so that the two expectations
        // are separate list objects.
        List<Integer> valuesXor12 = new ArrayList<>(valuesOr12);
        // Key 10 minus a disjoint key is key 10 unchanged.
        List<Integer> valuesSub12 = new ArrayList<>(values);

        Key2AndResults[] tuples = new Key2AndResults[]{
            new Key2AndResults(3, valuesAnd11, valuesOr11, valuesXor11, valuesSub11),
            new Key2AndResults(4, valuesAnd12, valuesOr12, valuesXor12, valuesSub12)};

        // changeType=none
        for (Key2AndResults t : tuples) {
            // Without returning the result and without assigning, every operation is expected to
            // report UNCHANGED.
            testLogicSynCombinKeysV2Complex(tsc, cli, 10, t.key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkBool(false), Util.mkChangeTypeOption(Util.mkAssignNone()),
                    ZErrorHelper.mkSuccess(ECode.UNCHANGED),
                    0L, null,
                    0L, null);

            // Returning the result without assigning leaves key 10 intact, so these four calls
            // need no reset of key 10 between them.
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
            // assignFirst overwrites key 10 with the result. This first call relies on key 10
            // still holding values from the earlier blocks.
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_AND, false, Util.mkAssignFirst(),
                    0L,
                    0L, null,
                    0L, t.andResult);
            // Key 10 is restored after each assignFirst call. Without this, the next operation
            // would combine the previous result instead of values, and its expected list would not
            // match.
            Util.putKeyFromTo(cli, 10, 10, values);
            testLogicSynCombinKeysV2Simple(tsc, cli, 10, t.key2, SetOp.C_OR, false, Util.mkAssignFirst(),
                    0L,
                    0L, null,
                    0L, t.orResult);
            Util.putKeyFromTo(cli, 10, 10, values);
            // A short wait comes after the restore and before the XOR case.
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
            // Targets 11..18 are cleared before each tuple so that the ADD policy, which creates
            // the key, succeeds. The second tuple would otherwise find the keys left behind by the
            // first.
            Util.rmKeyFromTo(cli, 11, 18);
            // Each operation and flag pair writes to its own target key, 11..18, so the results
            // never overwrite each other and key 10 stays at values.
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
        // With 11..18 existing, the ADD policy must now fail with ALREADY_EXIST for every case.
        Util.putKeyFromTo(cli, 11, 18, values);

        // fail
        for (Key2AndResults t : tuples) {
            // The read-back is of the existing target key. It is expected to still hold values, so
            // a failed ADD does not overwrite it.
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
            // UPDATE on absent targets is expected to fail with NOT_EXIST, and the targets must
            // stay absent afterwards.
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
        // UPDATE on existing targets replaces their contents with the result.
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
            // ADD_OR_UDP is expected to create absent targets. Keys 11..18 are cleared per tuple
            // so that every call hits the create path.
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
            // Keys 11..18 are refilled per tuple so that ADD_OR_UDP always hits the update path.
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
            for (Key2AndResults t : tuples) {
                // Key 10 is both an operand and the target. It is reset to values before every
                // call so that each expected result is computed from the same first operand.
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

        // Key 10 exists, so ADD targeting it must fail with ALREADY_EXIST, and the read-back must
        // show values unchanged.
        Util.putKeyFromTo(cli, 10, 10, values);
        for (Key2AndResults t : tuples) {
            testLogicSynCombinKeysV2Complex(tsc, cli, 10, t.key2, Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkAllBool(),
                    Util.mkChangeTypeOption(Util.mkAssignNew(10, PutPolicy.ADD)),
                    ZErrorHelper.mkFail(ECode.ALREADY_EXIST),
                    0L, null, 0L, values);

        }
        //============================overflow

        Util.rmKeyFromTo(cli, 20, 24);

        // Key 20 holds 5..10, key 21 holds 35..40 and key 22 holds 5..40. C_NOT with assignFirst
        // on key 20 is expected to fail with OVER_FLOW.
        Util.putKeyFromTo(cli, 20, 20, DbTestUtil.makeListFromTo(5, 10));
        // A separate counter is used here, so these two results are not included in the summary
        // printed for tsc.
        testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 20, SetOp.C_NOT, false, Util.mkAssignFirst(),
                0L, 0L, null,
                ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        Util.putKeyFromTo(cli, 21, 21, DbTestUtil.makeListFromTo(35, 40));
        testLogicSynOperatV2Simple(new Util.TestCaseCount(), cli, 21, SetOp.C_NOT, false, Util.mkAssignFirst(),
                0L, 0L, null,
                ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        Util.putKeyFromTo(cli, 22, 22, DbTestUtil.makeListFromTo(5, 40));
        // With no returned result and no assignment, the request is UNCHANGED even for these
        // operands.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 21,
                Util.mkAllSetOpExclude(SetOp.C_NOT), Util.mkBool(false),
                Util.mkChangeTypeOption(Util.mkAssignNone()), ZErrorHelper.mkSuccess(ECode.UNCHANGED),
                0L, null, 0L, null);

        // When the result is requested, AND and OR of keys 20 and 21 are expected to succeed
        // overall while the result itself reports OVER_FLOW.
        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 21,
                Util.mkSetOp(SetOp.C_AND, SetOp.C_OR), Util.mkBool(true),
                Util.mkChangeTypeOption(Util.mkAssignNone()),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW), null, 0L, null);

        testLogicSynCombinKeysV2Complex(tsc, cli, 20, 22,
                Util.mkSetOp(SetOp.C_XOR, SetOp.C_SUB), Util.mkBool(true),
                Util.mkChangeTypeOption(Util.mkAssignNone()), 0L, ZErrorHelper.mkFail(ECode.OVER_FLOW), null, 0L, null);

        // Assigning the result without returning it succeeds, but the later read of the target
        // reports OVER_FLOW.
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

        // When both returning and assigning, OVER_FLOW is expected in the returned result and
        // again when the target is read.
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

}
