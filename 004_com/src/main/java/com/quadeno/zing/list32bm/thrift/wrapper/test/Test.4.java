package com.quadeno.zing.list32bm.thrift.wrapper.test;

import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.testbase.DbTestUtil;
import com.quadeno.zing.zcommon.thrift.PutPolicy;
import java.nio.ByteBuffer;
import java.util.List;

public class Test
{
  /**
   * Pairs a serialized operand with the four results expected when it is combined with key 10's
   * set: AND, OR, XOR and SUB (key 10 minus operand).
   */
  public static class BaAndResults extends InputAndResults
  {
    ByteBuffer ba;

    public BaAndResults(ByteBuffer ba, List<Integer> andResult, List<Integer> orResult, List<Integer> xorResult, List<Integer> subInput)
    {
      super(andResult, orResult, xorResult, subInput);
      this.ba = ba;
    }
  }

  // 11: [1..20] + [100021..100060]
  //  ->
  // 10 BITMAP: [11..30] + [100001..100030]

  private static void testLogicCombinV2(List32bmClient cli)
  {
    Util.TestCaseCount tsc = new Util.TestCaseCount();
    Util.rmKeyFromTo(cli, 0, 0);
    Util.rmKeyFromTo(cli, 10, 13);
    List<Integer> values = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 30), DbTestUtil.makeListFromTo(100001, 100030));

    Util.putKeyFromTo(cli, 10, 10, values);
    // Gives the write to key 10 time to settle before it is read as the left operand.
    ZUtil.sleep(200L);

    List<Integer> values11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 20), DbTestUtil.makeListFromTo(100021, 100060));
    Util.putKeyFromTo(cli, 11, 11, values11);
    ByteBuffer ba11 = cli.getAsByteArray(11).value;
    List<Integer> values11Ret = cli.get(11).value.entries;
    assert values11.equals(values11Ret);

    // Overlap of key 10 [11..30]+[100001..100030] with key 11 [1..20]+[100021..100060]: [11..20]
    // and [100021..100030].
    List<Integer> valuesAnd11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(11, 20), DbTestUtil.makeListFromTo(100021, 100030));
    List<Integer> valuesOr11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 30), DbTestUtil.makeListFromTo(100001, 100060));
    // XOR keeps values in exactly one side: [1..10], [21..30], [100001..100020], [100031..100060].
    List<Integer> valuesXor11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(1, 10), DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020), DbTestUtil.makeListFromTo(100031, 100060));
    // SUB takes key 10 minus the operand: [21..30] from the low range and [100001..100020] from
    // the high one.
    List<Integer> valuesSub11 = ZUtil.mergeList(DbTestUtil.makeListFromTo(21, 30), DbTestUtil.makeListFromTo(100001, 100020));

    BaAndResults[] tuples = {
        new BaAndResults(ba11, valuesAnd11, valuesOr11, valuesXor11, valuesSub11)
    };

    for (BaAndResults t : tuples)
    {
      // reset the destination keys before running the operations
      Util.putKeyFromTo(cli, 11, 18, values);

      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_AND, Util.mkAssignNew(11, PutPolicy.ADD_OR_UDP), false, 0L, t.andResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_OR, Util.mkAssignNew(12, PutPolicy.ADD_OR_UDP), false, 0L, t.orResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_XOR, Util.mkAssignNew(13, PutPolicy.ADD_OR_UDP), false, 0L, t.xorResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_SUB, Util.mkAssignNew(14, PutPolicy.ADD_OR_UDP), false, 0L, t.subResult);

      // Same four operations as above with the boolean flag set to true, written to keys 15..18 so
      // both modes must yield identical results.
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_AND, Util.mkAssignNew(15, PutPolicy.ADD_OR_UDP), true, 0L, t.andResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_OR, Util.mkAssignNew(16, PutPolicy.ADD_OR_UDP), true, 0L, t.orResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_XOR, Util.mkAssignNew(17, PutPolicy.ADD_OR_UDP), true, 0L, t.xorResult);
      testLogicCombinV2Simple(tsc, cli, 10, t.ba, SetOp.C_SUB, Util.mkAssignNew(18, PutPolicy.ADD_OR_UDP), true, 0L, t.subResult);
    }
    Util.printTestResult("testLogicCombinV2", tsc);
  }
}
