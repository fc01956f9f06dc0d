package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64.thrift.TPairKey;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrCounter64ClientWithCacheTest {

  private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
  private final int _from, _to, _maxListSize;
  private Random _random;

  private void testSynMultiCopyKey(int minListSize) {
    // With a size of 1, the split below can only put no keys or all keys into firstKeys1, so its
    // loop would never end.
    assert minListSize >= 2;
    // _maxListSize must be at least 2, because Random.nextInt throws when its bound is 0.
    int size = minListSize + _random.nextInt(_maxListSize / 2);
    int i = _from;
    int plus;
    // Each pass places keys1 at offset i and keys2 at i + size, and then steps i by 2 * size, so
    // the two ranges never overlap the next pass. For example, with size 5 and i 0, keys1 covers
    // 0..4, keys2 covers 5..9, and the next pass starts at 10.
    for (; i + size < _to; size = minListSize + _random.nextInt(_maxListSize / 2), i += plus) {
      List<String> keys1 = new ArrayList<>(size);
      List<String> firstKeys1 = new ArrayList<>(size);
      List<TData> listData11 = new ArrayList<>(size);
      List<TData> listData12 = new ArrayList<>(size);
      Map<String, Long> values11 = new HashMap<>(size);
      Map<String, Long> values12 = new HashMap<>(size);
      Map<String, Long> secondValues11 = new HashMap<>(size);
      // some, but not all, of the keys must go to firstKeys1
      while (firstKeys1.isEmpty() || firstKeys1.size() == size) {
        createData(size, i, i, keys1, listData11, values11, firstKeys1, null, null, secondValues11);
      }

      plus = size;
      // Stop before the second range would reach _to.
      if (i + plus + size >= _to) {
        break;
      }
      List<String> keys2 = new ArrayList<>(size);
      List<String> firstKeys2 = new ArrayList<>(size);
      Map<String, Long> values21 = new HashMap<>(size);
      Map<String, Long> values22 = new HashMap<>(size);

      createData(size, i + plus, i + plus, keys2, null, values22);
      createData(plus, i, i + plus, null, listData12, values12);
      createData(size, i + plus, i, null, null, values21);

      List<TPairKey> pKeysList12 = new ArrayList<>(size);
      List<TPairKey> pKeysList21 = new ArrayList<>(size);
      List<TPairKey> pKeysList11 = new ArrayList<>(size);
      List<TPairKey> pKeysList22 = new ArrayList<>(size);
      makePairKeyList(keys1, keys2, pKeysList12);
      makePairKeyList(keys2, keys1, pKeysList21);
      makePairKeyList(keys1, keys1, pKeysList11);
      makePairKeyList(keys2, keys2, pKeysList22);

      // Both ranges must start absent; every later expectation assumes fresh keys.
      assert _cli.multiGetaLoad(keys1).isEmpty();
      assert _cli.multiGetaLoad(keys2).isEmpty();

      // Copying from absent sources reports NOT_EXIST for every target in keys2, both with and
      // without the flag.
      TMapErrorResult errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD_OR_UDP, false);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys2, makeFailed(ECode.NOT_EXIST));

      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD_OR_UDP, true);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys2, makeFailed(ECode.NOT_EXIST));

      sleep(100);

      assert _cli.multiGetaLoad(keys1).isEmpty();
      assert _cli.multiGetaLoad(keys2).isEmpty();

      assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
      sleep(100);

      assert _cli.multiGetaLoad(keys1).equals(values11);

      errMapResult = _cli.syn_multiCopyKey(pKeysList11, PutPolicy.ADD, false);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);

      // A self-copy with ADD succeeds, but afterwards keys1 is not in the cache, although loading
      // still returns values11.
      assert _cli.multiGetCache(keys1).isEmpty();
      assert _cli.multiGetaLoad(keys1).equals(values11);

      errMapResult = _cli.syn_multiCopyKey(pKeysList11, PutPolicy.ADD, true);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);

      assert _cli.multiGetCache(keys1).isEmpty();
      assert _cli.multiGetaLoad(keys1).equals(values11);

      errMapResult = _cli.syn_multiCopyKey(pKeysList22, PutPolicy.ADD, false);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);
      assert _cli.multiGetaLoad(keys2).isEmpty();

      // copy 2 to 2
      errMapResult = _cli.syn_multiCopyKey(pKeysList22, PutPolicy.ADD, true);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);
      assert _cli.multiGetaLoad(keys2).isEmpty();

      // copy 2 to 1
      errMapResult = _cli.syn_multiCopyKey(pKeysList21, PutPolicy.ADD, false);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST));
      sleep(100);

      assert _cli.multiGetCache(keys1).equals(values11);
      assert _cli.multiGetaLoad(keys2).isEmpty();

      // The same copy with the flag leaves keys1 gone even on load, so keys1 is put back before
      // the next step.
      errMapResult = _cli.syn_multiCopyKey(pKeysList21, PutPolicy.ADD, true);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST));
      sleep(100);

      assert _cli.multiGetaLoad(keys1).isEmpty();
      assert _cli.multiGetaLoad(keys2).isEmpty();

      assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
      sleep(100);

      assert _cli.multiGetaLoad(keys1).equals(values11);
      // copy 1 to 2
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD, false);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);
      assert _cli.multiGetCache(keys1).equals(values11);
      assert _cli.multiGetCache(keys2).isEmpty();
      // The copied values are expected to match values21, which is built with keys2's range and
      // keys1's offset. The cache for keys2 stays empty until it is loaded.
      assert _cli.multiGetaLoad(keys2).equals(values21);

      // keys2 is cleared so the flagged copy below starts from absent targets again.
      assert ZErrorHelper.isSuccess(_cli.multiRemove(keys2));
      sleep(50);
      assert _cli.multiGetaLoad(keys2).isEmpty();

      // copy 1 to 2
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD, true);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);
      assert _cli.multiGetCache(keys1).equals(values11);
      assert _cli.multiGetCache(keys2).isEmpty();
      assert _cli.multiGetaLoad(keys2).equals(values21);
      // keys1 is overwritten with values12 so the next copies can tell old targets from new ones.
      assert ZErrorHelper.isSuccess(_cli.multiPut(listData12, PutPolicy.ADD_OR_UDP));
      sleep(100);

      assert _cli.multiGetaLoad(keys1).equals(values12);
      // copy 1 to 2
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD, true);
      // ADD onto existing targets fails with ALREADY_EXIST and leaves keys2 at values21. UPDATE
      // then overwrites them with values22.
      assert errMapResult.error == makeFailed(ECode.ALREADY_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys2, makeFailed(ECode.ALREADY_EXIST));
      sleep(100);
      assert _cli.multiGetCache(keys1).equals(values12);
      assert _cli.multiGetCache(keys2).equals(values21);
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.UPDATE, true);
      assert errMapResult.error == ECode.C_SUCCESS.getValue();
      assert !errMapResult.isSetErrorMap();
      sleep(100);
      assert _cli.multiGetCache(keys1).equals(values12);
      assert _cli.multiGetCache(keys2).isEmpty();
      assert _cli.multiGetaLoad(keys2).equals(values22);

      assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
      sleep(100);
      assert _cli.multiGetaLoad(keys1).equals(values11);

      // Removing only firstKeys1 leaves the rest cached, matching secondValues11.
      assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys1));
      sleep(50);
      assert _cli.multiGetCache(keys1).equals(secondValues11);
      // UPDATE fails only for pairs whose source was removed. firstKeys2 collects exactly those
      // targets for the error-map check.
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.UPDATE, false);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      for (TPairKey pair : pKeysList12) {
        if (firstKeys1.contains(pair.first)) {
          firstKeys2.add(pair.second);
        }
      }
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), firstKeys2, makeFailed(ECode.NOT_EXIST));
      sleep(100);

      // For a removed source, the target keeps values22. For any other source, the target takes
      // that source's values11 value.
      for (TPairKey pair : pKeysList12) {
        if (firstKeys1.contains(pair.first)) {
          assert _cli.getaLoad(pair.first) == null;
          assert _cli.getaLoad(pair.second).longValue() == values22.get(pair.second).longValue();
        } else {
          assert _cli.getaLoad(pair.first).longValue() == values11.get(pair.first).longValue();
          assert _cli.getaLoad(pair.second).longValue() == values11.get(pair.first).longValue();
        }
      }

      // plus already holds size, so this makes the step 2 * size.
      plus += size;
    }

    // The keys written by all passes are removed once the loop ends.
    clearAll();
    System.out.print("testSynMultiCopyKey successfully!\n");
  }
}
