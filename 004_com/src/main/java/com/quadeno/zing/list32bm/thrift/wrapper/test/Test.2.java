package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.TListKeyResult;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.util.List;

/**
 * Logic tests for List32bmClient. Each method builds its own data, runs cases against the live
 * client and counts outcomes in a TestCaseCount, so the cases depend on server state left by
 * earlier steps in the same method.
 */
public class Test {

    /**
     * Keys 1000..2000 each get values 1..100; the checks then query values inside (5, 34) and
     * outside (105) that set and key ranges that run past 2000.
     */
    private static void testLogicHasEntryInKeys(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        List<Integer> values = null;
        List<Integer> keys = null;

        TListKeyResult ret = null;

        final int putFr = 1000;
        final int putTo = 2000;

        values = DbTestUtil.makeListFromTo(1, 100);
        Util.putKeyFromTo(cli, putFr, putTo, values);

        keys = DbTestUtil.makeListFromTo(1000, 1030);
        ret = cli.hasEntryInKeys(5, keys);
        Util.checkResult(tsc, ret, 0L, keys, null);
        
        keys = DbTestUtil.makeListFromTo(1000, 2000);
        ret = cli.hasEntryInKeys(5, keys);
        // A plain key list stops after a cap: 1001 keys in, only 1000..1049 come back, so the cap
        // here is 50 keys and the overall result is REACH_MAX rather than success.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.REACH_MAX), DbTestUtil.makeListFromTo(1000, 1049), null);

        keys = DbTestUtil.makeListFromTo(1000, 2000);
        // The M variant takes the same 1001 keys without the REACH_MAX cap and reports every key,
        // so it is the call to use when the key list may exceed 50.
        ret = cli.hasEntryInMKeys(5, keys);
        Util.checkResult(tsc, ret, 0L, keys, null);

        keys = DbTestUtil.makeListFromTo(1000, 1030);
        ret = cli.hasEntryInKeys(105, keys);
        // Value 105 was never stored, so every key fails with NOT_FOUND and the per-key error map
        // covers the whole requested range.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_FOUND), null,
                Util.makeErrorMap(1000, 1030, ZErrorHelper.mkFail(ECode.NOT_FOUND)));

