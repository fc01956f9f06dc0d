package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrCounter64ClientWithCacheTest {
  private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class
      .getSimpleName());
  private final int _from; 
  private final int _to;
  private final int _maxListSize;
  private Random _random;
  

  
  private void testMultiPopCache2(List<String> outFailKeys)
  {
    int size = 2 + _random.nextInt(_maxListSize);
    // Keys are taken in consecutive blocks of 2 to _maxListSize+1 ints, with a fresh random size
    // per block. Example: _from=0, size 3 covers 0..2, and the next block starts at 3. A block
    // that would reach _to is skipped.
    for (int i = _from; i + size < _to; i += size, size = 2 + _random.nextInt(_maxListSize)) {
      List<String> keys = new ArrayList<>(size);
      List<String> firstKeys = new ArrayList<>(size);
      List<TData> listData = new ArrayList<>(size);
      Map<String, Long> values = new HashMap<>(size);
      Map<String, Long> firstValues = new HashMap<>(size);
      Map<String, Long> secondValues = new HashMap<>(size);
      
      // Retry until firstKeys is a proper, non-empty subset of keys. If it were empty or all of
      // keys, the partial pop below could not be told apart from a full pop or a no-op.
      while (firstKeys.isEmpty() || firstKeys.size() == size)
        createData(size, i, i, keys, listData, values, firstKeys, null, firstValues, secondValues);

      // Nothing has been cached yet, so every requested key must come back in outFailKeys in
      // request order. A null outFailKeys skips that check.
      assert _cli.multiPopCache(outFailKeys, keys).isEmpty();
      if (outFailKeys != null) {
        assert outFailKeys.equals(keys);
        outFailKeys.clear();
      }

      assert _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
      // The pauses give the cache writes time to take effect before the next read. Shortening them
      // can make the following asserts flaky.
      sleep(100);

      assert _cli.multiPopCache(outFailKeys, keys).equals(values);
      assert outFailKeys == null || outFailKeys.isEmpty();
      // The pop above must have removed every cached entry, and nothing was stored in the backing
      // store yet. A load therefore finds nothing.
      assert _cli.multiGetaLoad(keys).isEmpty();

      assert ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP));
      sleep(100);

      // multiPut writes only to the store, not the cache, so a cache pop still misses every key.
      assert _cli.multiPopCache(outFailKeys, keys).isEmpty();
      if (outFailKeys != null) {
        assert outFailKeys.equals(keys);
        outFailKeys.clear();
      }

      // This load fills the cache from the store, which the partial pop below relies on.
      assert _cli.multiGetaLoad(keys).equals(values);

      assert _cli.multiPopCache(outFailKeys, firstKeys).equals(firstValues);
      assert outFailKeys == null || outFailKeys.isEmpty();
      sleep(50);
      
      // After firstKeys is popped, only the remaining keys (secondValues) stay cached. The
      // following pop returns them and reports exactly firstKeys as failed.
      assert _cli.multiGetCache(keys).equals(secondValues);
      assert _cli.multiPopCache(outFailKeys, keys).equals(secondValues);
      if (outFailKeys != null) {
        assert outFailKeys.equals(firstKeys);
        outFailKeys.clear();
      }

      sleep(50);
      // After both pops the cache is empty, while the stored values remain for clearAll to remove.
      assert _cli.multiGetCache(keys).isEmpty();
    }

    clearAll();

    System.out.print("testMultiPopCache2 successfully!\n");
  }

  /**
   * Checks syn_swapKey on adjacent key pairs (i, i+1). It reports NOT_EXIST when the swap source
   * is missing, where swapKey below reports success. Each loop step expects both keys to start
   * absent.
   */
  private void testSynSwapKey()
  {
    int step = 2;
    for (int i = _from; i + step < _to; i += step) {
      String key1 = keyFromInt(i);
      String key2 = keyFromInt(i + 1);
      Long v1 = valueFromInt(i);
      Long v2 = valueFromInt(i + 1);

      assert _cli.getaLoad(key1) == null;
      assert _cli.getaLoad(key2) == null;
      // The third argument selects swap direction: false behaves as key2 into key1, true as key1
      // into key2. With both keys empty, either direction fails.
      assert _cli.syn_swapKey(key1, key2, false) == makeFailed(ECode.NOT_EXIST);
      assert _cli.syn_swapKey(key1, key2, true) == makeFailed(ECode.NOT_EXIST);
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.put(key1, v1, PutPolicy.ADD_OR_UDP));
      sleep(100); assert _cli.getaLoad(key1).longValue() == v1.longValue();
      // key2 is empty, so the false direction has no source. The cached key1 is left in place, as
      // the getCache check shows.
      assert _cli.syn_swapKey(key1, key2, false) == makeFailed(ECode.NOT_EXIST);
      sleep(100); assert _cli.getCache(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;
      assert _cli.syn_swapKey(key1, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2) == null;
      // A successful swap drops both keys from the cache, so getaLoad must reload key2 from the
      // store.
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      assert _cli.syn_swapKey(key1, key2, false) == makeFailed(ECode.NOT_EXIST);
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2).longValue() == v1.longValue();
      assert _cli.syn_swapKey(key1, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;

      // Swapping a key with itself always succeeds, even when the key is absent (see key2 below).
      // It also evicts the key from the cache.
      assert _cli.syn_swapKey(key1, key1, false) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.syn_swapKey(key1, key1, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();

      assert _cli.syn_swapKey(key2, key2, false) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getaLoad(key2) == null;
      assert _cli.syn_swapKey(key2, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.put(key2, v2, PutPolicy.ADD_OR_UDP));
      sleep(100); assert _cli.getaLoad(key2).longValue() == v2.longValue();
      // With both keys present, the values are exchanged and both cache entries are invalidated.
      assert _cli.syn_swapKey(key1, key2, false) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key1).longValue() == v2.longValue();
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      assert _cli.syn_swapKey(key1, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2).longValue() == v2.longValue();
    }

    clearAll();

    System.out.print("testSynSwapKey successfully!\n");
  }

  /**
   * Runs the same sequence as testSynSwapKey, but swapKey always reports success, even when the
   * source key is missing.
   */
  private void testSwapKey() 
  {
    int step = 2;
    for (int i = _from; i + step < _to; i += step) {
      String key1 = keyFromInt(i);
      String key2 = keyFromInt(i + 1);
      Long v1 = valueFromInt(i);
      Long v2 = valueFromInt(i + 1);
      
      assert _cli.getaLoad(key1) == null;
      assert _cli.getaLoad(key2) == null;
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, false));
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, true));
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.put(key1, v1, PutPolicy.ADD_OR_UDP));
      sleep(100); assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, false));
      // A swap with a missing source still invalidates key1 in the cache while keeping its stored
      // value.
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, true));
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, false));
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, true));
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key1, false));
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key1, true));
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();

      assert ZErrorHelper.isSuccess(_cli.swapKey(key2, key2, false));
      sleep(100); assert _cli.getaLoad(key2) == null;
      assert ZErrorHelper.isSuccess(_cli.swapKey(key2, key2, true));
      sleep(100); assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.put(key2, v2, PutPolicy.ADD_OR_UDP));
      sleep(100); assert _cli.getaLoad(key2).longValue() == v2.longValue();
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, false));
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key1).longValue() == v2.longValue();
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, true));
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2).longValue() == v2.longValue();
    }

    clearAll();

    System.out.print("testSwapKey successfully!\n");
  }
}
