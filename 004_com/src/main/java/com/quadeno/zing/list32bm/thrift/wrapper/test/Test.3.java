package com.quadeno.zing.list32bm.thrift.wrapper.test;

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

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class Test {

    /**
     * Pairs a second operand, as raw bytes, with the results expected when key 10 is combined with
     * it by AND, OR, XOR and SUB. A null result list stands for an empty outcome, as with AND
     * against key 12.
     */
    public static class BaAndResults extends InputAndResults {
        ByteBuffer ba;

        public BaAndResults(ByteBuffer ba, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subResult) {
            super(andResult, orResult, xorResult, subResult);
            this.ba = ba;
        }
    }

    /**
     * Checks combining a stored key with a byte-buffer operand, across every set op, valid flag,
     * assign target and put policy. Keys 10 to 24 are rewritten freely, so it must not share a
     * store with other data in that range.
     */
    private static void testLogicSynCombinV2(List32bmClient cli) {// for combin v2
        Util.TestCaseCount tsc = new Util.TestCaseCount();
        // Keys 0 and 10 to 13 are cleared first so the opening cases see key 10 as missing and
        // expect NOT_EXIST from the later read.
        Util.rmKeyFromTo(cli, 0, 0);
        Util.rmKeyFromTo(cli, 10, 13);

        ByteBuffer ba = fromString("test");
   
        // C_NOT is rejected with INVALID_PARAM for every assign option, whether or not key 10
        // exists.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
            mkSetOp(SetOp.C_NOT), mkAllBool(),
            mkChangeTypeOption(
                mkAssignNone(), mkAssignFirst(), mkAssignSecond(),
                mkAssignNew(10, PutPolicy.ADD_OR_UDP), mkAssignNew(null, null), mkAssignNew(null, PutPolicy.ADD_OR_UDP), mkAssignNew(10, null), mkAssignNew(11, null)),
            mkFail(ECode.INVALID_PARAM), 0L, null, mkFail(ECode.NOT_EXIST), null);

        // With key 10 missing, these assign options get past parameter checks and fail with
        // NOT_EXIST.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
            mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
            mkChangeTypeOption(
                mkAssignNone(), mkAssignFirst(),
                mkAssignNew(10, PutPolicy.ADD_OR_UDP) ),
            mkFail(ECode.NOT_EXIST), 0L, null, mkFail(ECode.NOT_EXIST), null);

        // These assign options fail with INVALID_PARAM even though key 10 is missing, so the
        // parameter check runs before the existence check.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
            mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
            mkChangeTypeOption(
                mkAssignSecond(), mkAssignNew(null, null), mkAssignNew(null, PutPolicy.ADD_OR_UDP), mkAssignNew(10, null), mkAssignNew(11, null)),
            mkFail(ECode.INVALID_PARAM), 0L, null, mkFail(ECode.NOT_EXIST), null);

        //            key,  ba,   op   valid  assign                          r1            c1              l1        c2             l2
        //            set up first operand

        List<Integer> listIt;

        // Key 10 holds 11..30 and 100001..100030. Every expected result below is derived from this
        // list, so changing it means recomputing all of them.
        listIt = ZUtil.mergeList(makeListFromTo(11, 30), makeListFromTo(100001, 100030));
        putKeyFromTo(cli, 10, 10, listIt);
        ZUtil.sleep(200L);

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

        // Key 11 does not exist yet, so the read of the assign target gives NOT_EXIST, which shows
        // the rejected call created nothing.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
                mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                mkChangeTypeOption(mkAssignNew(11, null)),
                mkFail(ECode.INVALID_PARAM), 0L, null, mkFail(ECode.NOT_EXIST), null);

        // Assigning to key 10 with a null policy is rejected, and key 10 still reads back as
        // listIt.
        testLogicSynCombinV2Complex(tsc, cli, 10, ba,
                mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                mkChangeTypeOption(mkAssignNew(10, null)),
                mkFail(ECode.INVALID_PARAM), 0L, null, 0L, listIt);

        //      set up second operand

        List<Integer> listIt2, listIt22;
        // Key 11 holds 1..20 and 100021..100060, overlapping key 10 on 11..20 and 100021..100030.
        listIt2 = ZUtil.mergeList(makeListFromTo(1, 20), makeListFromTo(100021, 100060));// second Operand key=11
        putKeyFromTo(cli, 11, 11, listIt2);

        // The operand is taken back from the server as bytes, so it uses the server's own encoding
        // of key 11.
        ByteBuffer ba2 = cli.getAsByteArray(11).value;

        List<Integer> values11 = cli.get(11).value.entries;
        assert listIt2.equals(values11);

        // AND keeps the overlap: 11..20 and 100021..100030.
        List<Integer> resultAndK11 = ZUtil.mergeList(makeListFromTo(11, 20), makeListFromTo(100021, 100030));
        // OR spans both lists: 1..30 and 100001..100060.
        List<Integer> resultOrK11  = ZUtil.mergeList(makeListFromTo(1, 30), makeListFromTo(100001, 100060));
        // XOR is OR minus the overlap: 1..10, 21..30, 100001..100020 and 100031..100060.
        List<Integer> resultXorK11 = ZUtil.mergeList(makeListFromTo(1, 10), makeListFromTo(21, 30), makeListFromTo(100001, 100020), makeListFromTo(100031, 100060));
        // SUB is key 10 minus key 11: 21..30 and 100001..100020.
        List<Integer> resultSubK11 = ZUtil.mergeList(makeListFromTo(21, 30), makeListFromTo(100001, 100020));

        // Key 12 holds 101..120 and 101001..101010, which shares nothing with key 10.
        listIt22 = ZUtil.mergeList(makeListFromTo(101,  120), makeListFromTo(101001, 101010));// second Operand key=12
        putKeyFromTo(cli, 12, 12, listIt22);

        ByteBuffer ba22 = cli.getAsByteArray(12).value;

        List<Integer> values22 = cli.get(12).value.entries;
        assert listIt22.equals(values22);

        // Because key 12 is disjoint from key 10, AND is empty, XOR equals OR, and SUB leaves key
        // 10 as it is.
        List<Integer> resultAndK12 = null;
        List<Integer> resultOrK12  = ZUtil.mergeList(makeListFromTo(11, 30), makeListFromTo(101,  120), makeListFromTo(100001, 100030), makeListFromTo(101001, 101010));
        List<Integer> resultXorK12 = new ArrayList<>(resultOrK12);
        List<Integer> resultSubK12 = new ArrayList<>(listIt);

        BaAndResults[] bars = new BaAndResults[]{
                new BaAndResults(ba2, resultAndK11, resultOrK11, resultXorK11, resultSubK11),
                new BaAndResults(ba22, resultAndK12, resultOrK12, resultXorK12, resultSubK12),
        };

        // With valid false and no assign, every op reports UNCHANGED. With valid true, the result
        // comes back in l1 and nothing is stored.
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
            // Assigning to the first key overwrites key 10, so it is put back to listIt before
            // each following op. Otherwise the next expected result would be wrong.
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
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignFirst(),  0L,   0L,  rs.orResult,  0L,     rs.orResult        );
            putKeyFromTo(cli, 10, 10, listIt);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignFirst(),  0L,   0L,  rs.xorResult,  0L,    rs.xorResult       );
            putKeyFromTo(cli, 10, 10, listIt);
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignFirst(),  0L,   0L,  rs.subResult,  0L,    rs.subResult       );
            putKeyFromTo(cli, 10, 10, listIt);
        }

        // ADD into missing new keys
        for (BaAndResults rs: bars) {
            // The targets are removed inside the loop. The ADD cases on the second operand would
            // otherwise hit the keys written by the first pass and fail.
            rmKeyFromTo(cli, 11, 18);

            //                      key,      ba,   op    valid   assign                 r1          c1    l1          c2             l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, false, mkAssignNew(11, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.andResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  false, mkAssignNew(12, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.orResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, false, mkAssignNew(13, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.xorResult        );
            // Keys 11 to 18 are used as targets here, so they were overwritten by the puts and
            // hold results, not the second operands. The operands were already captured as bytes.
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, false, mkAssignNew(14, PutPolicy.ADD), 0L,  0L, null,  0L,    rs.subResult        );

            //                     key,      ba,   op  valid   assign                    r1   c1   l1      c2               l2
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_AND, true,  mkAssignNew(15, PutPolicy.ADD), 0L,  0L, rs.andResult,  0L,    rs.andResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_OR,  true,  mkAssignNew(16, PutPolicy.ADD), 0L,  0L, rs.orResult,  0L,    rs.orResult         );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_XOR, true,  mkAssignNew(17, PutPolicy.ADD), 0L,  0L, rs.xorResult,  0L,    rs.xorResult        );
            testLogicSynCombinV2Simple(tsc, cli, 10, rs.ba, C_SUB, true,  mkAssignNew(18, PutPolicy.ADD), 0L,  0L, rs.subResult,  0L,    rs.subResult        );
        }

        // ADD into existing new keys
        putKeyFromTo(cli, 11, 18, listIt);
        // ADD onto an existing target fails with ALREADY_EXIST, and the target still reads back as
        // listIt.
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
        // UPDATE onto a missing target fails with NOT_EXIST, and the target remains missing
        // afterwards.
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
        // UPDATE overwrites the existing targets with the result. The targets are not restored
        // between passes, since UPDATE does not depend on the prior contents.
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
            // The targets are removed each pass so that ADD_OR_UDP is checked on the add path for
            // both operands.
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
            // The targets are refilled each pass so that ADD_OR_UDP is checked on the update path
            // for both operands.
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
        // ADD into key 10, which exists, fails with ALREADY_EXIST for every op and valid flag, and
        // key 10 keeps listIt.
        for(BaAndResults rs: bars) {
            testLogicSynCombinV2Complex(tsc, cli, 10, rs.ba,
                    mkAllSetOpExclude(SetOp.C_NOT), mkAllBool(),
                    mkChangeTypeOption(mkAssignNew(10, PutPolicy.ADD)),
                    mkFail(ECode.ALREADY_EXIST), 0L, null, 0L, listIt);
        }

        // operands whose results are expected to overflow
        rmKeyFromTo(cli, 20, 24);
        // Key 20 holds 5..10, key 21 holds 35..40 and key 22 holds 5..40. C_NOT on keys 20 and 21
        // is expected to fail with OVER_FLOW.
        listIt = makeListFromTo(5, 10);
        putKeyFromTo(cli, 20, 20, listIt);
        // A separate counter is used here, so these setup checks do not appear in the printed
        // summary.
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

        // With valid false and no assign, every op still reports UNCHANGED. This holds even for
        // operands whose results are expected to overflow.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkAllSetOpExclude(SetOp.C_NOT), mkBool(false),
                mkChangeTypeOption(mkAssignNone()),
                mkSuccess(ECode.UNCHANGED), 0L, null, 0L, null);

        // AND and OR with key 21's bytes are expected to report OVER_FLOW in c1 when the result is
        // requested.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkSetOp(SetOp.C_AND, SetOp.C_OR), mkBool(true),
                mkChangeTypeOption(mkAssignNone()),
                0L, mkFail(ECode.OVER_FLOW), null, 0L, null);
        // XOR and SUB are checked against key 22's bytes (5..40), not key 21's.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba3,
                mkSetOp(SetOp.C_XOR, SetOp.C_SUB), mkBool(true),
                mkChangeTypeOption(mkAssignNone()),
                0L, mkFail(ECode.OVER_FLOW), null, 0L, null);

        // Assigning without returning the result succeeds, but the later read of the target
        // reports OVER_FLOW.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkSetOp(SetOp.C_AND, SetOp.C_OR), mkBool(false),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, 0L, null, mkFail(ECode.OVER_FLOW), null);
        testLogicSynCombinV2Complex(tsc, cli, 20, ba3,
                mkSetOp(SetOp.C_XOR, SetOp.C_SUB), mkBool(false),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, 0L, null, mkFail(ECode.OVER_FLOW), null);

        // Requesting and assigning the result reports OVER_FLOW in both c1 and c2.
        testLogicSynCombinV2Complex(tsc, cli, 20, ba21,
                mkSetOp(SetOp.C_AND, SetOp.C_OR), mkBool(true),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, mkFail(ECode.OVER_FLOW), null, mkFail(ECode.OVER_FLOW), null);
        testLogicSynCombinV2Complex(tsc, cli, 20, ba3,
                mkSetOp(SetOp.C_XOR, SetOp.C_SUB), mkBool(true),
                mkChangeTypeOption(mkAssignFirst(), mkAssignNew(24, PutPolicy.ADD_OR_UDP)),
                0L, mkFail(ECode.OVER_FLOW), null, mkFail(ECode.OVER_FLOW), null);

        // Only the counts kept in tsc are printed.
        printTestResult("testLogicSynCombinV2", tsc);
    }

}