        keys = DbTestUtil.makeListFromTo(1000, 2000);
        ret = cli.hasEntryInKeys(105, keys);
        // With the cap, the error map stops at the 50th key (1049), matching the truncated success
        // list of the case above.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.REACH_MAX), null,
                Util.makeErrorMap(1000, 1049, ZErrorHelper.mkFail(ECode.NOT_FOUND)));

        keys = DbTestUtil.makeListFromTo(1000, 2000);
        ret = cli.hasEntryInMKeys(105, keys);
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_FOUND), null,
                Util.makeErrorMap(1000, 2000, ZErrorHelper.mkFail(ECode.NOT_FOUND)));

        keys = DbTestUtil.makeListFromTo(1990, 2015);
        ret = cli.hasEntryInKeys(34, keys);
        // Keys 2001..2015 were never put, so they report NOT_EXIST, while 1990..2000 report the
        // value; the overall code is the failure, not success, when any key is missing.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_EXIST), DbTestUtil.makeListFromTo(1990, 2000),
                Util.makeErrorMap(2001, 2015, ZErrorHelper.mkFail(ECode.NOT_EXIST)));

        keys = DbTestUtil.makeListFromTo(1900, 2100);
        ret = cli.hasEntryInKeys(34, keys);
        // 1900..2100 is 201 keys, so the cap wins over NOT_EXIST: the result stops at 1949 and no
        // error map is returned.
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.REACH_MAX), DbTestUtil.makeListFromTo(1900, 1949), null);

        keys = DbTestUtil.makeListFromTo(1900, 2100);
        ret = cli.hasEntryInMKeys(34, keys);
        Util.checkResult(tsc, ret, ZErrorHelper.mkFail(ECode.NOT_EXIST), DbTestUtil.makeListFromTo(1900, 2000),
                Util.makeErrorMap(2001, 2100, ZErrorHelper.mkFail(ECode.NOT_EXIST)));

        // Removes the keys put above so later methods start from the same state.
        Util.rmKeyFromTo(cli, putFr, putTo);

        Util.printTestResult("testLogicHasEntryInKeys", tsc);
    }

    /**
     * Covers the synchronous V2 set operation: which SetOp and assignment combinations are
     * rejected, and how ADD, UPDATE and ADD_OR_UDP behave on destination key 11 as it is created
     * and removed between cases.
     */
    private static void testLogicSynOperatV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        // Keys 0, 10 and 11 are cleared first so the cases below start with key 10 missing.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 11);

        // Every operation but C_NOT is rejected with INVALID_PARAM whatever the assignment, while
        // key 10 stays absent (NOT_EXIST).
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkAllSetOpExclude(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // C_NOT with key 10 absent gets past parameter checks and fails with NOT_EXIST instead.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.NOT_EXIST), 
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        // For C_NOT, assigning to the second operand or giving a null key or null policy is
        // INVALID_PARAM.
        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP), Util.mkAssignNew(10, null), Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);
        
        List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));
        // Key 10 now holds 11..30 and 100001..100030, 50 values in total; the cases below rely on
        // this exact list.
        Util.putKeyFromTo(cli, 10, 10, values);

        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkAllSetOpExclude(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNone(), Util.mkAssignFirst(), Util.mkAssignSecond(), Util.mkAssignNew(10, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, 0L, values);

        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignSecond(), Util.mkAssignNew(null, null), Util.mkAssignNew(null, PutPolicy.ADD_OR_UDP)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, 0L, null);

        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(11, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynOperatV2Complex(tsc, cli, 10,
                Util.mkSetOp(SetOp.C_NOT),
                Util.mkAllBool(),
                Util.mkChangeTypeOption(Util.mkAssignNew(10, null)),
                ZErrorHelper.mkFail(ECode.INVALID_PARAM),
                0L, null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNone(),
                ZErrorHelper.mkSuccess(ECode.UNCHANGED),
                0L, null, 0L, null);

        // C_NOT on a 50-value key with the result requested returns OVER_FLOW, but with the result
        // not requested the call succeeds unchanged.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNone(),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, 0L, null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignFirst(),
                0L, 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignFirst(),
                0L, 0L,
                values, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignFirst(),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        // Key 10 is put again because earlier assignments into it changed its contents.
        Util.putKeyFromTo(cli, 10, 10, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignFirst(),
                0L, 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, 0L,
                null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP),
                0L, 0L,
                values, 0L, values);

        // Key 11 exists from earlier cases, so ADD fails with ALREADY_EXIST and leaves key 10
        // untouched.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                0L, 0L,
                null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                0L, 0L,
                values, 0L, values);

        // Removing key 11 makes UPDATE fail with NOT_EXIST, while ADD then succeeds; it is removed
        // again before the next ADD.
        Util.rmKeyFromTo(cli, 11, 11);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                ZErrorHelper.mkFail(ECode.NOT_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.UPDATE),
                ZErrorHelper.mkFail(ECode.NOT_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.NOT_EXIST), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(11, PutPolicy.ADD),
                0L, 0L,
                null, 0L, values);

        Util.rmKeyFromTo(cli, 11, 11);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(11, PutPolicy.ADD),
                0L, 0L,
                values, 0L, values);

        // Assigning into key 10 itself with ADD fails because the source key already exists.
        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(10, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(10, PutPolicy.ADD),
                ZErrorHelper.mkFail(ECode.ALREADY_EXIST), 0L,
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, false,
                Util.mkAssignNew(10, PutPolicy.UPDATE),
                0L, 0L,
                null, 0L, values);

        testLogicSynOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, true,
                Util.mkAssignNew(10, PutPolicy.UPDATE),
                0L, ZErrorHelper.mkFail(ECode.OVER_FLOW),
                null, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);

        Util.printTestResult("testLogicSynOperatV2", tsc);
    }    

    /**
     * The asynchronous V2 variant, run once with the result flag off and once with it on. Only
     * UPDATE into key 11 succeeds; the other assignments end in OVER_FLOW.
     */
    private static void testLogicOperatV2(List32bmClient cli) {
        Util.TestCaseCount tsc = new Util.TestCaseCount();

        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 11);

        List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));

        Util.putKeyFromTo(cli, 10, 10, values);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignFirst(), false, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD), false, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.UPDATE), false, 0L, values);

        // State is reset and key 10 put again so the second half sees the same data as the first.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 11);

        Util.putKeyFromTo(cli, 10, 10, values);

        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), true, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignFirst(), true, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.ADD), true, ZErrorHelper.mkFail(ECode.OVER_FLOW), null);
        testLogicOperatV2Simple(tsc, cli, 10, SetOp.C_NOT, Util.mkAssignNew(11, PutPolicy.UPDATE), true, 0L, values);

        Util.printTestResult("testLogicOperatV2", tsc);
    }

}
