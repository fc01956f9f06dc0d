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
    /**
     * All test methods share one cache-backed client, so every round must leave its keys removed
     * for the next method's "initially absent" checks to hold.
     */
    private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
    private final int _from, _to, _maxListSize;
    private Random _random;

    /**
     * Each round uses the adjacent pair i and i+1 and walks one value through every swap mode. It
     * also swaps a key with itself, and checks afterwards that the cache entry is gone and the
     * stored value is unchanged.
     */
    private void testOwSwapKey() {
        // Step 2 keeps the pairs of successive rounds disjoint, for example (from, from+1) and
        // then (from+2, from+3).
        int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            String key1 = StrCounter64ClientWithCacheTest.keyFromInt(i);
            String key2 = StrCounter64ClientWithCacheTest.keyFromInt(i + 1);
            Long value1 = StrCounter64ClientWithCacheTest.valueFromInt(i);
            Long value2 = StrCounter64ClientWithCacheTest.valueFromInt(i + 1);

            assert(_cli.getaLoad(key1) == null);
            assert(_cli.getaLoad(key2) == null);

            // With both keys absent, swap reports success whether the flag is false or true.
            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, false)));
            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key1) == null);
            assert(_cli.getaLoad(key2) == null);

            assert(ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key1).longValue() == value1.longValue());

            // With the flag false and key2 absent, the value stays on key1. The key1 cache entry
            // is still dropped, as line 52 checks.
            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, false)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getaLoad(key1).longValue() == value1.longValue());
            assert(_cli.getaLoad(key2) == null);

            // With the flag true, a missing partner is accepted, so the value moves to key2 and
            // key1 becomes empty.
            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key1) == null);
            assert(_cli.getCache(key2) == null);
            assert(_cli.getaLoad(key2).longValue() == value1.longValue());

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, false)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key1) == null);
            assert(_cli.getCache(key2) == null);
            assert(_cli.getaLoad(key2).longValue() == value1.longValue());

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getaLoad(key1).longValue() == value1.longValue());
            assert(_cli.getaLoad(key2) == null);

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key1, false)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getaLoad(key1).longValue() == value1.longValue());

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key1, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getaLoad(key1).longValue() == value1.longValue());

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key2, key2, false)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key2) == null);

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key2, key2, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key2) == null);

            assert(ZErrorHelper.isSuccess(_cli.put(key2, value2, PutPolicy.ADD_OR_UDP)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key2).longValue() == value2.longValue());

            // When both keys exist, either flag exchanges the two values and drops both cache
            // entries.
            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, false)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getCache(key2) == null);
            assert(_cli.getaLoad(key1).longValue() == value2.longValue());
            assert(_cli.getaLoad(key2).longValue() == value1.longValue());

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getCache(key2) == null);
            assert(_cli.getaLoad(key1).longValue() == value1.longValue());
            assert(_cli.getaLoad(key2).longValue() == value2.longValue());
        }

        clearAll();
        System.out.print("testOwSwapKey successfully!\n");
    }

    /**
     * Batch version of the swap checks. Each round pairs keys1 with keys2, positionally through
     * makePairKeyList, and ends with a partial-failure case.
     */
    private void testSynMultiSwapKey(int minListSize) {
        // These checks run only when the JVM is started with assertions enabled; otherwise every
        // assert here is skipped.
        assert(minListSize >= 2);
        TMapErrorResult errMapResult;
        // size ranges over [minListSize, minListSize + _maxListSize/2 - 1]. nextInt needs a
        // positive bound, so _maxListSize must be at least 2.
        int size = minListSize + _random.nextInt(_maxListSize / 2);
        // The update order matters. The new size is drawn first, then i advances by plus, which
        // the body has raised to cover both ranges, and only then does plus take the new size. For
        // example, with size 3 the first round uses keys i..i+2 and i+3..i+5, and the next round
        // starts at i+6.
        for (int i = _from, plus = size; i + size < _to; size = minListSize + _random.nextInt(_maxListSize / 2), i += plus, plus = size) {
            List<String> keys1 = new ArrayList<String>(size);
            List<TData> listData11 = new ArrayList<TData>(size);
            Map<String, Long> values11 = new HashMap<String, Long>(size);
            Map<String, Long> values12 = new HashMap<String, Long>(size);
            createData(size, i, i, keys1, listData11, values11);

            // Stop when the second key range would run past _to.
            if (i + plus + size >= _to)
                break;

            List<String> keys2 = new ArrayList<String>(size);
            List<String> firstKeys2 = new ArrayList<String>(size);
            List<String> firstKeys1 = new ArrayList<String>(size);
            List<TData> listData22 = new ArrayList<TData>(size);
            Map<String, Long> values21 = new HashMap<String, Long>(size);
            Map<String, Long> values22 = new HashMap<String, Long>(size);
            Map<String, Long> secondValues22 = new HashMap<String, Long>(size);
            // Regenerate until firstKeys2 is non-empty and smaller than size. This way the removal
            // at line 291 leaves some pairs whole and some broken, so both branches at line 308
            // are exercised.
            while (firstKeys2.isEmpty() || firstKeys2.size() == size) {
                createData(size, i + plus, i + plus, keys2, listData22, values22, firstKeys2, null, null, secondValues22);
            }
            // values12 and values21 hold the values expected after a swap in which both sides
            // exist: keys1 take the second range's values, and keys2 take the first range's.
            createData(plus, i, i + plus, null, null, values12);
            createData(size, i + plus, i, null, null, values21);

            List<TPairKey> pKeysList12 = new ArrayList<TPairKey>(size);
            List<TPairKey> pKeysList11 = new ArrayList<TPairKey>(size);
            List<TPairKey> pKeysList22 = new ArrayList<TPairKey>(size);
            makePairKeyList(keys1, keys2, pKeysList12);
            makePairKeyList(keys1, keys1, pKeysList11);
            makePairKeyList(keys2, keys2, pKeysList22);

            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys2).isEmpty());

            // With no values stored, the batch returns NOT_EXIST as its overall error. The per-key
            // map lists every first key.
            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == makeFailed(ECode.NOT_EXIST));
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST)));

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, true);
            assert(errMapResult.error == makeFailed(ECode.NOT_EXIST));
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys2).isEmpty());

            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys1).equals(values11));

            // With the flag false and keys2 absent, the batch fails. The keys1 cache is kept, as
            // line 197 checks, unlike the single-key case.
            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == makeFailed(ECode.NOT_EXIST));
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).equals(values11));
            assert(_cli.multiGetaLoad(keys2).isEmpty());

            // With the flag true, the batch succeeds with no error map, and the values move to
            // keys2.
            errMapResult = _cli.syn_multiSwapKey(pKeysList12, true);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys2).equals(values21));

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == makeFailed(ECode.NOT_EXIST));
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(_cli.multiGetCache(keys2).equals(values21));

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, true);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetaLoad(keys2).isEmpty());

            // Self-pairs succeed for both flags and leave the values unchanged.
            errMapResult = _cli.syn_multiSwapKey(pKeysList11, false);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));

            errMapResult = _cli.syn_multiSwapKey(pKeysList11, true);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));

            errMapResult = _cli.syn_multiSwapKey(pKeysList22, false);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys2).isEmpty());

            errMapResult = _cli.syn_multiSwapKey(pKeysList22, true);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys2).isEmpty());

            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData22, PutPolicy.ADD_OR_UDP)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetaLoad(keys2).equals(values22));

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values12));
            assert(_cli.multiGetaLoad(keys2).equals(values21));

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, true);
            assert(errMapResult.error == ECode.C_SUCCESS.getValue());
            assert(!errMapResult.isSetErrorMap());

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetaLoad(keys2).equals(values22));

            // Only part of keys2 is removed. The cache for the rest must still match
            // secondValues22.
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys2)));

            StrCounter64ClientWithCacheTest.sleep(50);

            assert(_cli.multiGetCache(keys2).equals(secondValues22));

            // Only pairs whose second key was removed fail. The overall error is still NOT_EXIST,
            // and the other pairs are swapped.
            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST));
            // Collect the first keys of the broken pairs. These are the keys expected in the error
            // map.
            for (final TPairKey pair : pKeysList12) {
                if (firstKeys2.contains(pair.second))
                    firstKeys1.add(pair.first);
            }
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), firstKeys1, (int) ZErrorHelper.mkFail(ECode.NOT_EXIST)));

            StrCounter64ClientWithCacheTest.sleep(100);

            // Broken pairs keep their old value on the first key and nothing on the second. Whole
            // pairs swap, as they did at line 269.
            for (final TPairKey pair : pKeysList12) {
                if (firstKeys2.contains(pair.second)) {
                    assert(_cli.getaLoad(pair.first).longValue() == values11.get(pair.first).longValue());
                    assert(_cli.getaLoad(pair.second) == null);
                } else {
                    assert(_cli.getaLoad(pair.first).longValue() == values22.get(pair.second).longValue());
                    assert(_cli.getaLoad(pair.second).longValue() == values11.get(pair.first).longValue());
                }
            }

            // move past both key ranges used in this round
            plus += size;
        }

        clearAll();
        System.out.print("testSynMultiSwapKey successfully!\n");
    }

}
