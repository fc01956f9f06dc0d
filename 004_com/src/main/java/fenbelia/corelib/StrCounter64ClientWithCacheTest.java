/*
 * Runs a fixed sequence of scenario checks against a string-keyed store of Long counters. The
 * store is reached through a client that keeps a local cache in front of a backend, and at the end
 * through that client's inner, cache-free client. main builds one instance, and run calls
 * clearAll, then each scenario in turn, then exits the JVM. Each scenario builds keys and values
 * from integer ids in [_from, _to) with keyFromInt, valueFromInt and createData, performs a
 * cache-only, backend or combined operation, and pauses between 50 ms and size × 50 ms. It then
 * reads back with getCache, getaLoad or their multi forms to tell what reached the cache and what
 * reached the backend. Scenarios share the one client and the Random that sizes batches and splits
 * keys into a first and a second group, so their order and the clean-up between them matter.
 */
package fenbelia.corelib;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64.thrift.TPairKey;
import com.quadeno.zing.strcounter64.thrift.TValueResult;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64Client;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Exercises StrCounter64ClientWithCache against a live backend; every check is an assert, so the
 * run verifies nothing unless the JVM is started with assertions enabled. Many client calls sit
 * inside an assert as well: without -ea they are never run and the tests print success without
 * touching the store.
 * Each test walks keys from _from upward and expects the store to be empty for those keys on
 * entry. Each test also calls clearAll() at the end, so the next test can start from nothing.
 */
public class StrCounter64ClientWithCacheTest
{

    /**
     * All test methods share one cache-backed client, named after this class, so every round must
     * leave its keys removed for the next method's "initially absent" checks to hold.
     */
    private StrCounter64ClientWithCache _cli;

    /**
     * Half-open range of integer ids the scenarios draw keys from. With 0 and 300 the usable ids
     * are 0..299, but loops written as i + step < _to stop one step short, so a step of 1 visits
     * ids 0..298 and a step of 2 starts its last pair at 296.
     */
    private final int _from;
    private final int _to;

    /**
     * Bounds the random part of each batch size: sizes are a base plus nextInt(_maxListSize), so
     * with 10 and a base of 1 a batch holds 1 to 10 keys. The testMultiGetaLoad* loops keep 2 ×
     * _maxListSize ids in reserve so that two batches still fit.
     */
    private final int _maxListSize;

    /**
     * Read and write batch limits, looked up in configuration under the wrapper client's class and
     * this class's simple name. run passes each of them plus one as the minimum batch size for the
     * large-batch rounds, so with the defaults 50 and 10 those batches start at 51 and 11 keys.
     */
    private final int _maxRdATime;
    private final int _maxWrATime;
    /**
     * Floor that the decrease scenarios plan around: each decrease amount is derived from the gap
     * between a key's value and this floor, so that one decrease fits and a second one would cross
     * it.
     */
    private final int _minValue;

    /**
     * Unseeded, so batch sizes and the first/second split chosen by createData differ on every
     * run, and a failing combination may not come back on the next run.
     */
    private Random _random;

    public StrCounter64ClientWithCacheTest() {
        // The client is named after this class, the same name that serves as the configuration
        // section for the limits read below.
        _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
        _from = 0;
        _to = 300;
        _maxListSize = 10;
        // Both batch limits are looked up under the wrapper client's class, unlike minvalue below,
        // which is looked up under this test class.
        _maxRdATime = ZConfig.Instance.getInt(StrCounter64ClientWithCache.class,
            StrCounter64ClientWithCacheTest.class.getSimpleName(), "maxRdATime", 50);
        _maxWrATime = ZConfig.Instance.getInt(StrCounter64ClientWithCache.class,
            StrCounter64ClientWithCacheTest.class.getSimpleName(), "maxWrATime", 10);
        _minValue = ZConfig.Instance.getInt(StrCounter64ClientWithCacheTest.class,
            StrCounter64ClientWithCacheTest.class.getSimpleName(), "minvalue", 0);
        // With the defaults 0 + 50 + 10 = 60, which is below 300 / 4 = 75, so the check holds. A
        // configured maxRdATime above 64 makes it fail when assertions are enabled; without them
        // the value passes unchecked.
        assert _from < _to;
        assert _from + _maxRdATime + _maxListSize < (_to / 4);
        _random = new Random();
    }

    public static void main(String[] args)
    {
        // The constructor creates the client and reads configuration, then run takes over and ends
        // the process itself.
        StrCounter64ClientWithCacheTest app = new StrCounter64ClientWithCacheTest();
        app.run();
    }

    private void run()
    {
        // Removes anything already stored under these ids, for example by an earlier run that
        // stopped between its writes and its clean-up, because the first checks of the first
        // scenario expect key 0 to be absent.
        clearAll();
        testGetCache();
        testGetaLoad();
        testGetaLoadBg();
        testExistCache();
        testExist();
        testMultiGetCache1();
        // Each overload taking outFailKeys runs twice: with null, only the returned map is
        // checked; with an empty list, the scenario also checks exactly which keys the client
        // added to it.
        testMultiGetCache2(null);
        testMultiGetCache2(new ArrayList<String>());
        testMultiGetaLoad1();
        testMultiGetaLoad2(null);
        testMultiGetaLoad2(new ArrayList<String>());
        testMultiGetaLoadBg1();
        testMultiGetaLoadBg2(null);
        testMultiGetaLoadBg2(new ArrayList<String>());
        testMultiExistCache1();
        testMultiExistCache2(null);
        testMultiExistCache2(new ArrayList<String>());
        // A minimum of 1 gives small batches; _maxRdATime + 1 gives batches larger than the
        // configured read limit, 51 to 60 keys with the defaults, so only a handful of rounds fit
        // in 300 ids.
        testMultiExist(1);
        testMultiExist(_maxRdATime + 1);
        testLoadBg();
        testMultiLoadBg();
        testPutCache();
        testMultiPutCache1();
        testMultiPutCache2(null);
        testMultiPutCache2(new ArrayList<String>());
        testPut();
        testOwPut();
        testSynPut();
        // The multi-write scenarios need at least two keys per batch, so that a batch can be split
        // into a non-empty first group and a non-empty rest. _maxWrATime + 1 gives batches above
        // the configured write limit, 11 to 20 keys with the defaults.
        testSynMultiPut(2);
        testSynMultiPut(_maxWrATime + 1);
        testMultiPut(2);
        testMultiPut(_maxWrATime + 1);
        testOwMultiPut(2);
        testOwMultiPut(_maxWrATime + 1);
        testRemoveCache();
        testMultiRemoveCache1();
        testMultiRemoveCache2(null);
        testMultiRemoveCache2(new ArrayList<String>());
        testSynRemove();
        testRemove();
        testOwRemove();
        testSynMultiRemove(2);
        testSynMultiRemove(_maxWrATime + 1);
        testMultiRemove(2);
        testMultiRemove(_maxWrATime + 1);
        testOwMultiRemove(2);
        testOwMultiRemove(_maxWrATime + 1);
        testPopCache();
        testMultiPopCache1();
        testMultiPopCache2(null);
        testMultiPopCache2(new ArrayList<String>());
        testSynSwapKey();
        testSwapKey();
        testOwSwapKey();
        testSynMultiSwapKey(2);
        testSynMultiSwapKey(_maxWrATime + 1);
        testMultiSwapKey(2);
        testMultiSwapKey(_maxWrATime + 1);
        testOwMultiSwapKey(2);
        testOwMultiSwapKey(_maxWrATime + 1);
        testSynCopyKey();
        testCopyKey();
        testOwCopyKey();
        testSynMultiCopyKey(2);
        testSynMultiCopyKey(_maxWrATime + 1);
        testMultiCopyKey(2);
        testMultiCopyKey(_maxWrATime + 1);
        testOwMultiCopyKey(2);
        testOwMultiCopyKey(_maxWrATime + 1);
        testSynIncrease();
        testIncrease();
        testOwIncrease();
        testSynDecrease();
        testDecrease();
        testOwDecrease();
        // These two use the inner backend client and wait on the server being stopped and started
        // by hand, so they run after the automatic scenarios.
        testReworkAfterRestartingServer();
        testContinueWritingToStoppedServer();
        // Ends the process with status 0 once the last scenario returns, whatever other threads
        // are still alive.
        System.exit(0);
    }

    /**
     * Decimal text of the id, so id 7 becomes key "7" and different ids never share a key.
     */
    public static String keyFromInt(int i)
    {
        return Integer.toString(i);
    }

    /**
     * Offsets the id by 10, so id 7 holds 17. The smallest value in the default range is 10, which
     * keeps each value above the default _minValue of 0, as the decrease scenarios assert.
     */
    public static Long valueFromInt(int i)
    {
        return i + 10L;
    }

    /**
     * Swallows InterruptedException, so an interrupt only cuts the pause short, and the check that
     * follows may then run before the client's work has taken effect.
     */
    public static void sleep(int milliSecs)
    {
        try {
            Thread.sleep(milliSecs);
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Maps an error code onto the non-positive form the client returns: a positive value is
     * negated, and zero or a negative value passes through, so 3 becomes -3 and -3 stays -3.
     */
    public static int makeFailed(ECode err)
    {
        int ret = err.getValue();
        return ret > 0 ? -ret : ret;
    }

    /**
     * Same mapping for a raw int code.
     */
    public static int makeFailed(int err)
    {
        return err > 0 ? -err : err;
    }

    /**
     * Clears the cache, then removes each id in [_from, _to) from the backend one call at a time,
     * then clears the cache again to drop entries that appeared while the removals ran. Ids
     * outside the range are left untouched.
     */
    private void clearAll()
    {
        _cli.clearAll();
        for (int i = _from; i < _to; ++i) {
            _cli.remove(keyFromInt(i));
        }
        _cli.clearAll();
    }

    /**
     * Shorter form that fills only keys, listData and values and passes null for every split
     * output, so no first/second grouping is made.
     */
    private void createData(int size, int iKey, int iVal, List<String> keys, List<TData> listData, Map<String, Long> values)
    {
        createData(size, iKey, iVal, keys, listData, values, null, null, null, null);
    }

    /**
     * Builds size entries whose keys start at id iKey and whose values start at id iVal, writing
     * the same entries into each non-null output, and sorts each entry into a first or second
     * group. Giving iKey and iVal different starts pairs one range's keys with another range's
     * values: size 3, iKey 0 and iVal 3 yield "0"→13, "1"→14, "2"→15.
     */
    private void createData(int size, int iKey, int iVal, List<String> keys, List<TData> listData, Map<String, Long> values,
        List<String> firstKeys,
        List<String> secondKeys,
        Map<String, Long> firstValues,
        Map<String, Long> secondValues)
    {
        // Nothing to fill, so no Random draws are taken either.
        if (keys == null && listData == null && values == null &&
            firstKeys == null && secondKeys == null &&
            firstValues == null && secondValues == null)
            return;
        // Outputs are cleared first. A caller that retries until the split suits it therefore sees
        // only the last attempt, and a second call that reuses keys and values replaces the
        // previous batch instead of appending to it.
        if (keys != null)
            keys.clear();
        if (listData != null)
            listData.clear();
        if (values != null)
            values.clear();
        if (firstKeys != null)
            firstKeys.clear();
        if (secondKeys != null)
            secondKeys.clear();
        if (firstValues != null)
            firstValues.clear();
        if (secondValues != null)
            secondValues.clear();
        // Key id and value id advance together, so entry j always pairs key iKey + j with value
        // iVal + j + 10.
        for (int j = 0; j < size; ++j) {
            String key = keyFromInt(iKey + j);
            Long value = valueFromInt(iVal + j);
            if (keys != null)
                keys.add(key);
            if (listData != null)
                listData.add(new TData(key, value));
            if (values != null)
                values.put(key, value);
            // Entry 0 always goes to the first group, so that group is never empty when size is at
            // least 1; each later entry joins it when nextInt() is even. Callers that retry while
            // the first group holds every key would loop forever at size 1, and at size n they
            // retry with chance 1 in 2^(n-1), which is why those scenarios use batches of at least
            // two.
            if ((j == 0) || (_random.nextInt() % 2 == 0)) {
                if (firstKeys != null)
                    firstKeys.add(key);
                if (firstValues != null)
                    firstValues.put(key, value);
            } else {
                if (secondKeys != null)
                    secondKeys.add(key);
                if (secondValues != null)
                    secondValues.put(key, value);
            }
        }
    }

    /**
     * Pairs keys1[i] with keys2[i] into pKeysList after clearing it. Both lists must have the same
     * length, so the swap and copy scenarios build both of their batches with one size.
     */
    private void makePairKeyList(List<String> keys1, List<String> keys2, List<TPairKey> pKeysList)
    {
        assert keys1.size() == keys2.size();
        pKeysList.clear();
        for (int i = 0; i < keys1.size(); ++i)
            pKeysList.add(new TPairKey(keys1.get(i), keys2.get(i)));
    }

    /**
     * Checks by assertion that both collections have the same size and that each item of c1 is in
     * c2, then returns true so the call can sit inside an outer assert. Without assertions enabled
     * nothing is compared.
     */
    private <E> boolean equalsNotCareOrder(Collection<E> c1, Collection<E> c2)
    {
        assert c1.size() == c2.size();
        for (E item : c1)
            assert c2.contains(item);
        return true;
    }

    /**
     * Returns false for a null map, so the enclosing assert fails. Otherwise it asserts that the
     * map's keys are exactly keys, in any order, and that each key carries errCode.
     */
    private boolean contains(Map<String, Integer> errorMap, List<String> keys, int errCode)
    {
        if (errorMap == null)
            return false;
        assert equalsNotCareOrder(errorMap.keySet(), keys);
        for (Integer i : errorMap.values()) {
            assert i == errCode;
        }
        return true;
    }

    private boolean contains(Map<String, Long> kvMap, List<String> keys, Long expectedValue)
    {
        if (kvMap == null)
            return false;
        assert equalsNotCareOrder(kvMap.keySet(), keys);
        for (Long value : kvMap.values()) {
            if (expectedValue == null) {
                assert value == null;
                continue;
            }
            assert value.longValue() == expectedValue;
        }
        return true;
    }

    /**
     * Checks that getCache sees only what putCache placed: for each id from 0 to 298 the key is
     * cached, read, evicted, and then written to the backend, where getCache must still find
     * nothing.
     */
    private void testGetCache()
    {
        // Test get
        int plus = 1, i;
        // With plus 1 the last id visited is 298, since 299 + 1 is not below 300.
        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert _cli.getCache(key) == null;

            _cli.putCache(key, value, PutPolicy.ADD_OR_UDP);
            // The pause lets the cache write take effect before it is read back.
            sleep(100);
            assert _cli.getCache(key).longValue() == value.longValue();

            _cli.removeCache(key);
            assert _cli.getCache(key) == null;

            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            // A backend write does not fill the cache, so the cached read stays null even though
            // the key now exists in the backend until clearAll removes it.
            assert _cli.getCache(key) == null;
        }
        clearAll();
        System.out.print("testGetCache successfully!\n");
    }

    /**
     * Walks ids in pairs, 0/1 up to 296/297: key1 lives only in the cache and key2 only in the
     * backend, which shows where getaLoad finds each one.
     */
    private void testGetaLoad()
    {
        // Test get
        int plus = 2, i;
        for (i = _from; i + plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i + 1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i + 1);
            assert _cli.getaLoad(key1) == null;

            _cli.putCache(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(100);
            // getaLoad answers from the cache when the key is there, even though the backend has
            // never held key1.
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            _cli.removeCache(key1);
            sleep(50);
            // With the cache entry gone and the backend empty, getaLoad has nowhere to load key1
            // from, and key2 is still absent everywhere.
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;
            _cli.put(key2, value2, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
            // getaLoad fetched key2 from the backend, and this cache read shows the loaded value
            // stayed in the cache.
            assert _cli.getCache(key2).longValue() == value2.longValue();
            assert _cli.getaLoad(key2).longValue() == value2.longValue();

            _cli.removeCache(key2);
            sleep(50);
            assert _cli.getCache(key2) == null;
            // After the eviction getaLoad goes back to the backend and returns the same value.
            assert _cli.getaLoad(key2).longValue() == value2.longValue();

            _cli.remove(key2);
            sleep(50);
            // remove takes key2 out of the backend and out of the cache, so there is nothing left
            // to load.
            assert _cli.getaLoad(key2) == null;
        }
        clearAll();
        System.out.print("testGetaLoad successfully!\n");
    }

    /**
     * Same pair layout as testGetaLoad for getaLoadBg, which answers only from the cache and, on a
     * miss, is expected to fetch the key in the background so that a later call finds it.
     */
    private void testGetaLoadBg()
    {
        // Test get
        int plus = 2, i;
        for (i = _from; i + plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i + 1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i + 1);

            assert _cli.getaLoadBg(key1) == null;
            sleep(50);
            // A background attempt for a key absent everywhere leaves nothing behind, so a second
            // call 50 ms later still misses.
            assert _cli.getaLoadBg(key1) == null;
            _cli.putCache(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getaLoadBg(key1).longValue() == value1.longValue();

            _cli.removeCache(key1);
            sleep(50);
            assert _cli.getaLoadBg(key1) == null;
            _cli.put(key2, value2, PutPolicy.ADD_OR_UDP);
            sleep(100);
            // key2 is only in the backend: this call misses and starts the load, and after a 50 ms
            // pause the value is found; the next read repeats the hit from the cache.
            assert _cli.getaLoadBg(key2) == null;
            sleep(50);
            assert _cli.getaLoadBg(key2).longValue() == value2.longValue();
            assert _cli.getaLoadBg(key2).longValue() == value2.longValue();

            _cli.removeCache(key2);
            sleep(50);
            assert _cli.getaLoadBg(key2) == null;
            sleep(50);
            // Eviction followed by a miss starts another background load, which fills the cache
            // again within 50 ms.
            assert _cli.getaLoadBg(key2).longValue() == value2.longValue();

            _cli.remove(key2);
            sleep(50);
            assert _cli.getaLoadBg(key2) == null;
            sleep(50);
            // After remove the backend holds nothing, so the background load started by the miss
            // finds nothing either.
            assert _cli.getaLoadBg(key2) == null;
        }
        clearAll();
        System.out.print("testGetaLoadBg successfully!\n");
    }

    /**
     * existCache reports presence in the cache alone: true after putCache, false after
     * removeCache, and false for a key that exists only in the backend.
     */
    private void testExistCache()
    {
        int plus = 1, i;
        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert !_cli.existCache(key);

            _cli.putCache(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.existCache(key);

            _cli.removeCache(key);
            sleep(50);
            assert !_cli.existCache(key);

            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert !_cli.existCache(key);
        }
        clearAll();
        System.out.print("testExistCache successfully!\n");
    }

    /**
     * exist asks the backend: it returns makeFailed(NOT_EXIST) while the key sits only in the
     * cache, and 0 once put has written it.
     */
    private void testExist()
    {
        int plus = 1, i;
        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert _cli.exist(key) == makeFailed(ECode.NOT_EXIST);

            _cli.putCache(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.exist(key) == makeFailed(ECode.NOT_EXIST);

            _cli.removeCache(key);
            sleep(50);
            assert _cli.exist(key) == makeFailed(ECode.NOT_EXIST);

            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.exist(key) == 0;
        }
        clearAll();
        System.out.print("testExist successfully!\n");
    }

    private void testMultiGetCache1()
    {
        // Test get
        int size = 1 + _random.nextInt(_maxListSize);
        // The for-update draws the next size before advancing i by plus, the size just used, so
        // each batch starts where the previous one ended, and the loop stops once the new batch
        // would reach _to.
        int i, plus;
        for (i = _from; i + size < _to; size = 1 + _random.nextInt(_maxListSize), i += plus) {
            List<String> keys = new ArrayList<String>(size);
            List<String> firstKeys = new ArrayList<String>(size);
            Map<String, Long> values = new HashMap<String, Long>(size);
            Map<String, Long> firstValues = new HashMap<String, Long>(size);

            // firstKeys and firstValues get id i plus a random share of the rest; they are used at
            // the end to cache part of the batch.
            createData(size, i, i, keys, null, values, firstKeys, null, firstValues, null);

            assert _cli.multiGetCache(keys).isEmpty();

            _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
            // The pause grows with the batch, 50 ms per key, so a 10-key batch waits 500 ms before
            // the read.
            sleep(size * 50);
            assert _cli.multiGetCache(keys).equals(values);

            _cli.multiRemoveCache(keys);
            sleep(50);
            assert _cli.multiGetCache(keys).isEmpty();
            for (int j = 0; j < size; ++j) {
                // Writes each key to the backend one by one, which must not put anything in the
                // cache, as the next empty read confirms.
                _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
            }
            sleep(size * 50);
            assert _cli.multiGetCache(keys).isEmpty();

            // multiLoadBg loads only firstKeys, so after the pause the cached map holds exactly
            // firstValues and the remaining keys still miss.
            assert _cli.multiLoadBg(firstKeys);
            sleep(100);
            assert _cli.multiGetCache(keys).equals(firstValues);

            plus = size;
        }
        clearAll();
        System.out.print("testMultiGetCache1 successfully!\n");
    }

    /**
     * Same steps as testMultiGetCache1 with the overload that also reports misses. The checks use
     * List.equals, so the client must append misses in the order of keys; the list is cleared
     * after each check because the next call adds to it.
     */
    private void testMultiGetCache2(List<String> outFailKeys)
    {
        // Test get
        int size = 1 + _random.nextInt(_maxListSize);
        int i, plus;
        for (i = _from; i + size < _to; size = 1 + _random.nextInt(_maxListSize), i += plus) {
            List<String> keys = new ArrayList<String>(size);
            List<String> firstKeys = new ArrayList<String>(size);
            List<String> secondKeys = new ArrayList<String>(size);
            Map<String, Long> values = new HashMap<String, Long>(size);
            Map<String, Long> firstValues = new HashMap<String, Long>(size);

            createData(size, i, i, keys, null, values, firstKeys, secondKeys, firstValues, null);

            assert _cli.multiGetCache(outFailKeys, keys).isEmpty();
            if (outFailKeys != null) {
                assert outFailKeys.equals(keys);
                outFailKeys.clear();
            }
            _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
            sleep(size * 50);
            assert _cli.multiGetCache(outFailKeys, keys).equals(values);
            if (outFailKeys != null)
                assert outFailKeys.isEmpty();
            _cli.multiRemoveCache(keys);
            sleep(50);
            assert _cli.multiGetCache(outFailKeys, keys).isEmpty();
            if (outFailKeys != null) {
                assert outFailKeys.equals(keys);
                outFailKeys.clear();
            }
            for (int j = 0; j < size; ++j) {
                _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
            }
            sleep(size * 50);
            assert _cli.multiGetCache(outFailKeys, keys).isEmpty();
            if (outFailKeys != null) {
                assert outFailKeys.equals(keys);
                outFailKeys.clear();
            }
            assert _cli.multiLoadBg(firstKeys);
            sleep(100);
            assert _cli.multiGetCache(outFailKeys, keys).equals(firstValues);
            if (outFailKeys != null) {
                // The misses are the keys multiLoadBg skipped, which createData placed in
                // secondKeys in the same order.
                assert outFailKeys.equals(secondKeys);
                outFailKeys.clear();
            }
            plus = size;
        }
        clearAll();
        System.out.print("testMultiGetCache2 successfully!\n");
    }


    /**
     * Each round uses two consecutive batches: the first lives only in the cache, the second in
     * the backend. The loop keeps 2 × _maxListSize ids in reserve so that both fit; with the
     * defaults, rounds start below id 280.
     */
    private void testMultiGetaLoad1() {
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;
        Map<String, Long> secondValues;
        int size = 1 + _random.nextInt(_maxListSize);

        for (int i = _from, j, plus; i + 2 * _maxListSize < _to; i += plus) {
            // test update two list
            {
                // plus counts the ids this round uses: first one batch, later both.
                plus = 0;

                keys = new ArrayList<String>(size);
                values = new HashMap<String, Long>(size);
                // keys and values are reused for the second batch below; createData clears them
                // there.
                createData(size, i, i, keys, null, values);

                {// init update
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }
                {// update list 1
                    _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                    sleep(size * 50);
                    assert (_cli.multiGetaLoad(keys).equals(values));
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    // The first batch was only ever cached, so once evicted, multiGetaLoad finds
                    // none of it in the backend.
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);

                // Stops the whole scenario when the second batch would run past _to.
                if (i + plus + size >= _to) {
                    break;
                }

                firstKeys = new ArrayList<String>(size);
                secondValues = new HashMap<String, Long>(size);
                // firstKeys gets a random part of the second batch that includes its first key;
                // secondValues gets the values of the other keys.
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                {// init update
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }
                {// update list 2
                    for (j = 0; j < size; ++j) {
                        _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                    }
                    sleep(size * 50);
                    // multiGetaLoad loads the backend values and, as the following multiGetCache
                    // shows, leaves them in the cache.
                    assert (_cli.multiGetaLoad(keys).equals(values));
                }
                {// remove list 1
                    assert (_cli.multiGetCache(keys).equals(values));
                    assert (_cli.multiGetaLoad(keys).equals(values));
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetCache(keys).isEmpty());
                    // After the eviction each key is reloaded from the backend.
                    assert (_cli.multiGetaLoad(keys).equals(values));
                }
                {// remove list 2
                    _cli.multiRemove(firstKeys);
                    sleep(50);
                    // multiRemove deletes firstKeys from the backend and the cache, so only
                    // secondValues can still be loaded.
                    assert (_cli.multiGetaLoad(keys).equals(secondValues));
                }
                {// remove list 3
                    _cli.multiRemove(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }

                // Adds the second batch so the next round starts after both. The next size is
                // drawn here because the loop test on i only checks the 2 × _maxListSize margin.
                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
        }
        {// remove all
            clearAll();
        }
        System.out.print("testMultiGetaLoad1 successfully!\n");
    }


    /**
     * Same rounds as testMultiGetaLoad1 with the overload that reports misses. Here misses are
     * compared without regard to order, unlike the multiGetCache checks.
     */
    private void testMultiGetaLoad2(List<String> outFailKeys) {
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;
        Map<String, Long> secondValues;
        int size = 1 + _random.nextInt(_maxListSize);

        for (int i = _from, j, plus; i + 2 * _maxListSize < _to; i += plus) {
            // test update two list
            {
                plus = 0;

                keys = new ArrayList<String>(size);
                values = new HashMap<String, Long>(size);
                createData(size, i, i, keys, null, values);

                {// init update
                    assert (_cli.multiGetaLoad(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }
                {// update list 1
                    _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                    sleep(size * 50);
                    assert (_cli.multiGetaLoad(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);

                if (i + plus + size >= _to) {
                    break;
                }

                firstKeys = new ArrayList<String>(size);
                secondValues = new HashMap<String, Long>(size);
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                {// init update
                    assert (_cli.multiGetaLoad(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }
                {// update list 2
                    for (j = 0; j < size; ++j) {
                        _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoad(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// remove list 1
                    assert (_cli.multiGetCache(keys).equals(values));
                    assert (_cli.multiGetaLoad(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetCache(keys).isEmpty());
                    assert (_cli.multiGetaLoad(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// remove list 2
                    _cli.multiRemove(firstKeys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(outFailKeys, keys).equals(secondValues));
                    if (outFailKeys != null) {
                        // Only the removed keys are reported as misses; the rest still load.
                        assert (equalsNotCareOrder(outFailKeys, firstKeys));
                        outFailKeys.clear();
                    }
                }
                {// remove list 3
                    _cli.multiRemove(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
        }
        {// remove all
            clearAll();
        }
        System.out.print("testMultiGetaLoad2 successfully!\n");
    }


    /**
     * Rounds as in testMultiGetaLoad1 for multiGetaLoadBg, which answers from the cache and is
     * expected to load misses in the background. Each miss check is followed by a pause and a
     * second call that should see what the load brought in.
     */
    private void testMultiGetaLoadBg1() {
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;
        Map<String, Long> secondValues;
        int size = 1 + _random.nextInt(_maxListSize);

        for (int i = _from, j, plus; i + 2 * _maxListSize < _to; i += plus) {
            // test update two list
            {
                keys = new ArrayList<String>(size);
                values = new HashMap<String, Long>(size);
                createData(size, i, i, keys, null, values);

                {// init update
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                    sleep(size * 50);
                    // Nothing exists in the backend, so the background loads started by the first
                    // call leave the second call empty too.
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                }
                {// update list 1
                    _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                }

                // Unlike testMultiGetaLoad1, plus is set here rather than counted up from zero;
                // either way it holds the first batch size at this point.
                plus = size;
                size = 1 + _random.nextInt(_maxListSize);

                if (i + plus + size >= _to) {
                    break;
                }

                firstKeys = new ArrayList<String>(size);
                secondValues = new HashMap<String, Long>(size);
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                {// init update
                    for (j = 0; j < size; ++j) {
                        _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                    }
                    sleep(size * 50);
                    // The second batch is only in the backend: this call misses all of it and
                    // starts the loads, and after size × 50 ms the whole map is cached.
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// update list 2
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                    sleep(size * 50);
                    // Evicted keys miss once, then come back from the backend after the pause.
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// remove list 2
                    _cli.multiRemove(firstKeys);
                    sleep(50);
                    // multiRemove also drops the removed keys from the cache, so the immediate
                    // answer already equals secondValues, and the background load cannot bring
                    // them back.
                    assert (_cli.multiGetaLoadBg(keys).equals(secondValues));
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(keys).equals(secondValues));
                }
                {// remove list 3
                    _cli.multiRemove(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
        }
        {// remove all
            clearAll();
        }
        System.out.print("testMultiGetaLoadBg1 successfully!\n");
    }


    /**
     * testMultiGetaLoadBg1 with the miss-reporting overload; after each call the list holds the
     * keys that were not cached at that moment.
     */
    private void testMultiGetaLoadBg2(List<String> outFailKeys) {
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;
        Map<String, Long> secondValues;
        int size = 1 + _random.nextInt(_maxListSize);

        for (int i = _from, j, plus; i + 2 * _maxListSize < _to; i += plus) {
            // test update two list
            {
                keys = new ArrayList<String>(size);
                values = new HashMap<String, Long>(size);
                createData(size, i, i, keys, null, values);

                {// init update
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }
                {// update list 1
                    _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }

                plus = size;
                size = 1 + _random.nextInt(_maxListSize);

                if (i + plus + size >= _to) {
                    break;
                }

                firstKeys = new ArrayList<String>(size);
                secondValues = new HashMap<String, Long>(size);
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                {// init update
                    for (j = 0; j < size; ++j) {
                        _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// update list 2
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        assert (outFailKeys.isEmpty());
                    }
                }
                {// remove list 2
                    _cli.multiRemove(firstKeys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).equals(secondValues));
                    if (outFailKeys != null) {
                        // Both before and after the pause the removed keys are the only misses,
                        // since the backend no longer holds them.
                        assert (equalsNotCareOrder(outFailKeys, firstKeys));
                        outFailKeys.clear();
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).equals(secondValues));
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, firstKeys));
                        outFailKeys.clear();
                    }
                }
                {// remove list 3
                    _cli.multiRemove(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(outFailKeys, keys).isEmpty());
                    if (outFailKeys != null) {
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
        }
        {// remove all
            clearAll();
        }
        System.out.print("testMultiGetaLoadBg2 successfully!\n");
    }


    ////////////////////////////////////////////////////////////////////////

    private void testMultiExistCache1() {
        // Batches of 1 to 10 ids, advancing as in testMultiGetCache1. multiExistCache returns the
        // cached keys as a list compared with List.equals, so they must come back in the order of
        // keys.
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;

        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from, j, plus; i + size < _to; i += plus, size = 1 + _random.nextInt(_maxListSize)) {
            // method multiExistCache(List<String> keys)
            keys = new ArrayList<String>(size);
            firstKeys = new ArrayList<String>(size);
            values = new HashMap<String, Long>(size);
            createData(size, i, i, keys, null, values, firstKeys, null, null, null);

            {// init update
                assert (_cli.multiExistCache(keys).isEmpty());
            }
            {// update list
                _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                sleep(size * 50);
                // Every key of the batch was cached by multiPutCache, so the whole list comes
                // back.
                assert (_cli.multiExistCache(keys).equals(keys));
            }
            {// remove list
                _cli.multiRemoveCache(keys);
                sleep(50);
                assert (_cli.multiExistCache(keys).isEmpty());
            }
            {// init update
                for (j = 0; j < size; ++j) {
                    _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                }
                sleep(size * 50);
                // Keys written only to the backend are not reported, because the check looks at
                // the cache alone.
                assert (_cli.multiExistCache(keys).isEmpty());
            }
            {// update list
                assert (_cli.multiLoadBg(firstKeys));
                sleep(100);
                // firstKeys keeps the order of keys, so after loading only them the returned list
                // equals firstKeys.
                assert (_cli.multiExistCache(keys).equals(firstKeys));
            }
            plus = size;
        }
        clearAll();
        System.out.print("testMultiExistCache1 successfully!\n");
    }


    /**
     * Same steps with the overload that also lists the keys not found in the cache, again in the
     * order of keys.
     */
    private void testMultiExistCache2(List<String> outFailKeys) {
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;
        List<String> secondKeys;

        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from, j, plus; i + size < _to; i += plus, size = 1 + _random.nextInt(_maxListSize)) {
            // method multiExistCache(List<String> outFailKeys, List<String> keys)
            keys = new ArrayList<String>(size);
            firstKeys = new ArrayList<String>(size);
            secondKeys = new ArrayList<String>(size);
            values = new HashMap<String, Long>(size);
            createData(size, i, i, keys, null, values, firstKeys, secondKeys, null, null);

            {// init update
                assert (_cli.multiExistCache(outFailKeys, keys).isEmpty());
                if (outFailKeys != null) {
                    assert (outFailKeys.equals(keys));
                    outFailKeys.clear();
                }
            }
            {// update list
                _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                sleep(size * 50);
                assert (_cli.multiExistCache(outFailKeys, keys).equals(keys));
                if (outFailKeys != null) {
                    assert (outFailKeys.isEmpty());
                }
            }
            {// remove list
                _cli.multiRemoveCache(keys);
                sleep(50);
                assert (_cli.multiExistCache(outFailKeys, keys).isEmpty());
                if (outFailKeys != null) {
                    assert (outFailKeys.equals(keys));
                    outFailKeys.clear();
                }
            }
            {// init update
                for (j = 0; j < size; ++j) {
                    _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                }
                sleep(size * 50);
                assert (_cli.multiExistCache(outFailKeys, keys).isEmpty());
                if (outFailKeys != null) {
                    assert (outFailKeys.equals(keys));
                    outFailKeys.clear();
                }
            }
            {// update list
                assert (_cli.multiLoadBg(firstKeys));
                sleep(100);
                assert (_cli.multiExistCache(outFailKeys, keys).equals(firstKeys));
                if (outFailKeys != null) {
                    // The keys that were not loaded are exactly secondKeys.
                    assert (outFailKeys.equals(secondKeys));
                    outFailKeys.clear();
                }
            }
            plus = size;
        }
        clearAll();
        System.out.print("testMultiExistCache2 successfully!\n");
    }

    
    // -------------------------------------------------------------------------------------------
    private void testMultiExist(int minListSize)
    {
        // Batch sizes start at minListSize, so run exercises both small batches and batches above
        // the read limit. Each batch passes through cache-only, backend and partial-removal
        // states, and multiExist is expected to judge by the backend alone.
        int size = minListSize + _random.nextInt(_maxListSize);
        int i = _from;
        while (i + size < _to) {
            List<String> keys = new ArrayList<>(size);
            List<String> firstKeys = new ArrayList<>(size);
            Map<String, Long> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values, firstKeys, null, null, null);
            
            TMapErrorResult errMapResult = _cli.multiExist(keys);
            // Any missing key sets the overall error to NOT_EXIST, and the error map names each
            // missing key with that same code.
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), keys, makeFailed(ECode.NOT_EXIST));
            
            _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
            
            sleep(size*50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            // Keys held only in the cache still count as missing.
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), keys, makeFailed(ECode.NOT_EXIST));
            
            _cli.multiRemoveCache(keys);
            
            sleep(  50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), keys, makeFailed(ECode.NOT_EXIST));
            
            for (int j=0; j<size; ++j)
                _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
            
            sleep(size*50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == ECode.C_SUCCESS.getValue();
            // With each key in the backend the call succeeds and carries no error map at all.
            assert !errMapResult.isSetErrorMap();
            
            assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys));
            
            sleep(  50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), firstKeys, makeFailed(ECode.NOT_EXIST));
            
            // The next batch starts right after this one; i + size < _to is tested again with the
            // new size.
            i += size;
            size = minListSize + _random.nextInt(_maxListSize);
        }
        
        clearAll();
        
        System.out.print("testMultiExist successfully!\n");
    }

    
    // -------------------------------------------------------------------------------------------
    private void testLoadBg()
    {
        // Checks loadBg's boolean at each stage: true for the first request on a missing key,
        // false for the next one, true again once the backend holds the key, and false when the
        // value is already cached. The cache reads show what each load brought in.
        int i = _from;
        int plus = 1;
        while (i + plus < _to) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.loadBg(key);
            
            sleep(100);
            
            // A background load of a key absent from the backend caches nothing.
            assert _cli.getCache(key) == null;
            
            assert _cli.loadBg(key) == false;
            
            sleep(100);
            
            assert _cli.getCache(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            
            // put does not reach the cache, so nothing is cached until another background load
            // runs.
            assert _cli.getCache(key) == null;
            
            assert _cli.loadBg(key);
            
            sleep(100);
            
            // The load started after the backend write has filled the cache.
            assert _cli.getCache(key).longValue() == value.longValue();
            
            assert _cli.loadBg(key) == false;
            
            sleep(100);
            
            // The refused request leaves the cached value as it was.
            assert _cli.getCache(key).longValue() == value.longValue();
            
            i += plus;
        }
        
        clearAll();
        
        System.out.print("testLoadBg successfully!\n");
    }


    /**
     * Batches of 1 to 10 ids. Unlike loadBg, multiLoadBg is expected to return true on each call
     * here, whether the keys are missing, present only in the backend or already cached.
     */
    private void testMultiLoadBg()
    {
        int size = 1 + _random.nextInt(_maxListSize);
        int i = _from;
        while (i + size < _to) {
            List<String> keys = new ArrayList<>(size);
            List<String> firstKeys = new ArrayList<>(size);
            List<String> secondKeys = new ArrayList<>(size);
            List<TData> listData = new ArrayList<>(size);
            Map<String, Long> values = new HashMap<>(size);
            Map<String, Long> secondValues = new HashMap<>(size);
            createData(size, i, i, keys, listData, values, firstKeys, secondKeys, null, secondValues);

            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).isEmpty();
            
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).isEmpty();
            
            // multiPut writes the whole batch to the backend without touching the cache, as the
            // next empty read confirms.
            assert ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).isEmpty();
            
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).equals(values);
            
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).equals(values);
            
            assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys));
            
            sleep(  50);
            
            // Removing firstKeys from the backend also removes them from the cache, leaving
            // secondValues cached.
            assert _cli.multiGetCache(keys).equals(secondValues);
            
            assert _cli.multiLoadBg(keys);
            
            sleep(size*50);
            
            assert _cli.multiGetCache(secondKeys).equals(secondValues);
            // Reloading the whole batch brings back only the second group, because the first group
            // no longer exists in the backend.
            assert _cli.multiGetCache(firstKeys).isEmpty();
            
            i += size;
            size = 1 + _random.nextInt(_maxListSize);
        }
        
        clearAll();
        
        System.out.print("testMultiLoadBg successfully!\n");
    }


    /**
     * Runs putCache under each policy on id pairs: ADD fails on a cached key, UPDATE fails on an
     * uncached key, and ADD_OR_UDP writes in both cases, with a rejected write leaving the cached
     * value as it was. A last step checks the overload with a lifetime argument.
     */
    private void testPutCache()
    {
        int i = _from;
        int plus = 2;
        while (i + plus < _to) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);

            assert _cli.getCache(key1) == null;
            assert _cli.putCache(key1, value1, PutPolicy.ADD);
            
            sleep(100);
            
            assert _cli.getCache(key1).longValue() == value1.longValue();
            // ADD returns false because key1 is already cached, and the value stays value1.
            assert _cli.putCache(key1, value2, PutPolicy.ADD) == false;
            
            sleep(100);
            
            assert _cli.getCache(key1).longValue() == value1.longValue();
            // UPDATE succeeds because key1 is cached, replacing value1 with value2.
            assert _cli.putCache(key1, value2, PutPolicy.UPDATE);
            
            sleep(100);
            
            assert _cli.getCache(key1).longValue() == value2.longValue();
            // UPDATE returns false because key2 is not cached, and nothing is written.
            assert _cli.putCache(key2, value2, PutPolicy.UPDATE) == false;
            
            sleep(100);
            
            assert _cli.getCache(key2) == null;
            assert _cli.putCache(key2, value2, PutPolicy.ADD_OR_UDP);
            
            sleep(100);
            
            assert _cli.getCache(key2).longValue() == value2.longValue();
            // ADD_OR_UDP also overwrites an existing entry, here value2 with value1.
            assert _cli.putCache(key2, value1, PutPolicy.ADD_OR_UDP);
            
            sleep(100);

            assert _cli.getCache(key2).longValue() == value1.longValue();
            
            i += plus;
        }
        
        // Reuses id _from after the loop; the eviction makes sure its entry comes only from the
        // lifetime-limited write below.
        String key = keyFromInt(_from);
        Long value = valueFromInt(_from);
        _cli.removeCache(key);
        
        sleep( 50);
        
        assert _cli.getCache(key) == null;
        
        // The extra argument 1 limits the entry's lifetime: the value is readable after 100 ms and
        // expected gone after a further 1500 ms.
        assert _cli.putCache(key, value, 1, PutPolicy.ADD_OR_UDP);
        
        sleep( 100);
        
        assert _cli.getCache(key).longValue() == value.longValue();
        
        sleep(1500);
        
        assert _cli.getCache(key) == null;
        
        clearAll();
        
        System.out.print("testPutCache successfully!\n");
    }


    /**
     * Each round builds two adjacent batches of 2 to 11 ids and several value maps for them, then
     * drives multiPutCache through each policy. values12 holds keys1 with the second range's
     * values and values21 holds keys2 with the first range's values, so each overwrite visibly
     * changes every value.
     */
    private void testMultiPutCache1()
    {
        int size = 2 + _random.nextInt(_maxListSize);
        int i = _from;
        while (i + size < _to) {
            List<String> keys1 = new ArrayList<>(size);
            List<TData> listData11 = new ArrayList<>(size);
            List<TData> listData12 = new ArrayList<>(size);
            Map<String, Long> values11 = new HashMap<>(size);
            Map<String, Long> values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            
            int plus = size;
            size = 2 + _random.nextInt(_maxListSize);
            // Ends the scenario when the second batch would cross _to.
            if (i + plus + size >= _to) break;
            
            List<String> keys2 = new ArrayList<>(size);
            List<String> firstKeys2 = new ArrayList<>(size);
            List<TData> listData22 = new ArrayList<>(size);
            List<TData> listData21 = new ArrayList<>(size);
            Map<String, Long> values21 = new HashMap<>(size);
            Map<String, Long> values22 = new HashMap<>(size);
            Map<String, Long> secondValues21 = new HashMap<>(size);
            
            createData(size, i+plus, i+plus, keys2, listData22, values22);
            // plus and size are the two batch lengths, so values12 covers keys1 and values21 below
            // covers keys2. With plus 3, size 4 and i 0, values12 maps "0"→13, "1"→14, "2"→15 and
            // values21 maps "3"→10 through "6"→13.
            createData(plus, i, i+plus, null, listData12, values12);
            
            // retry until only some of the keys, but not none and not all, fall into firstKeys2
            while (firstKeys2.isEmpty() || firstKeys2.size() == size) 
                createData(size, i+plus, i, null, listData21, values21, firstKeys2, null, null, secondValues21);

            assert _cli.multiGetCache(keys1).isEmpty();
            assert _cli.multiPutCache(values11, PutPolicy.ADD);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            // ADD on keys that are all cached returns false and leaves values11 in place.
            assert _cli.multiPutCache(values12, PutPolicy.ADD) == false;
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            // UPDATE on fully cached keys succeeds and replaces values11 with values12.
            assert _cli.multiPutCache(values12, PutPolicy.UPDATE);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values12);
            // UPDATE on keys none of which are cached returns false and writes nothing.
            assert _cli.multiPutCache(values22, PutPolicy.UPDATE) == false;
            
            sleep(100);
            
            assert _cli.multiGetCache(keys2).isEmpty();
            assert _cli.multiPutCache(values22, PutPolicy.ADD_OR_UDP);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys2).equals(values22);
            // ADD_OR_UDP overwrites the whole cached batch with values21.
            assert _cli.multiPutCache(values21, PutPolicy.ADD_OR_UDP);
            
            sleep(100);

            assert _cli.multiGetCache(keys2).equals(values21);
            // Evicting firstKeys2 leaves exactly secondValues21 cached.
            assert _cli.multiRemoveCache(firstKeys2);
            
            sleep(50);

            assert _cli.multiGetCache(keys2).equals(secondValues21);
            // With part of the batch cached, ADD returns false overall, yet the evicted keys are
            // added: afterwards the cache again holds all of values21, the kept keys having held
            // those values already.
            assert _cli.multiPutCache(values21, PutPolicy.ADD) == false;
            
            sleep(100);

            assert _cli.multiGetCache(keys2).equals(values21);
            
            // Advances past both batches, e.g. 3 + 4 = 7 ids.
            plus += size;
            i += plus;
            size = 2 + _random.nextInt(_maxListSize);
        }
        
        clearAll();
        
        System.out.print("testMultiPutCache1 successfully!\n");
    }


    /**
     * testMultiPutCache1 with the overload that lists the keys a policy rejected; the list is
     * compared without regard to order and cleared after each failing call.
     */
    private void testMultiPutCache2(List<String> outFailKeys)
    {
        int size = 2 + _random.nextInt(_maxListSize);
        int i = _from;
        while (i + size < _to) {
            List<String> keys1 = new ArrayList<>(size);
            List<TData> listData11 = new ArrayList<>(size);
            List<TData> listData12 = new ArrayList<>(size);
            Map<String, Long> values11 = new HashMap<>(size);
            Map<String, Long> values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            
            int plus = size;
            size = 2 + _random.nextInt(_maxListSize);
            if (i + plus + size >= _to) break;
            
            List<String> keys2 = new ArrayList<>(size);
            List<String> firstKeys2 = new ArrayList<>(size);
            List<String> secondKeys2 = new ArrayList<>(size);
            List<TData> listData22 = new ArrayList<>(size);
            List<TData> listData21 = new ArrayList<>(size);
            Map<String, Long> values21 = new HashMap<>(size);
            Map<String, Long> values22 = new HashMap<>(size);
            Map<String, Long> secondValues21 = new HashMap<>(size);
            
            createData(size, i+plus, i+plus, keys2, listData22, values22);
            createData(plus, i, i+plus, null, listData12, values12);
            
            // retry until only some of the keys, but not none and not all, fall into firstKeys2
            while (firstKeys2.isEmpty() || firstKeys2.size() == size) 
                createData(size, i+plus, i, null, listData21, values21, firstKeys2, secondKeys2, null, secondValues21);

            assert _cli.multiGetCache(keys1).isEmpty();
            assert _cli.multiPutCache(outFailKeys, values11, PutPolicy.ADD);
            
            if (outFailKeys != null) 
                assert outFailKeys.isEmpty();
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            assert _cli.multiPutCache(outFailKeys, values12, PutPolicy.ADD) == false;
            
            if (outFailKeys != null) {
                // Every key was rejected by ADD because all of them were cached.
                assert equalsNotCareOrder(outFailKeys, keys1);
                outFailKeys.clear();
            }
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            assert _cli.multiPutCache(outFailKeys, values12, PutPolicy.UPDATE);
            
            if (outFailKeys != null) 
                assert outFailKeys.isEmpty();
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values12);
            assert _cli.multiPutCache(outFailKeys, values22, PutPolicy.UPDATE) == false;
            
            if (outFailKeys != null) {
                // Every key was rejected by UPDATE because none of them was cached.
                assert equalsNotCareOrder(outFailKeys, keys2);
                outFailKeys.clear();
            }
            
            sleep(100);
            
            assert _cli.multiGetCache(keys2).isEmpty();
            assert _cli.multiPutCache(outFailKeys, values22, PutPolicy.ADD_OR_UDP);
            
            if (outFailKeys != null) 
                assert outFailKeys.isEmpty();
            
            sleep(100);
            
            assert _cli.multiGetCache(keys2).equals(values22);
            assert _cli.multiPutCache(outFailKeys, values21, PutPolicy.ADD_OR_UDP);
            
            if (outFailKeys != null) 
                assert outFailKeys.isEmpty();
            
            sleep(100);

            assert _cli.multiGetCache(keys2).equals(values21);
            assert _cli.multiRemoveCache(firstKeys2);
            
            sleep(50);

            assert _cli.multiGetCache(keys2).equals(secondValues21);
            assert _cli.multiPutCache(outFailKeys, values21, PutPolicy.ADD) == false;
            
            if (outFailKeys != null) {
                // Only the keys still cached are rejected; the evicted first group was added.
                assert equalsNotCareOrder(outFailKeys, secondKeys2);
                outFailKeys.clear();
            }
            
            sleep(100);

            assert _cli.multiGetCache(keys2).equals(values21);
            
            plus += size;
            i += plus;
            size = 2 + _random.nextInt(_maxListSize);
        }
        
        clearAll();
        
        System.out.print("testMultiPutCache2 successfully!\n");
    }


    /**
     * Drives put under each policy on id pairs, checking with three reads that put changes only
     * the backend and drops any cached copy: the cache is empty right after each put, getaLoad
     * returns the backend value, and the cache then holds it.
     */
    private void testPut() {
        final int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            final String key1 = keyFromInt(i);
            final String key2 = keyFromInt(i+1);
            final Long value1 = valueFromInt(i);
            final Long value2 = valueFromInt(i+1);
            assert (_cli.getaLoad(key1) == null);
            // ADD on a missing key stores value1; the returned status is not checked here.
            _cli.put(key1, value1, PutPolicy.ADD); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            // ADD on an existing key leaves value1 in the backend but still clears the copy cached
            // by the previous getaLoad.
            _cli.put(key1, value2, PutPolicy.ADD); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            _cli.put(key1, value2, PutPolicy.UPDATE); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value2.longValue());
            assert (_cli.getCache(key1).longValue() == value2.longValue());

            // UPDATE on a missing key creates nothing.
            _cli.put(key2, value2, PutPolicy.UPDATE); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2) == null);
            assert(_cli.getCache(key2) == null);
            _cli.put(key2, value2, PutPolicy.ADD_OR_UDP); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2).longValue() == value2.longValue());
            assert (_cli.getCache(key2).longValue() == value2.longValue());
            _cli.put(key2, value1, PutPolicy.ADD_OR_UDP); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2).longValue() == value1.longValue());
            assert (_cli.getCache(key2).longValue() == value1.longValue());
        }
        clearAll();
        System.out.print("testPut successfully!\n");
    }


    /**
     * Same sequence and expectations as testPut, using ow_put.
     */
    private void testOwPut() {
        final int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            final String key1 = keyFromInt(i);
            final String key2 = keyFromInt(i+1);
            final Long value1 = valueFromInt(i);
            final Long value2 = valueFromInt(i+1);
            assert (_cli.getaLoad(key1) == null);
            _cli.ow_put(key1, value1, PutPolicy.ADD); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            _cli.ow_put(key1, value2, PutPolicy.ADD); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            _cli.ow_put(key1, value2, PutPolicy.UPDATE); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value2.longValue());
            assert (_cli.getCache(key1).longValue() == value2.longValue());

            _cli.ow_put(key2, value2, PutPolicy.UPDATE); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2) == null);
            assert(_cli.getCache(key2) == null);
            _cli.ow_put(key2, value2, PutPolicy.ADD_OR_UDP); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2).longValue() == value2.longValue());
            assert (_cli.getCache(key2).longValue() == value2.longValue());
            _cli.ow_put(key2, value1, PutPolicy.ADD_OR_UDP); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2).longValue() == value1.longValue());
            assert (_cli.getCache(key2).longValue() == value1.longValue());
        }
        clearAll();
        System.out.print("testOwPut successfully!\n");
    }


    /**
     * Same sequence as testPut with syn_put, whose returned code is checked: C_SUCCESS on a write,
     * makeFailed(ALREADY_EXIST) when ADD meets an existing key, makeFailed(NOT_EXIST) when UPDATE
     * meets a missing one.
     */
    private void testSynPut() {
        final int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            final String key1 = keyFromInt(i);
            final String key2 = keyFromInt(i+1);
            final Long value1 = valueFromInt(i);
            final Long value2 = valueFromInt(i+1);
            assert (_cli.getaLoad(key1) == null);
            assert (_cli.syn_put(key1, value1, PutPolicy.ADD) == ECode.C_SUCCESS.getValue());  sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            assert (_cli.syn_put(key1, value2, PutPolicy.ADD) == makeFailed(ECode.ALREADY_EXIST)); sleep(100);
            // The rejected syn_put keeps the cached value1, unlike the successful writes, which
            // leave the cache empty.
            assert(_cli.getCache(key1).longValue() == value1.longValue());
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            assert (_cli.syn_put(key1, value2, PutPolicy.UPDATE) == ECode.C_SUCCESS.getValue()); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value2.longValue());
            assert (_cli.getCache(key1).longValue() == value2.longValue());

            assert (_cli.syn_put(key2, value2, PutPolicy.UPDATE) == makeFailed(ECode.NOT_EXIST)); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2) == null);
            assert(_cli.getCache(key2) == null);
            assert (_cli.syn_put(key2, value2, PutPolicy.ADD_OR_UDP) == ECode.C_SUCCESS.getValue()); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2).longValue() == value2.longValue());
            assert (_cli.getCache(key2).longValue() == value2.longValue());
            assert (_cli.syn_put(key2, value1, PutPolicy.ADD_OR_UDP) == ECode.C_SUCCESS.getValue()); sleep(100);
            assert(_cli.getCache(key2) == null);
            assert (_cli.getaLoad(key2).longValue() == value1.longValue());
            assert (_cli.getCache(key2).longValue() == value1.longValue());
        }
        clearAll();
        System.out.print("testSynPut successfully!\n");
    }


    /**
     * Rounds of two batches, each at least minListSize keys, run through syn_multiPut under each
     * policy. The result's code and error map are checked: a full success sets no map, and a
     * rejection lists each affected key with the same code as the overall error.
     */
    private void testSynMultiPut(int minListSize) {
        assert (minListSize >= 2);
        int BASE = minListSize;
        int size = BASE+_random.nextInt(_maxListSize);
        ArrayList<String> keys1, keys2;
        ArrayList<TData> listData11, listData12, listData21, listData22;
        HashMap<String, Long> values11, values12, values21, values22, secondValues21;
        int shift = 0;
        // The for-update draws a size, then moves i by shift, the two batch sizes of the round
        // just finished; shift stays 0 only until the first round sets it.
        for (int i = _from; i + size < _to; size = BASE+_random.nextInt(_maxListSize), i += shift) {
            keys1 = new ArrayList<>(size); listData11 = new ArrayList<>(size);
            listData12 = new ArrayList<>(size); values11 = new HashMap<>(size);
            values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            final int lastSize = size;
            size = BASE+_random.nextInt(_maxListSize);
            // Stops when the second batch would run past _to.
            if (i + lastSize + size >= _to) {
                // out of range
                break;
            }
            keys2 = new ArrayList<>(size);
            final ArrayList<String> firstKeys2 = new ArrayList<>(size);
            final ArrayList<String> secondKeys2 = new ArrayList<>(size);
            listData22 = new ArrayList<>(size); listData21 = new ArrayList<>(size);
            values21 = new HashMap<>(size); values22 = new HashMap<>(size);
            secondValues21 = new HashMap<>(size);
            createData(size, i+lastSize, i+lastSize, keys2, listData22, values22);
            // values12 gives keys1 the second range's values, and the retry loop below gives keys2
            // the first range's values in values21 while splitting keys2 into firstKeys2 and
            // secondKeys2.
            createData(lastSize, i, i + lastSize, null, listData12, values12);
            while ( firstKeys2.isEmpty() || firstKeys2.size() == size) {
                createData(size, i+lastSize, i, null, listData21,
                        values21, firstKeys2, secondKeys2, null, secondValues21);
            }

            assert (_cli.multiGetaLoad(keys1).isEmpty()); // not exist
            TMapErrorResult errMapResult = _cli.syn_multiPut(listData11, PutPolicy.ADD);
            assert (errMapResult.error == ECode.C_SUCCESS.getValue());
            assert (!errMapResult.isSetErrorMap());
            sleep(100);
            // A successful write leaves nothing cached for the written keys.
            assert (_cli.multiGetCache(keys1).isEmpty());
            assert (_cli.multiGetaLoad(keys1).equals(values11));
            assert (_cli.multiGetCache(keys1).equals(values11));

            errMapResult = _cli.syn_multiPut(listData12, PutPolicy.ADD);
            assert (errMapResult.error == makeFailed(ECode.ALREADY_EXIST));
            // ADD over an existing batch fails for every key, each listed with ALREADY_EXIST.
            assert (errMapResult.isSetErrorMap() &&
                    contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.ALREADY_EXIST)));
            sleep(100);
            // The rejected write keeps what the previous getaLoad cached.
            assert (_cli.multiGetCache(keys1).equals(values11));
            assert (_cli.multiGetaLoad(keys1).equals(values11));
            assert (_cli.multiGetCache(keys1).equals(values11));

            errMapResult = _cli.syn_multiPut(listData12, PutPolicy.UPDATE);
            assert (errMapResult.error == ECode.C_SUCCESS.getValue());
            assert (!errMapResult.isSetErrorMap());
            sleep(100);
            assert (_cli.multiGetCache(keys1).isEmpty());
            assert (_cli.multiGetaLoad(keys1).equals(values12));
            assert (_cli.multiGetCache(keys1).equals(values12));

            errMapResult = _cli.syn_multiPut(listData22, PutPolicy.UPDATE);
            assert (errMapResult.error == makeFailed(ECode.NOT_EXIST));
            // UPDATE on a missing batch lists every key with NOT_EXIST.
            assert (errMapResult.isSetErrorMap() &&
                    contains(errMapResult.getErrorMap(), keys2, makeFailed(ECode.NOT_EXIST)));
            sleep(100);
            assert (_cli.multiGetCache(keys2).isEmpty());
            assert (_cli.multiGetaLoad(keys2).isEmpty());
            assert (_cli.multiGetCache(keys2).isEmpty());

            errMapResult = _cli.syn_multiPut(listData22, PutPolicy.ADD_OR_UDP);
            assert (errMapResult.error == ECode.C_SUCCESS.getValue());
            assert (!errMapResult.isSetErrorMap());
            sleep(100);
            assert (_cli.multiGetCache(keys2).isEmpty());
            assert (_cli.multiGetaLoad(keys2).equals(values22));
            assert (_cli.multiGetCache(keys2).equals(values22));

            errMapResult = _cli.syn_multiPut(listData21, PutPolicy.ADD_OR_UDP);
            assert (errMapResult.error == ECode.C_SUCCESS.getValue());
            assert (!errMapResult.isSetErrorMap());
            sleep(100);
            assert (_cli.multiGetCache(keys2).isEmpty());
            assert (_cli.multiGetaLoad(keys2).equals(values21));
            assert (_cli.multiGetCache(keys2).equals(values21));

            // Removes the first group from the backend so the next ADD meets a mixed batch.
            _cli.multiRemove(firstKeys2);
            sleep(50);
            assert (_cli.multiGetaLoad(keys2).equals(secondValues21));

            errMapResult = _cli.syn_multiPut(listData21, PutPolicy.ADD);
            assert (errMapResult.error == ZErrorHelper.mkFail(ECode.ALREADY_EXIST));
            // Only the keys that still exist, secondKeys2, are reported; the removed ones are
            // added again, so afterwards all of values21 loads.
            assert (errMapResult.isSetErrorMap() &&
                    contains(errMapResult.getErrorMap(), secondKeys2, makeFailed(ECode.ALREADY_EXIST)));
            sleep(100);
            assert (_cli.multiGetaLoad(keys2).equals(values21));

            // The next round starts after both batches.
            shift = lastSize + size;
        }
        clearAll();
        System.out.print("testSynMultiPut successfully!\n");
    }


    /**
     * testSynMultiPut's scenario with multiPut, which is expected to report success in every case,
     * including ADD on existing keys and UPDATE on missing ones, so only the reads show what each
     * policy did.
     */
    private void testMultiPut(int minListSize) {
        assert(minListSize >= 2);
        int tmpSize1 = minListSize + _random.nextInt(_maxListSize);
        for (int i = _from; i+tmpSize1 < _to; i += tmpSize1, tmpSize1 = minListSize + _random.nextInt(_maxListSize)) {
            int iKey1, iVal1, tmpSize2;
            List<String> keys1, keys2, firstKeys2;
            List<TData> listData11, listData12, listData21, listData22;
            Map<String,Long> values11, values12, values21, values22, secondValues21;

            final int size1 = tmpSize1;

            keys1 = new ArrayList<String>(size1);
            listData11 = new ArrayList<TData>(size1);
            listData12 = new ArrayList<TData>(size1);
            values11 = new HashMap<String, Long>(size1);
            values12 = new HashMap<String, Long>(size1);
            iKey1 = iVal1 = i;
            // keys1 spans ids i to i + size1 - 1 with their own values.
            createData(size1, i, iVal1, keys1, listData11, values11);

            tmpSize2 = minListSize + _random.nextInt(_maxListSize);
            if (i+size1+tmpSize2 >= _to) {
                break;
            }
            final int size2 = tmpSize2;

            keys2 = new ArrayList<String>(size2);
            firstKeys2 = new ArrayList<String>(size2);
            listData22 = new ArrayList<TData>(size2);
            listData21 = new ArrayList<TData>(size2);
            values21 = new HashMap<String, Long>(size2);
            values22 = new HashMap<String, Long>(size2);
            secondValues21 = new HashMap<String, Long>(size2);
            // iKey1 now marks the start of the second batch.
            iKey1 = i+size1;
            createData(size2, iKey1, iKey1, keys2, listData22, values22);
            createData(size1, i, i+size1, null, listData12, values12);
            // Retries until the first group of keys2 is neither empty nor all of keys2.
            while (firstKeys2.isEmpty() || (firstKeys2.size() == size2)) {
                createData(size2, iKey1, i, null, listData21, values21, firstKeys2, null, null, secondValues21);
            }

            // ADD, v1
            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetCache(keys1).equals(values11));

            // ADD, v2
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData12, PutPolicy.ADD)));
            sleep(100);
            // The rejected ADD above still emptied the cache for the batch, while the backend kept
            // values11.
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetCache(keys1).equals(values11));

            // UPDATE, v2
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData12, PutPolicy.UPDATE)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values12));
            assert(_cli.multiGetCache(keys1).equals(values12));

            // UPDATE, invalid keys
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData22, PutPolicy.UPDATE)));
            sleep(100);
            assert(_cli.multiGetCache(keys2).isEmpty());
            // The UPDATE above on the missing batch created nothing.
            assert(_cli.multiGetaLoad(keys2).isEmpty());
            assert(_cli.multiGetCache(keys2).isEmpty());

            // ADD_OR_UPDATE, new keys
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData22, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys2).equals(values22));
            assert(_cli.multiGetCache(keys2).equals(values22));

            // ADD_OR_UPDATE, old keys
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData21, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys2).equals(values21));
            assert(_cli.multiGetCache(keys2).equals(values21));

            // let's make invalid some keys...
            _cli.multiRemove(firstKeys2);
            sleep(50);
            assert(_cli.multiGetaLoad(keys2).equals(secondValues21));

            // ADD, one or more invalid keys
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData21, PutPolicy.ADD)));
            sleep(100);
            // With the first group removed, the ADD above filled those keys again with values21,
            // while the remaining keys already held values21.
            assert(_cli.multiGetaLoad(keys2).equals(values21));

            // next round starts after both key ranges
            tmpSize1 = size1 + size2;
        }

        clearAll();
        System.out.print("testMultiPut successfully!\n");
    }

    /**
     * Same sequence and expectations as testMultiPut, using ow_multiPut.
     */
    private void testOwMultiPut(int minListSize) {
        assert(minListSize >= 2);
        int tmpSize1 = minListSize + _random.nextInt(_maxListSize);
        for (int i = _from; i+tmpSize1 < _to; i += tmpSize1, tmpSize1 = minListSize + _random.nextInt(_maxListSize)) {
            int iKey1, iVal1, tmpSize2;
            List<String> keys1, keys2, firstKeys2;
            List<TData> listData11, listData12, listData21, listData22;
            Map<String,Long> values11, values12, values21, values22, secondValues21;

            final int size1 = tmpSize1;

            keys1 = new ArrayList<String>(size1);
            listData11 = new ArrayList<TData>(size1);
            listData12 = new ArrayList<TData>(size1);
            values11 = new HashMap<String, Long>(size1);
            values12 = new HashMap<String, Long>(size1);
            iKey1 = iVal1 = i;
            createData(size1, i, iVal1, keys1, listData11, values11);

            tmpSize2 = minListSize + _random.nextInt(_maxListSize);
            if (i+size1+tmpSize2 >= _to) {
                break;
            }
            final int size2 = tmpSize2;

            keys2 = new ArrayList<String>(size2);
            firstKeys2 = new ArrayList<String>(size2);
            listData22 = new ArrayList<TData>(size2);
            listData21 = new ArrayList<TData>(size2);
            values21 = new HashMap<String, Long>(size2);
            values22 = new HashMap<String, Long>(size2);
            secondValues21 = new HashMap<String, Long>(size2);
            iKey1 = i+size1;
            createData(size2, iKey1, iKey1, keys2, listData22, values22);
            createData(size1, i, i+size1, null, listData12, values12);
            while (firstKeys2.isEmpty() || (firstKeys2.size() == size2)) {
                createData(size2, iKey1, i, null, listData21, values21, firstKeys2, null, null, secondValues21);
            }

            // ADD, v1
            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData11, PutPolicy.ADD)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetCache(keys1).equals(values11));

            // ADD, v2
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData12, PutPolicy.ADD)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetCache(keys1).equals(values11));

            // UPDATE, v2
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData12, PutPolicy.UPDATE)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values12));
            assert(_cli.multiGetCache(keys1).equals(values12));

            // UPDATE, invalid keys
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData22, PutPolicy.UPDATE)));
            sleep(100);
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys2).isEmpty());
            assert(_cli.multiGetCache(keys2).isEmpty());

            // ADD_OR_UPDATE, new keys
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData22, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys2).equals(values22));
            assert(_cli.multiGetCache(keys2).equals(values22));

            // ADD_OR_UPDATE, old keys
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData21, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetCache(keys2).isEmpty());
            assert(_cli.multiGetaLoad(keys2).equals(values21));
            assert(_cli.multiGetCache(keys2).equals(values21));

            // let's make invalid some keys...
            _cli.multiRemove(firstKeys2);
            sleep(50);
            assert(_cli.multiGetaLoad(keys2).equals(secondValues21));

            // ADD, one or more invalid keys
            assert(ZErrorHelper.isSuccess(_cli.ow_multiPut(listData21, PutPolicy.ADD)));
            sleep(100);
            assert(_cli.multiGetaLoad(keys2).equals(values21));

            // next round starts after both key ranges
            tmpSize1 = size1 + size2;
        }

        clearAll();
        System.out.print("tesOwtMultiPut successfully!\n");
    }

    /**
     * removeCache returns whether a cached entry was removed: false on a miss, true after putCache
     * or after getaLoad has cached the backend value. Evicting never touches the backend, as the
     * last getaLoad shows.
     */
    private void testRemoveCache() {
        int step = 1;
        for (int i = _from; i+step < _to; i += step) {
            String key = keyFromInt(i);
            Long val = valueFromInt(i);
            assert(null == _cli.getCache(key));
            assert(!_cli.removeCache(key));
            sleep(50);
            assert(null == _cli.getCache(key));
            assert(_cli.putCache(key, val, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert(val.longValue() == _cli.getCache(key).longValue());
            assert(_cli.removeCache(key));
            sleep(50);
            assert(null == _cli.getCache(key));

            assert(ZErrorHelper.isSuccess(_cli.put(key, val, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(null == _cli.getCache(key));
            assert(_cli.getaLoad(key).longValue() == val.longValue());

            assert(_cli.removeCache(key));
            sleep(50);
            assert(null == _cli.getCache(key));
            assert(_cli.getaLoad(key).longValue() == val.longValue());
        }

        clearAll();
        System.out.print("testRemoveCache successfully!\n");
    }


    private void testMultiRemoveCache1() {
        int tmpSize1 = 2 + _random.nextInt(_maxListSize);
        // Batches of at least two ids, since the retry loop below needs a split with both groups
        // non-empty.
        for (int i = _from; i+tmpSize1 < _to; i += tmpSize1, tmpSize1 = 2 + _random.nextInt(_maxListSize)) {
            int iKey1, iVal1;
            List<String> keys1, firstKeys1;
            List<TData> listData11;
            Map<String,Long> values11, secondValues11;

            final int size1 = tmpSize1;

            keys1 = new ArrayList<String>(size1);
            firstKeys1 = new ArrayList<String>(size1);
            listData11 = new ArrayList<TData>(size1);
            values11 = new HashMap<String, Long>(size1);
            secondValues11 = new HashMap<String, Long>(size1);
            iKey1 = iVal1 = i;
            // Retries until the first group is neither empty nor the whole batch.
            while (firstKeys1.isEmpty() || (firstKeys1.size() == size1)) {
                createData(size1, iKey1, iVal1, keys1, listData11, values11, firstKeys1, null, null, secondValues11);
            }

            // Before remove cache
            assert(_cli.multiGetCache(keys1).isEmpty());
            // Nothing is cached, so the call returns false.
            assert(!_cli.multiRemoveCache(keys1));

            // Prepare cache items
            sleep(50);
            // The failed eviction did not create anything in the cache.
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiPutCache(values11, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert(_cli.multiGetCache(keys1).equals(values11));

            // Remove all cache items
            assert(_cli.multiRemoveCache(keys1));
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());

            // Prepare loader items
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));

            // Remove all cache items
            assert(_cli.multiRemoveCache(keys1));
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));

            // Remove partial cache items
            assert(_cli.multiRemoveCache(firstKeys1));
            sleep(50);
            assert(_cli.multiGetCache(keys1).equals(secondValues11));
            // The first group was already evicted, so the call returns false, yet the second group
            // is still evicted, as the empty read shows.
            assert(!_cli.multiRemoveCache(keys1));
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
        }

        clearAll();
        System.out.print("testMultiRemoveCache1 successfully!\n");
    }


    /**
     * testMultiRemoveCache1 with the overload that lists the keys that were not cached, in the
     * order of keys.
     */
    private void testMultiRemoveCache2(List<String> outFailKeys) {
        int tmpSize1 = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i+tmpSize1 < _to; i += tmpSize1, tmpSize1 = 2 + _random.nextInt(_maxListSize)) {
            int iKey1, iVal1;
            List<String> keys1, firstKeys1;
            List<TData> listData11;
            Map<String,Long> values11, secondValues11;

            final int size1 = tmpSize1;

            keys1 = new ArrayList<String>(size1);
            firstKeys1 = new ArrayList<String>(size1);
            listData11 = new ArrayList<TData>(size1);
            values11 = new HashMap<String, Long>(size1);
            secondValues11 = new HashMap<String, Long>(size1);
            iKey1 = iVal1 = i;
            while (firstKeys1.isEmpty() || (firstKeys1.size() == size1)) {
                createData(size1, iKey1, iVal1, keys1, listData11, values11, firstKeys1, null, null, secondValues11);
            }

            // Before remove cache
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(!_cli.multiRemoveCache(outFailKeys, keys1));
            if (null != outFailKeys) {
				// None of the keys was cached, so all of them are reported.
				assert(outFailKeys.equals(keys1));
				outFailKeys.clear();
			}

			// Prepare cache items
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiPutCache(values11, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert(_cli.multiGetCache(keys1).equals(values11));

            // Remove all cache items
            assert(_cli.multiRemoveCache(outFailKeys, keys1));
            if (null != outFailKeys) {
				assert(outFailKeys.isEmpty());
			}
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());

            // Prepare loader items
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));

            // Remove all cache items
            assert(_cli.multiRemoveCache(outFailKeys, keys1));
            if (null != outFailKeys) {
                assert(outFailKeys.isEmpty());
            }
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));

            // Remove partial cache items
            assert(_cli.multiRemoveCache(outFailKeys, firstKeys1));
            if (null != outFailKeys) {
                assert(outFailKeys.isEmpty());
            }
            sleep(50);
            assert(_cli.multiGetCache(keys1).equals(secondValues11));
            assert(!_cli.multiRemoveCache(outFailKeys, keys1));
            if (null != outFailKeys) {
                // The first group, evicted by the previous call, is reported, in order.
                assert(outFailKeys.equals(firstKeys1));
                outFailKeys.clear();
            }
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
        }

        clearAll();
        System.out.print("testMultiRemoveCache2 successfully!\n");
    }

	
	/**
	 * syn_remove checked on a missing key, a backend key and a cache-only key. The missing case is
	 * compared with ECode.NOT_EXIST.getValue() as it stands, not with makeFailed.
	 */
	private void testSynRemove() {
		for (int i = _from, plus = 1; i + plus < _to; i += plus) {
			final String key = keyFromInt(i);
			final Long value = valueFromInt(i);
			assert (_cli.getaLoad(key) == null);
			assert (_cli.syn_remove(key) == ECode.NOT_EXIST.getValue());
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			// A stored key is removed with C_SUCCESS and can no longer be loaded.
			assert (_cli.syn_remove(key) == ECode.C_SUCCESS.getValue());
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (_cli.putCache(key, value, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			// A key held only in the cache is reported NOT_EXIST by syn_remove, yet its cached
			// entry is gone afterwards too, as the next null load shows.
			assert (_cli.syn_remove(key) == ECode.NOT_EXIST.getValue());
			sleep(50);
			assert (_cli.getaLoad(key) == null);
		}
		clearAll();
		System.out.print("testSynRemove successfully!\n");
	}

	
	/**
	 * Same three cases with remove, which is expected to report success whether or not the key
	 * exists, and to clear a cache-only entry as well.
	 */
	private void testRemove() {
		for (int i = _from, plus = 1; i + plus < _to; i += plus) {
			final String key = keyFromInt(i);
			final Long value = valueFromInt(i);
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.remove(key)));
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			assert (ZErrorHelper.isSuccess(_cli.remove(key)));
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (_cli.putCache(key, value, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			assert (ZErrorHelper.isSuccess(_cli.remove(key)));
			sleep(50);
			assert (_cli.getaLoad(key) == null);
		}
		clearAll();
		System.out.print("testRemove successfully!\n");
	}

	
	/**
	 * Same three cases and expectations as testRemove, using ow_remove.
	 */
	private void testOwRemove() {
		for (int i = _from, plus = 1; i + plus < _to; i += plus) {
			final String key = keyFromInt(i);
			final Long value = valueFromInt(i);
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.ow_remove(key)));
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			assert (ZErrorHelper.isSuccess(_cli.ow_remove(key)));
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (_cli.putCache(key, value, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			assert (ZErrorHelper.isSuccess(_cli.ow_remove(key)));
			sleep(50);
			assert (_cli.getaLoad(key) == null);
		}
		clearAll();
		System.out.print("testOwRemove successfully!\n");
	}

	
	/**
	 * Batches of at least sz keys, split into a non-empty first group and a non-empty rest, run
	 * through syn_multiRemove. Unlike syn_remove, it is expected to succeed with no error map even
	 * when the keys are missing.
	 */
	private void testSynMultiRemove(final int sz) {
		assert (sz >= 2);
		int minListSize = sz;
		int size = minListSize + _random.nextInt(_maxListSize);
		// plus starts at the first size and is set to size at the end of the body; the update
		// moves i by it and then draws the next size, so batches are adjacent.
		for (int i = _from, plus = size ; i + size < _to; i += plus, size = minListSize + _random.nextInt(_maxListSize)) {
			final List<String> keys = new ArrayList<String>(size);
			final List<String> firstKeys = new ArrayList<String>(size);
			final List<TData> listData = new ArrayList<TData>(size);
			final Map<String, Long> values = new HashMap<String, Long>(size);
			final Map<String, Long> secondValues = new HashMap<String, Long>(size);
			while (firstKeys.isEmpty() || (firstKeys.size() == size))
				createData(size, i, i, keys, listData, values, firstKeys, null, null, secondValues);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			TMapErrorResult errMapResult = _cli.syn_multiRemove(keys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			errMapResult = _cli.syn_multiRemove(keys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			// Keys held only in the cache are removed as well, leaving nothing to load.
			assert(_cli.multiPutCache(values, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			errMapResult = _cli.syn_multiRemove(keys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			errMapResult = _cli.syn_multiRemove(firstKeys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			// Removing the first group leaves exactly secondValues.
			assert(_cli.multiGetaLoad(keys).equals(secondValues));
			errMapResult = _cli.syn_multiRemove(keys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			plus = size;
		}
		clearAll();
		System.out.print("testSynMultiRemove successfully!\n");
	}

	
	/**
	 * Same steps as testSynMultiRemove with multiRemove, whose return is checked only for success.
	 */
	private void testMultiRemove(final int sz) {
		assert (sz >= 2);
		int minListSize = sz;
		int size = minListSize + _random.nextInt(_maxListSize);
		for (int i = _from, plus = size ; i + size < _to; i += plus, size = minListSize + _random.nextInt(_maxListSize)) {
			final List<String> keys = new ArrayList<String>(size);
			final List<String> firstKeys = new ArrayList<String>(size);
			final List<TData> listData = new ArrayList<TData>(size);
			final Map<String, Long> values = new HashMap<String, Long>(size);
			final Map<String, Long> secondValues = new HashMap<String, Long>(size);
			while (firstKeys.isEmpty() || (firstKeys.size() == size))
				createData(size, i, i, keys, listData, values, firstKeys, null, null, secondValues);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			assert(ZErrorHelper.isSuccess(_cli.multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(_cli.multiPutCache(values, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			assert(ZErrorHelper.isSuccess(_cli.multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			assert(ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).equals(secondValues));
			assert(ZErrorHelper.isSuccess(_cli.multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			plus = size;
		}
		clearAll();
		System.out.print("testMultiRemove successfully!\n");
	}

	
	/**
	 * Same steps with ow_multiRemove.
	 */
	private void testOwMultiRemove(final int sz) {
		assert (sz >= 2);
		int minListSize = sz;
		int size = minListSize + _random.nextInt(_maxListSize);
		for (int i = _from, plus = size ; i + size < _to; i += plus, size = minListSize + _random.nextInt(_maxListSize)) {
			final List<String> keys = new ArrayList<String>(size);
			final List<String> firstKeys = new ArrayList<String>(size);
			final List<TData> listData = new ArrayList<TData>(size);
			final Map<String, Long> values = new HashMap<String, Long>(size);
			final Map<String, Long> secondValues = new HashMap<String, Long>(size);
			while (firstKeys.isEmpty() || (firstKeys.size() == size))
				createData(size, i, i, keys, listData, values, firstKeys, null, null, secondValues);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.ow_multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			assert(ZErrorHelper.isSuccess(_cli.ow_multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(_cli.multiPutCache(values, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			assert(ZErrorHelper.isSuccess(_cli.ow_multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert(_cli.multiGetaLoad(keys).equals(values));
			assert(ZErrorHelper.isSuccess(_cli.ow_multiRemove(firstKeys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).equals(secondValues));
			assert(ZErrorHelper.isSuccess(_cli.ow_multiRemove(keys)));
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			plus = size;
		}
		clearAll();
		System.out.print("testOwMultiRemove successfully!\n");
	}

	
	/**
	 * popCache returns the cached value and takes it out of the cache; a key held only in the
	 * backend pops as null.
	 */
	private void testPopCache() {
		for (int i = _from, plus = 1; i + plus < _to; i += plus) {
			final String key = keyFromInt(i);
			final Long value = valueFromInt(i);
			assert (_cli.popCache(key) == null);
			assert (_cli.putCache(key, value, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert (_cli.popCache(key).longValue() == value.longValue());
			// Popped from the cache and never written to the backend, the key is gone.
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert (_cli.popCache(key) == null);
			// popCache did not touch the backend copy, which getaLoad still loads.
			assert (_cli.getaLoad(key).longValue() == value.longValue());
		}
		clearAll();
		System.out.print("testPopCache successfully!\n");
	}

	
	/**
	 * Batches of 2 to 11 ids split into first and second groups, with key lists and value maps for
	 * both. multiPopCache returns the cached entries it removed, so popping part of a batch leaves
	 * the rest cached.
	 */
	private void testMultiPopCache1() {
		int minListSize = 2;
		int size = minListSize + _random.nextInt(_maxListSize);
		for (int i = _from, plus = size ; i + size < _to; i += plus, size = minListSize + _random.nextInt(_maxListSize)) {
			final List<String> keys = new ArrayList<String>(size);
			final List<String> firstKeys = new ArrayList<String>(size);
			final List<TData> listData = new ArrayList<TData>(size);
			final Map<String, Long> values = new HashMap<String, Long>(size);
			final Map<String, Long> firstValues = new HashMap<String, Long>(size);
			final Map<String, Long> secondValues = new HashMap<String, Long>(size);
			while (firstKeys.isEmpty() || (firstKeys.size() == size))
				createData(size, i, i, keys, listData, values, firstKeys, null, firstValues, secondValues);
			assert(_cli.multiPopCache(keys).isEmpty());
			assert(_cli.multiPutCache(values, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert(_cli.multiPopCache(keys).equals(values));
			assert(_cli.multiGetaLoad(keys).isEmpty());
			assert(ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			// The batch is only in the backend, so nothing is popped.
			assert(_cli.multiPopCache(keys).isEmpty());
			assert(_cli.multiGetaLoad(keys).equals(values));
			// The previous multiGetaLoad cached the whole batch, so popping the first group
			// returns exactly firstValues.
			assert(_cli.multiPopCache(firstKeys).equals(firstValues));
			sleep(50);
			assert(_cli.multiGetCache(keys).equals(secondValues));
			assert(_cli.multiPopCache(keys).equals(secondValues));
			sleep(50);
			assert(_cli.multiGetCache(keys).isEmpty());
			plus = size;
		}
		clearAll();
		System.out.print("testMultiPopCache1 successfully!\n");
	}

  

  
  /**
   * testMultiPopCache1 with the overload that lists keys that were not cached, in the order of
   * keys. The loop advances i by the size of the batch just used before drawing the next size.
   */
  private void testMultiPopCache2(List<String> outFailKeys)
  {
    int size = 2 + _random.nextInt(_maxListSize);
    for (int i = _from; i + size < _to; i += size, size = 2 + _random.nextInt(_maxListSize)) {
      List<String> keys = new ArrayList<>(size);
      List<String> firstKeys = new ArrayList<>(size);
      List<TData> listData = new ArrayList<>(size);
      Map<String, Long> values = new HashMap<>(size);
      Map<String, Long> firstValues = new HashMap<>(size);
      Map<String, Long> secondValues = new HashMap<>(size);
      
      while (firstKeys.isEmpty() || firstKeys.size() == size)
        createData(size, i, i, keys, listData, values, firstKeys, null, firstValues, secondValues);

      assert _cli.multiPopCache(outFailKeys, keys).isEmpty();
      if (outFailKeys != null) {
        assert outFailKeys.equals(keys);
        outFailKeys.clear();
      }

      assert _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
      sleep(100);

      assert _cli.multiPopCache(outFailKeys, keys).equals(values);
      assert outFailKeys == null || outFailKeys.isEmpty();
      assert _cli.multiGetaLoad(keys).isEmpty();

      assert ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP));
      sleep(100);

      // The batch is only in the backend, so each key is a miss.
      assert _cli.multiPopCache(outFailKeys, keys).isEmpty();
      if (outFailKeys != null) {
        assert outFailKeys.equals(keys);
        outFailKeys.clear();
      }

      assert _cli.multiGetaLoad(keys).equals(values);

      assert _cli.multiPopCache(outFailKeys, firstKeys).equals(firstValues);
      assert outFailKeys == null || outFailKeys.isEmpty();
      sleep(50);
      
      assert _cli.multiGetCache(keys).equals(secondValues);
      assert _cli.multiPopCache(outFailKeys, keys).equals(secondValues);
      if (outFailKeys != null) {
        // The first group was already popped and is the only one reported.
        assert outFailKeys.equals(firstKeys);
        outFailKeys.clear();
      }

      sleep(50);
      assert _cli.multiGetCache(keys).isEmpty();
    }

    clearAll();

    System.out.print("testMultiPopCache2 successfully!\n");
  }


  /**
   * syn_swapKey on id pairs covering both keys missing, one missing, a key swapped with itself and
   * both present, for each value of the boolean argument. With false, a swap where only one key
   * exists fails with NOT_EXIST and changes nothing; with true, the existing value moves to the
   * other key and the source becomes absent.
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
      // With both keys missing the swap fails whatever the flag.
      assert _cli.syn_swapKey(key1, key2, false) == makeFailed(ECode.NOT_EXIST);
      assert _cli.syn_swapKey(key1, key2, true) == makeFailed(ECode.NOT_EXIST);
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.put(key1, v1, PutPolicy.ADD_OR_UDP));
      sleep(100); assert _cli.getaLoad(key1).longValue() == v1.longValue();
      // key1 exists and key2 does not, so the swap with false fails.
      assert _cli.syn_swapKey(key1, key2, false) == makeFailed(ECode.NOT_EXIST);
      // The failed swap keeps the cached copy of key1 made by the earlier getaLoad.
      sleep(100); assert _cli.getCache(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;
      // With true the value of key1 moves to key2: key1 is absent afterwards, and key2 holds v1
      // with no cached copy until it is loaded.
      assert _cli.syn_swapKey(key1, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      // Now key1 is missing and key2 exists; with false nothing moves and key2's cached copy
      // stays.
      assert _cli.syn_swapKey(key1, key2, false) == makeFailed(ECode.NOT_EXIST);
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2).longValue() == v1.longValue();
      // The move back restores v1 under key1 and leaves key2 absent.
      assert _cli.syn_swapKey(key1, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;

      // Swapping a key with itself succeeds, keeps its value and drops its cached copy.
      assert _cli.syn_swapKey(key1, key1, false) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.syn_swapKey(key1, key1, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();

      // A missing key swapped with itself also succeeds and stays missing.
      assert _cli.syn_swapKey(key2, key2, false) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getaLoad(key2) == null;
      assert _cli.syn_swapKey(key2, key2, true) == ECode.C_SUCCESS.getValue();
      sleep(100); assert _cli.getaLoad(key2) == null;

      assert ZErrorHelper.isSuccess(_cli.put(key2, v2, PutPolicy.ADD_OR_UDP));
      sleep(100); assert _cli.getaLoad(key2).longValue() == v2.longValue();
      // With both keys present, false is enough: the values exchange and both cached copies are
      // dropped; the swap with true then exchanges them back.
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
   * Same scenario with swapKey, which is expected to return success in every case, including the
   * one-sided swaps that syn_swapKey rejects.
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
      // The one-sided swap with false changes no value but still drops key1's cached copy.
      sleep(100); assert _cli.getCache(key1) == null;
      assert _cli.getaLoad(key1).longValue() == v1.longValue();
      assert _cli.getaLoad(key2) == null;
      assert ZErrorHelper.isSuccess(_cli.swapKey(key1, key2, true));
      sleep(100); assert _cli.getaLoad(key1) == null;
      assert _cli.getCache(key2) == null;
      assert _cli.getaLoad(key2).longValue() == v1.longValue();
      // key1 is absent and key2 holds v1; with false nothing moves.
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


    /**
     * Same scenario and expectations as testSwapKey, using ow_swapKey; the class-qualified calls
     * reach the same static helpers.
     */
    private void testOwSwapKey() {
        int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            String key1 = StrCounter64ClientWithCacheTest.keyFromInt(i);
            String key2 = StrCounter64ClientWithCacheTest.keyFromInt(i + 1);
            Long value1 = StrCounter64ClientWithCacheTest.valueFromInt(i);
            Long value2 = StrCounter64ClientWithCacheTest.valueFromInt(i + 1);

            assert(_cli.getaLoad(key1) == null);
            assert(_cli.getaLoad(key2) == null);

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, false)));
            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, true)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key1) == null);
            assert(_cli.getaLoad(key2) == null);

            assert(ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getaLoad(key1).longValue() == value1.longValue());

            assert(ZErrorHelper.isSuccess(_cli.ow_swapKey(key1, key2, false)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.getCache(key1) == null);
            assert(_cli.getaLoad(key1).longValue() == value1.longValue());
            assert(_cli.getaLoad(key2) == null);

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
     * Rounds of two equal batches, paired index by index, run through syn_multiSwapKey. Both
     * batches share one size, 2 to 6 keys at minimum 2 with the defaults, because makePairKeyList
     * asserts equal lengths. The error map is keyed by the first key of each failed pair.
     */
    private void testSynMultiSwapKey(int minListSize) {
        assert(minListSize >= 2);
        TMapErrorResult errMapResult;
        int size = minListSize + _random.nextInt(_maxListSize / 2);
        // The for-update draws the next size, moves i by plus, which the body raised to both batch
        // sizes, and then sets plus to the new size for the next round.
        for (int i = _from, plus = size; i + size < _to; size = minListSize + _random.nextInt(_maxListSize / 2), i += plus, plus = size) {
            List<String> keys1 = new ArrayList<String>(size);
            List<TData> listData11 = new ArrayList<TData>(size);
            Map<String, Long> values11 = new HashMap<String, Long>(size);
            Map<String, Long> values12 = new HashMap<String, Long>(size);
            createData(size, i, i, keys1, listData11, values11);

            // Stops when keys2, starting at i + plus, would reach _to.
            if (i + plus + size >= _to)
                break;

            List<String> keys2 = new ArrayList<String>(size);
            List<String> firstKeys2 = new ArrayList<String>(size);
            List<String> firstKeys1 = new ArrayList<String>(size);
            List<TData> listData22 = new ArrayList<TData>(size);
            Map<String, Long> values21 = new HashMap<String, Long>(size);
            Map<String, Long> values22 = new HashMap<String, Long>(size);
            Map<String, Long> secondValues22 = new HashMap<String, Long>(size);
            while (firstKeys2.isEmpty() || firstKeys2.size() == size) {
                createData(size, i + plus, i + plus, keys2, listData22, values22, firstKeys2, null, null, secondValues22);
            }
            // values12 is the state of keys1 after a full swap, holding keys2's values; values21
            // is the state of keys2, holding keys1's values.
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

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == makeFailed(ECode.NOT_EXIST));
            // With nothing stored, each pair fails and is listed under its key from keys1.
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

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == makeFailed(ECode.NOT_EXIST));
            // keys1 exist and keys2 do not; the swap with false fails pair by pair and leaves the
            // cached keys1 values alone.
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST)));

            StrCounter64ClientWithCacheTest.sleep(100);

            assert(_cli.multiGetCache(keys1).equals(values11));
            assert(_cli.multiGetaLoad(keys2).isEmpty());

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, true);
            // With true, each value of keys1 moves to the paired key of keys2.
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

            errMapResult = _cli.syn_multiSwapKey(pKeysList11, false);
            // Swapping each key with itself succeeds whatever the flag and keeps the values.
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
            // With both batches present the values exchange, giving values12 and values21, and the
            // next swap restores them.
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

            // Removes the first group of keys2 so the next swap mixes complete and one-sided
            // pairs.
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys2)));

            StrCounter64ClientWithCacheTest.sleep(50);

            assert(_cli.multiGetCache(keys2).equals(secondValues22));

            errMapResult = _cli.syn_multiSwapKey(pKeysList12, false);
            assert(errMapResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST));
            // Collects the keys1 partner of each removed keys2 key; those are the pairs expected
            // in the error map.
            for (final TPairKey pair : pKeysList12) {
                if (firstKeys2.contains(pair.second))
                    firstKeys1.add(pair.first);
            }
            assert(errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), firstKeys1, (int) ZErrorHelper.mkFail(ECode.NOT_EXIST)));

            StrCounter64ClientWithCacheTest.sleep(100);

            // Pairs whose second key was removed keep key1's value and leave key2 absent; the
            // other pairs exchange values.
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


	/**
	 * testSynMultiSwapKey's scenario with multiSwapKey, which is expected to report success in
	 * every case. i moves past keys1 before keys2 is built, so i - size refers back to keys1.
	 */
	private void testMultiSwapKey(int minListSize) {
		assert minListSize >= 2;

		int size = minListSize + _random.nextInt(_maxListSize / 2);
		int i = _from;
		while (i + size < _to) {
			List<String> keys1 = new ArrayList<String>(size);
			List<TData> listData11 = new ArrayList<TData>(size);
			Map<String, Long> values11 = new HashMap<String, Long>(size);
			Map<String, Long> values12 = new HashMap<String, Long>(size);

			createData(size, i, i, keys1, listData11, values11);
			i += size;

			// Stops when keys2 would reach _to.
			if (i + size >= _to)
				break;

			List<String> keys2 = new ArrayList<String>(size);
			List<String> firstKeys2 = new ArrayList<String>(size);
			List<TData> listData22 = new ArrayList<TData>(size);
			Map<String, Long> values21 = new HashMap<String, Long>(size);
			Map<String, Long> values22 = new HashMap<String, Long>(size);
			Map<String, Long> secondValues22 = new HashMap<String, Long>(size);

			while (firstKeys2.isEmpty() || firstKeys2.size() == size)
				createData(size, i, i, keys2, listData22, values22, firstKeys2, null, null, secondValues22);
			createData(size, i - size, i, null, null, values12);
			createData(size, i, i - size, null, null, values21);
			List<TPairKey> pKeysList12 = new ArrayList<TPairKey>(size);
			List<TPairKey> pKeysList11 = new ArrayList<TPairKey>(size);
			List<TPairKey> pKeysList22 = new ArrayList<TPairKey>(size);
			makePairKeyList(keys1, keys2, pKeysList12);
			makePairKeyList(keys1, keys1, pKeysList11);
			makePairKeyList(keys2, keys2, pKeysList22);
			
			// keys1 not exist
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys2).isEmpty();
			// Even with every key missing, the call reports success and stores nothing.
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// keys1 exist
			assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			sleep(100);
			// The one-sided swap with false moves nothing but drops the cached copies of keys1.
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert _cli.multiGetaLoad(keys2).isEmpty();
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys2).equals(values21);
			
			// swap again
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys2).equals(values21);
			
			// With true the values move back from keys2 to keys1.
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// swap keys1 with themselves
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList11, false));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList11, true));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);

			// key2 not exist
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList22, false));
			sleep(100);
			assert _cli.multiGetaLoad(keys2).isEmpty();
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList22, true));
			sleep(100);
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// key2 exist
			assert ZErrorHelper.isSuccess(_cli.multiPut(listData22, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert _cli.multiGetaLoad(keys2).equals(values22);

			// swap when both key sets exist
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			// Both batches present: the values exchange and neither batch keeps cached copies.
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values12);
			assert _cli.multiGetaLoad(keys2).equals(values21);

			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert _cli.multiGetaLoad(keys2).equals(values22);

			//test overwrite
			assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys2));
			sleep(50);
			assert _cli.multiGetCache(keys2).equals(secondValues22);

			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			sleep(100);

			// As in testSynMultiSwapKey, one-sided pairs stay as they were and complete pairs
			// exchange values.
			for (TPairKey pair : pKeysList12) {
				if (firstKeys2.contains(pair.second)) {
					assert _cli.getaLoad(pair.first).longValue() == values11.get(pair.first).longValue();
					assert _cli.getaLoad(pair.second) == null;
				} else {
					assert _cli.getaLoad(pair.first).longValue() == values22.get(pair.second).longValue();
					assert _cli.getaLoad(pair.second).longValue() == values11.get(pair.first).longValue();
				}
			}
			
			// Moves i past keys2 so the next round starts after both batches.
			i += size;
			size = minListSize + _random.nextInt(_maxListSize / 2);
		}
		clearAll();
		System.out.print("testMultiSwapKey successfully!\n");
	}

	
	/**
	 * Same scenario and expectations as testMultiSwapKey, using ow_multiSwapKey.
	 */
	private void testOwMultiSwapKey(int minListSize) {
		assert minListSize >= 2;

		int size = minListSize + _random.nextInt(_maxListSize / 2);
		int i = _from;
		while (i + size < _to) {
			List<String> keys1 = new ArrayList<String>(size);
			List<TData> listData11 = new ArrayList<TData>(size);
			Map<String, Long> values11 = new HashMap<String, Long>(size);
			Map<String, Long> values12 = new HashMap<String, Long>(size);

			createData(size, i, i, keys1, listData11, values11);
			i += size;

			if (i + size >= _to)
				break;

			List<String> keys2 = new ArrayList<String>(size);
			List<String> firstKeys2 = new ArrayList<String>(size);
			List<TData> listData22 = new ArrayList<TData>(size);
			Map<String, Long> values21 = new HashMap<String, Long>(size);
			Map<String, Long> values22 = new HashMap<String, Long>(size);
			Map<String, Long> secondValues22 = new HashMap<String, Long>(size);

			while (firstKeys2.isEmpty() || firstKeys2.size() == size)
				createData(size, i, i, keys2, listData22, values22, firstKeys2, null, null, secondValues22);
			createData(size, i - size, i, null, null, values12);
			createData(size, i, i - size, null, null, values21);
			List<TPairKey> pKeysList12 = new ArrayList<TPairKey>(size);
			List<TPairKey> pKeysList11 = new ArrayList<TPairKey>(size);
			List<TPairKey> pKeysList22 = new ArrayList<TPairKey>(size);
			makePairKeyList(keys1, keys2, pKeysList12);
			makePairKeyList(keys1, keys1, pKeysList11);
			makePairKeyList(keys2, keys2, pKeysList22);
			
			// keys1 not exist
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys2).isEmpty();
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, false));
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// keys1 exist
			assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, false));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert _cli.multiGetaLoad(keys2).isEmpty();
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys2).equals(values21);
			
			// swap again
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, false));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys2).equals(values21);
			
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// swap keys1 with themselves
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList11, false));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList11, true));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);

			// key2 not exist
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList22, false));
			sleep(100);
			assert _cli.multiGetaLoad(keys2).isEmpty();
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList22, true));
			sleep(100);
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// key2 exist
			assert ZErrorHelper.isSuccess(_cli.multiPut(listData22, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert _cli.multiGetaLoad(keys2).equals(values22);

			// swap when both key sets exist
			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, false));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values12);
			assert _cli.multiGetaLoad(keys2).equals(values21);

			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, true));
			sleep(100);
			assert _cli.multiGetCache(keys1).isEmpty();
			assert _cli.multiGetCache(keys2).isEmpty();
			assert _cli.multiGetaLoad(keys1).equals(values11);
			assert _cli.multiGetaLoad(keys2).equals(values22);

			//test overwrite
			assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys2));
			sleep(50);
			assert _cli.multiGetCache(keys2).equals(secondValues22);

			assert ZErrorHelper.isSuccess(_cli.ow_multiSwapKey(pKeysList12, false));
			sleep(100);

			for (TPairKey pair : pKeysList12) {
				if (firstKeys2.contains(pair.second)) {
					assert _cli.getaLoad(pair.first).longValue() == values11.get(pair.first).longValue();
					assert _cli.getaLoad(pair.second) == null;
				} else {
					assert _cli.getaLoad(pair.first).longValue() == values22.get(pair.second).longValue();
					assert _cli.getaLoad(pair.second).longValue() == values11.get(pair.first).longValue();
				}
			}
			
			i += size;
			size = minListSize + _random.nextInt(_maxListSize / 2);
		}
		clearAll();
		System.out.print("testOwMultiSwapKey successfully!\n");
	}

    
    /**
     * syn_copyKey(source, destination, policy, flag) on id pairs. A missing source fails with
     * NOT_EXIST: with false the destination is untouched, with true it is removed. ADD onto an
     * existing destination fails with ALREADY_EXIST, UPDATE overwrites it, and a successful copy
     * drops the destination's cached copy while keeping the source's.
     */
    private void testSynCopyKey() {
        int plus = 2;
        for (int i = _from; i+plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);
            
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // not exist
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, false) == makeFailed(ECode.NOT_EXIST);
            // Both keys are missing, so each copy fails whatever the flag.
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, true) == makeFailed(ECode.NOT_EXIST);
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // put key1 -> value1
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1->key1 */
            assert _cli.syn_copyKey(key1, key1, PutPolicy.ADD, false) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1) == null; // clear cache
            assert _cli.getaLoad(key1).longValue() == value1.longValue(); // not changing in DB
            // The self-copy with true behaves like the one with false.
            assert _cli.syn_copyKey(key1, key1, PutPolicy.ADD, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

           /* copy key2->key2 */
            assert _cli.syn_copyKey(key2, key2, PutPolicy.ADD, false) == ECode.C_SUCCESS.getValue();
            // A missing key copied onto itself succeeds and stays missing.
            sleep(100);
            assert _cli.getaLoad(key2) == null;
            assert _cli.syn_copyKey(key2, key2, PutPolicy.ADD, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getaLoad(key2) == null;

            /* copy key2->key1 */
            assert _cli.syn_copyKey(key2, key1, PutPolicy.ADD, false) == makeFailed(ECode.NOT_EXIST);
            sleep(100);
            // The failed copy of missing key2 onto key1 with false leaves key1's cached value1 in
            // place.
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getaLoad(key2) == null;
            // With true the same failure removes key1.
            assert _cli.syn_copyKey(key2, key1, PutPolicy.ADD, true) == makeFailed(ECode.NOT_EXIST);
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            /* put key1 -> value1 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1 -> key2 */
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD, false) == ECode.C_SUCCESS.getValue();
            sleep(100);
            // The ADD copy onto missing key2 succeeded; key1 keeps its cached copy, and key2 has
            // none until it is loaded.
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* remove key2 */
            assert ZErrorHelper.isSuccess(_cli.remove(key2));
            sleep(50);
            assert _cli.getaLoad(key2) == null;

            // After key2 was removed, the copy with true succeeds the same way.
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* put key1 -> value2 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value2, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value2.longValue();
            
            /* copy key1 -> key2 */
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD, true) == makeFailed(ECode.ALREADY_EXIST);
            sleep(100);
            // key2 already existed, so the ADD copy failed and both cached copies stay: value2 for
            // key1 and value1 for key2.
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2).longValue() == value1.longValue();
            // UPDATE overwrites key2 with value2 and drops its cached copy.
            assert _cli.syn_copyKey(key1, key2, PutPolicy.UPDATE, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
        }
        
        clearAll();
        System.out.print("testSynCopyKey successfully!\n");
    }

    
    /**
     * Same steps with copyKey, which is expected to report success in every case; failed copies
     * still drop the destination's cached copy while its stored value stays.
     */
    private void testCopyKey() {
        int plus = 2;
        for (int i = _from; i+plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);
            
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // not exist
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD_OR_UDP, false));
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD_OR_UDP, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // put key1 -> value1
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1->key1 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null; // clear cache
            assert _cli.getaLoad(key1).longValue() == value1.longValue(); // not changing in DB
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

           /* copy key2->key2 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getaLoad(key2) == null;
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key2) == null;

            /* copy key2->key1 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key1, PutPolicy.ADD, false));
            sleep(100);
            // The failed copy with false keeps value1 stored under key1 but clears its cached
            // copy, unlike syn_copyKey.
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();
            assert _cli.getaLoad(key2) == null;
            // With true the failed copy removes key1, as with syn_copyKey.
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            /* put key1 -> value1 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* remove key2 */
            assert ZErrorHelper.isSuccess(_cli.remove(key2));
            sleep(50);
            assert _cli.getaLoad(key2) == null;

            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* put key1 -> value2 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value2, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value2.longValue();
            
            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            // The ADD copy onto existing key2 reported success but left value1 there, and key2's
            // cached copy is dropped.
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.UPDATE, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
        }
        
        clearAll();
        System.out.print("testCopyKey successfully!\n");
    }

    
    /**
     * Same steps and expectations as testCopyKey, using ow_copyKey.
     */
    private void testOwCopyKey() {
        int plus = 2;
        for (int i = _from; i+plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);
            
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // not exist
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, false));
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // put key1 -> value1
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1->key1 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null; // clear cache
            assert _cli.getaLoad(key1).longValue() == value1.longValue(); // not changing in DB
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

           /* copy key2->key2 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getaLoad(key2) == null;
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key2) == null;

            /* copy key2->key1 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();
            assert _cli.getaLoad(key2) == null;
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            /* put key1 -> value1 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* remove key2 */
            assert ZErrorHelper.isSuccess(_cli.remove(key2));
            sleep(50);
            assert _cli.getaLoad(key2) == null;

            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* put key1 -> value2 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value2, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value2.longValue();
            
            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.UPDATE, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
        }
        
        clearAll();
        System.out.print("testOwCopyKey successfully!\n");
    }


  /**
   * Rounds of two equal batches through syn_multiCopyKey, with keys1 split into a first group and
   * a rest. The error map is keyed by destination keys: keys2 for keys1→keys2 copies and keys1 for
   * keys2→keys1 copies.
   */
  private void testSynMultiCopyKey(int minListSize) {
    assert minListSize >= 2;
    int size = minListSize + _random.nextInt(_maxListSize / 2);
    int i = _from;
    int plus;
    // The update draws the next size and moves i by plus, which the body set to both batch sizes.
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
      if (i + plus + size >= _to) {
        break;
      }
      List<String> keys2 = new ArrayList<>(size);
      List<String> firstKeys2 = new ArrayList<>(size);
      Map<String, Long> values21 = new HashMap<>(size);
      Map<String, Long> values22 = new HashMap<>(size);

      // values22 is keys2 with its own values, values12 is keys1 with those same values, and
      // values21 is keys2 with keys1's values. With size 3 at i 0, values12 maps "0"→13, "1"→14,
      // "2"→15, so copying it across makes "3"→13, "4"→14, "5"→15, which is values22.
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

      assert _cli.multiGetaLoad(keys1).isEmpty();
      assert _cli.multiGetaLoad(keys2).isEmpty();

      TMapErrorResult errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD_OR_UDP, false);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      // With both batches missing, each destination in keys2 is listed with NOT_EXIST.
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
      // Copying keys onto themselves succeeds and sets no error map.
      assert !errMapResult.isSetErrorMap();
      sleep(100);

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
      // keys2 is missing, so each destination in keys1 is listed.
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST));
      sleep(100);

      // The failed copy with false leaves the keys1 copies cached by the earlier load.
      assert _cli.multiGetCache(keys1).equals(values11);
      assert _cli.multiGetaLoad(keys2).isEmpty();

      errMapResult = _cli.syn_multiCopyKey(pKeysList21, PutPolicy.ADD, true);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.NOT_EXIST));
      sleep(100);

      // The failed copy with true removed the destinations, keys1.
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
      // keys2 now holds keys1's values, values21.
      assert _cli.multiGetaLoad(keys2).equals(values21);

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
      assert ZErrorHelper.isSuccess(_cli.multiPut(listData12, PutPolicy.ADD_OR_UDP));
      sleep(100);

      assert _cli.multiGetaLoad(keys1).equals(values12);
      // copy 1 to 2
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.ADD, true);
      // keys2 already exists, so ADD fails for each destination, and the cached copies of both
      // batches stay.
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
      // UPDATE puts values12 into keys2, which equals values22.
      assert _cli.multiGetaLoad(keys2).equals(values22);

      assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
      sleep(100);
      assert _cli.multiGetaLoad(keys1).equals(values11);

      assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys1));
      sleep(50);
      assert _cli.multiGetCache(keys1).equals(secondValues11);
      errMapResult = _cli.syn_multiCopyKey(pKeysList12, PutPolicy.UPDATE, false);
      assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
      // Collects the destinations of the removed sources; those pairs are the expected errors.
      for (TPairKey pair : pKeysList12) {
        if (firstKeys1.contains(pair.first)) {
          firstKeys2.add(pair.second);
        }
      }
      assert errMapResult.isSetErrorMap() && contains(errMapResult.getErrorMap(), firstKeys2, makeFailed(ECode.NOT_EXIST));
      sleep(100);

      // Pairs with a removed source keep their destination's values22; the others copy keys1's
      // values across.
      for (TPairKey pair : pKeysList12) {
        if (firstKeys1.contains(pair.first)) {
          assert _cli.getaLoad(pair.first) == null;
          assert _cli.getaLoad(pair.second).longValue() == values22.get(pair.second).longValue();
        } else {
          assert _cli.getaLoad(pair.first).longValue() == values11.get(pair.first).longValue();
          assert _cli.getaLoad(pair.second).longValue() == values11.get(pair.first).longValue();
        }
      }

      // Adds the second batch so that i moves past both.
      plus += size;
    }

    clearAll();
    System.out.print("testSynMultiCopyKey successfully!\n");
  }

    
    /**
     * testSynMultiCopyKey's scenario with multiCopyKey, which is expected to report success in
     * every case, so the reads decide each step.
     */
    private void testMultiCopyKey(int minListSize) {
        assert(minListSize >= 2);
        int listSize = minListSize + _random.nextInt(_maxListSize / 2);
        int startZid = _from;
        while (startZid + listSize < _to) {
            List<String> strKeyList11 = new ArrayList<String>(listSize);
            List<String> firstStrKeyList11 = new ArrayList<String>(listSize);
            List<TData> dataList11 = new ArrayList<TData>(listSize);
            List<TData> dataList12 = new ArrayList<TData>(listSize);
            
            Map<String, Long> mapKey11 = new HashMap<String, Long>(listSize);
            Map<String, Long> mapKey12 = new HashMap<String, Long>(listSize);
            Map<String, Long> secondMapKEy11 = new HashMap<String, Long>(listSize);
            // Retries until the first group of keys1 is neither empty nor all of it.
            while (firstStrKeyList11.isEmpty() || firstStrKeyList11.size() == listSize)
            createData(listSize, startZid, startZid, strKeyList11, dataList11, mapKey11, firstStrKeyList11, null, null, secondMapKEy11);
            // startZid moves past keys1 before keys2 is built, so startZid - listSize refers back
            // to keys1.
            startZid += listSize;
            
            if (startZid + listSize >= _to) break;
            List<String> strKeyList21 = new ArrayList<String>(listSize);
            Map<String, Long> mapKey21 = new HashMap<String, Long>(listSize);
            Map<String, Long> mapKey22 = new HashMap<String, Long>(listSize);
            createData(listSize, startZid, startZid, strKeyList21, null, mapKey22);
            // mapKey12 gives keys1 the second range's values, and mapKey21 gives keys2 the first
            // range's values, the result of copying keys1 across.
            createData(listSize, startZid - listSize, startZid, null, dataList12, mapKey12);
            createData(listSize, startZid, startZid - listSize, null, null, mapKey21);
            
            List<TPairKey> pairKeyList12 = new ArrayList<TPairKey>(listSize); // key 1 -> key 2
            List<TPairKey> pairKeyList21 = new ArrayList<TPairKey>(listSize); // key 2 -> key 1
            List<TPairKey> pairKeyList11 = new ArrayList<TPairKey>(listSize); // key 1 -> key 1
            List<TPairKey> pairKeyList22 = new ArrayList<TPairKey>(listSize); // key 2 -> key 2
            
            makePairKeyList(strKeyList11, strKeyList21, pairKeyList12);
            makePairKeyList(strKeyList21, strKeyList11, pairKeyList21);
            makePairKeyList(strKeyList11, strKeyList11, pairKeyList11);
            makePairKeyList(strKeyList21, strKeyList21, pairKeyList22);
            
            // Key 1, Key 2 not exist
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy when key 1, key 2 not exist with flush = false; expect: key 1, key 2 not exist (in cache)
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD_OR_UDP, false)));
            // copy when key 1, key 2 not exist with flush = true; expect: key 1, key 2 not exist (in cache)
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD_OR_UDP, true)));
            
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // Put to key 1, key 2 does not exist; expect: inserted
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            
            // copy when key 1 exists (in db) with flush = false
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList11, PutPolicy.ADD, false)));
            
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).isEmpty()); //  copy with putPolicy = ADD does not recreate cache
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy when key 1 exists (in db) with flush = true
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList11, PutPolicy.ADD, true)));
            sleep(100);
            
            assert(_cli.multiGetCache(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy when key 2 does not exist with flush = false; expect: key 2 not exist
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList22, PutPolicy.ADD, false)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy when key 2 does not exist with flush = true; expect: key 2 not exist
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList22, PutPolicy.ADD, true)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 2 to key 1 when key 2 does not exist with flush = false; expect: key 1 unchanged
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList21, PutPolicy.ADD, false)));
            sleep(100);
            
            // After the failed copy with false, keys1 has no cached copies, though the earlier
            // load had cached them; the stored values stay.
            assert(_cli.multiGetCache(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 2 to key 1 when key 2 does not exist with flush = true; expect: key 1 not exist
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList21, PutPolicy.ADD, true)));
            sleep(100);
            
            // The failed copy with true removed the destinations, keys1.
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // Put to key 1; expect: inserted
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy key 1 to key 2 when key 2 does not exist; expect: key 2 gets values of key 1
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD, false)));
            sleep(100);
            // The source batch keeps its cached copies after a successful copy.
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey11));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // delete key 2
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(strKeyList21)));
            sleep(50);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 1 to key 2 with flush = true; expect: key 2 gets values of key 1
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD, true)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey11));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // Put new values to key 1
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList12, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey12));
            
            // copy with ADD when key 2 exists; expect: key 2 unchanged
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD, true)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey12));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            // ADD left keys2 with mapKey21 even though the call reported success.
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // copy with UPDATE when key 2 exists; expect: key 2 updated
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.UPDATE, true)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey12));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            // UPDATE wrote mapKey12's values into keys2, which is mapKey22.
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey22));
            
            // Put old values back to key 1
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // Delete the first part of key 1
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(firstStrKeyList11)));
            sleep(50);
            assert(_cli.multiGetCache(strKeyList11).equals(secondMapKEy11));
            
            // copy when part of key 1 does not exist
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.UPDATE, false)));
            sleep(100);
            
            // Pairs whose source was removed keep mapKey22 in the destination; the rest receive
            // keys1's values.
            for (TPairKey tpk: pairKeyList12) {
                if (firstStrKeyList11.contains(tpk.first)) {
                    assert(_cli.getaLoad(tpk.first) == null);
                    assert(_cli.getaLoad(tpk.second).longValue() == mapKey22.get(tpk.second).longValue());
                } else {
                    assert(_cli.getaLoad(tpk.first).longValue() == mapKey11.get(tpk.first).longValue());
                    assert(_cli.getaLoad(tpk.second).longValue() == mapKey11.get(tpk.first).longValue());
                }
            }
            startZid += listSize;
            listSize = minListSize + _random.nextInt(_maxListSize / 2);
        }
        // in the end, clear all keys and cache
        clearAll();
        System.out.print("testMultiCopyKey successfully!\n");
    }

    
    /**
     * Same scenario and expectations as testMultiCopyKey, using ow_multiCopyKey.
     */
    private void testOwMultiCopyKey(int minListSize) {
        assert(minListSize >= 2);
        int listSize = minListSize + _random.nextInt(_maxListSize / 2);
        int startZid = _from;
        while (startZid + listSize < _to) {
            List<String> strKeyList11 = new ArrayList<String>(listSize);
            List<String> firstStrKeyList11 = new ArrayList<String>(listSize);
            List<TData> dataList11 = new ArrayList<TData>(listSize);
            List<TData> dataList12 = new ArrayList<TData>(listSize);
            
            Map<String, Long> mapKey11 = new HashMap<String, Long>(listSize);
            Map<String, Long> mapKey12 = new HashMap<String, Long>(listSize);
            Map<String, Long> secondMapKEy11 = new HashMap<String, Long>(listSize);
            while (firstStrKeyList11.isEmpty() || firstStrKeyList11.size() == listSize)
            createData(listSize, startZid, startZid, strKeyList11, dataList11, mapKey11, firstStrKeyList11, null, null, secondMapKEy11);
            startZid += listSize;
            
            if (startZid + listSize >= _to) break;
            List<String> strKeyList21 = new ArrayList<String>(listSize);
            Map<String, Long> mapKey21 = new HashMap<String, Long>(listSize);
            Map<String, Long> mapKey22 = new HashMap<String, Long>(listSize);
            createData(listSize, startZid, startZid, strKeyList21, null, mapKey22);
            createData(listSize, startZid - listSize, startZid, null, dataList12, mapKey12);
            createData(listSize, startZid, startZid - listSize, null, null, mapKey21);
            
            List<TPairKey> pairKeyList12 = new ArrayList<TPairKey>(listSize); // key 1 -> key 2
            List<TPairKey> pairKeyList21 = new ArrayList<TPairKey>(listSize); // key 2 -> key 1
            List<TPairKey> pairKeyList11 = new ArrayList<TPairKey>(listSize); // key 1 -> key 1
            List<TPairKey> pairKeyList22 = new ArrayList<TPairKey>(listSize); // key 2 -> key 2
            
            makePairKeyList(strKeyList11, strKeyList21, pairKeyList12);
            makePairKeyList(strKeyList21, strKeyList11, pairKeyList21);
            makePairKeyList(strKeyList11, strKeyList11, pairKeyList11);
            makePairKeyList(strKeyList21, strKeyList21, pairKeyList22);
            
            // Key 1, Key 2 not exist
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy when key 1, key 2 not exist with flush = false; expect: key 1, key 2 not exist (in cache)
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.ADD_OR_UDP, false)));
            // copy when key 1, key 2 not exist with flush = true; expect: key 1, key 2 not exist (in cache)
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.ADD_OR_UDP, true)));
            
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // Put to key 1, key 2 does not exist; expect: inserted
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            
            // copy when key 1 exists (in db) with flush = false
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList11, PutPolicy.ADD, false)));
            
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).isEmpty()); //  copy with putPolicy = ADD does not recreate cache
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy when key 1 exists (in db) with flush = true
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList11, PutPolicy.ADD, true)));
            sleep(100);
            
            assert(_cli.multiGetCache(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy when key 2 does not exist with flush = false; expect: key 2 not exist
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList22, PutPolicy.ADD, false)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy when key 2 does not exist with flush = true; expect: key 2 not exist
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList22, PutPolicy.ADD, true)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 2 to key 1 when key 2 does not exist with flush = false; expect: key 1 unchanged
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList21, PutPolicy.ADD, false)));
            sleep(100);
            
            assert(_cli.multiGetCache(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 2 to key 1 when key 2 does not exist with flush = true; expect: key 1 not exist
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList21, PutPolicy.ADD, true)));
            sleep(100);
            
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // Put to key 1; expect: inserted
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy key 1 to key 2 when key 2 does not exist; expect: key 2 gets values of key 1
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.ADD, false)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey11));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // delete key 2
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(strKeyList21)));
            sleep(50);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 1 to key 2 with flush = true; expect: key 2 gets values of key 1
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.ADD, true)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey11));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // Put new values to key 1
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList12, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey12));
            
            // copy with ADD when key 2 exists; expect: key 2 unchanged
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.ADD, true)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey12));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // copy with UPDATE when key 2 exists; expect: key 2 updated
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.UPDATE, true)));
            sleep(100);
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey12));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey22));
            
            // Put old values back to key 1
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // Delete the first part of key 1
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(firstStrKeyList11)));
            sleep(50);
            assert(_cli.multiGetCache(strKeyList11).equals(secondMapKEy11));
            
            // copy when part of key 1 does not exist
            assert(ZErrorHelper.isSuccess(_cli.ow_multiCopyKey(pairKeyList12, PutPolicy.UPDATE, false)));
            sleep(100);
            
            for (TPairKey tpk: pairKeyList12) {
                if (firstStrKeyList11.contains(tpk.first)) {
                    assert(_cli.getaLoad(tpk.first) == null);
                    assert(_cli.getaLoad(tpk.second).longValue() == mapKey22.get(tpk.second).longValue());
                } else {
                    assert(_cli.getaLoad(tpk.first).longValue() == mapKey11.get(tpk.first).longValue());
                    assert(_cli.getaLoad(tpk.second).longValue() == mapKey11.get(tpk.first).longValue());
                }
            }
            startZid += listSize;
            listSize = minListSize + _random.nextInt(_maxListSize / 2);
        }
        // in the end, clear all keys and cache
        clearAll();
        System.out.print("testOwMultiCopyKey successfully!\n");
    }


    /**
     * syn_increase checked on a missing key, an existing key and a negative amount; the result
     * carries a value only when the call succeeds.
     */
    private void testSynIncrease() {
        int amount = 2;
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.getaLoad(key) == null;
            
            TValueResult result = _cli.syn_increase(key, amount);
            // A missing key is not created by the increase.
            assert result.error == makeFailed(ECode.NOT_EXIST);
            assert !result.isSetValue();
            
            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            result = _cli.syn_increase(key, amount);
            assert result.error == ECode.C_SUCCESS.getValue();
            // Key "0" holds 10, so with amount 2 the result is 12.
            assert result.isSetValue() && result.value == value + amount;

            sleep(100);
            // The successful increase leaves nothing cached for the key.
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;

            result = _cli.syn_increase(key, -amount);
            // A negative amount is rejected with INVALID_PARAM and no value.
            assert result.error == makeFailed(ECode.INVALID_PARAM);
            assert !result.isSetValue();

            sleep(100);
            // The rejected call keeps the copy cached by the earlier getaLoad.
            assert _cli.getCache(key).longValue() == value + amount;
        }
        clearAll();
        System.out.print("testSynIncrease successfully!\n");
    }


    /**
     * increase is expected to report success in every case: a missing key stays missing and a
     * negative amount changes nothing, but the cached copy is still dropped.
     */
    private void testIncrease() {
        int amount = 2;
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.increase(key, amount));
            
            sleep(100);
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.increase(key, amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;

            assert ZErrorHelper.isSuccess(_cli.increase(key, -amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;
        }
        clearAll();
        System.out.print("testIncrease successfully!\n");
    }


    /**
     * Same steps and expectations as testIncrease, using ow_increase.
     */
    private void testOwIncrease() {
        int amount = 2;
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.ow_increase(key, amount));
            
            sleep(100);
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.ow_increase(key, amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;

            assert ZErrorHelper.isSuccess(_cli.ow_increase(key, -amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;
        }
        clearAll();
        System.out.print("testOwIncrease successfully!\n");
    }


    /**
     * syn_decrease checked on a missing key, a valid decrease, a negative amount and a decrease
     * that would go below _minValue.
     */
    private void testSynDecrease() {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            // Values start at 10, so this holds for the default _minValue of 0 but fails for low
            // ids once minvalue is configured at 10 or more.
            assert value > _minValue;
            // More than half the gap to the floor, so one decrease fits and a second crosses it:
            // value 10 with floor 0 gives amount 6, leaving 4, and a second step would reach -2.
            long amount = (value - _minValue) / 2 + 1;

            assert _cli.getaLoad(key) == null;
           
            TValueResult result = _cli.syn_decrease(key, amount);
            assert result.error == makeFailed(ECode.NOT_EXIST);
            assert !result.isSetValue();

            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            result = _cli.syn_decrease(key, amount);
            assert result.error == ECode.C_SUCCESS.getValue();
            // The result carries the new value, 4 in the example above.
            assert result.isSetValue() && result.value == value - amount;

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            result = _cli.syn_decrease(key, -amount);
            // A negative amount is rejected with INVALID_PARAM and no value.
            assert result.error == makeFailed(ECode.INVALID_PARAM);
            assert !result.isSetValue();

            sleep(100);
            assert _cli.getCache(key).longValue() == value - amount;

            result = _cli.syn_decrease(key, amount);
            // The second decrease is refused with UNDER_FLOW, and the result carries the unchanged
            // value, 4 in the example.
            assert result.error == makeFailed(ECode.UNDER_FLOW);
            assert result.isSetValue() && result.value == value - amount;

            sleep(100);
            // The refused call leaves the cached copy in place.
            assert _cli.getCache(key).longValue() == value - amount;
        }
        clearAll();
        System.out.print("testSynDecrease successfully!\n");
    }


    /**
     * decrease is expected to report success in every case: a missing key stays missing, a
     * negative amount or a decrease past the floor changes nothing, and the cached copy is dropped
     * each time.
     */
    private void testDecrease() {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert value > _minValue;
            long amount = (value - _minValue) / 2 + 1;

            assert _cli.getaLoad(key) == null;
           
            assert ZErrorHelper.isSuccess(_cli.decrease(key, amount));

            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));

            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.decrease(key, -amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;
        }
        clearAll();
        System.out.print("testDecrease successfully!\n");
    }


    /**
     * Same steps and expectations as testDecrease, using ow_decrease.
     */
    private void testOwDecrease() {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert value > _minValue;
            long amount = (value - _minValue) / 2 + 1;

            assert _cli.getaLoad(key) == null;
           
            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, amount));

            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));

            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, -amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;
        }
        clearAll();
        System.out.print("testOwDecrease successfully!\n");
    }


    /**
     * Uses the inner client, which reads and writes without the cache, to walk the ids while the
     * server may be stopped and restarted. For a key reported missing it writes, reads back and
     * removes, printing a line and pausing 500 ms once the key is gone again; while the server is
     * stopped, checkServerStopped pauses and the key is skipped.
     */
    private void testReworkAfterRestartingServer() {
        int plus = 1;
        StrCounter64Client innerCli = _cli.getInnerClient();
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);

            TValueResult valResult = innerCli.get(key);
            // Because of ||, checkServerStopped runs only when the key is not reported missing; it
            // returns true for a stopped server, so the ! skips the key.
            if (valResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST) || !checkServerStopped(valResult)) {
                innerCli.put(key, value, PutPolicy.ADD_OR_UDP);
                sleep(100);

                valResult = innerCli.get(key);
                // This second get repeats the read; the removal follows when it returns the
                // written value, otherwise the saved result is checked for a stopped server.
                if (innerCli.get(key).value == value || !checkServerStopped(valResult)) {

                    innerCli.remove(key);
                    // The print and pause happen only when the key reads as missing after removal,
                    // or when the server is found running with some other answer.
                    if ((valResult = innerCli.get(key)).error == ZErrorHelper.mkFail(ECode.NOT_EXIST) || !checkServerStopped(valResult)) {
                        System.out.print("testReworkAfterRestartingServer loop " + i + "!\n");
                        ZUtil.sleep(500L);
                    }
                }
            }
        }
        clearAll();
        System.out.print("testReworkAfterRestartingServer successfully!\n");
    }


    /**
     * Returns true after a 500 ms pause when the result equals the inner client's no-connection
     * constant or carries a NOT_SERVE error.
     */
    private boolean checkServerStopped(TValueResult valResult) {
        if (StrCounter64Client.TValueResult_NO_CONNECTION.equals(valResult) || valResult.error == ZErrorHelper.mkFail(ECode.NOT_SERVE)) {

            System.out.print("testReworkAfterRestartingServer server stopped!\n");
            ZUtil.sleep(500L);
            return true;
        }
        // Any other result fails here when assertions are enabled; without them the method returns
        // false and the caller goes on.
        assert false;
        return false;
    }


    // Interactive: waits for the server to be started and stopped by hand.
    private void testContinueWritingToStoppedServer() {
        // Waits for the server to answer, then for it to stop answering normally, writes each key
        // while it is stopped, waits for a restart, and checks that none of those writes survived
        // before a normal write, read and removal per key.
        int plus = 1;
        StrCounter64Client innerCli = _cli.getInnerClient();

        int i;
        String key_t = keyFromInt(i = _from);
        valueFromInt(i);

        TValueResult valResult_t = null;
        // Polls every 500 ms while the inner client has no connection.
        while (StrCounter64Client.TValueResult_NO_CONNECTION.equals(valResult_t = innerCli.get(key_t))) {

            System.out.print("please, start server!\n");
            ZUtil.sleep(500L);
        }
        // Key _from starts absent, so NOT_EXIST means the server still answers; the loop ends once
        // the read returns something else.
        while ((valResult_t = innerCli.get(key_t)).error == ZErrorHelper.mkFail(ECode.NOT_EXIST)) {

            System.out.print("please, stop server!\n");
            ZUtil.sleep(500L);
        }
        for (i = _from; i + plus < _to; i += plus) {
            // Writes ids _from to _to - 2 while the server is down; the results are not checked.
            innerCli.put(keyFromInt(i), valueFromInt(i), PutPolicy.ADD_OR_UDP);
        }
        System.out.print("writing to stopped server is done!\n");
        // Waits while the server refuses to serve or cannot be reached.
        while ((valResult_t = innerCli.get(key_t)).error == ZErrorHelper.mkFail(ECode.NOT_SERVE) || StrCounter64Client.TValueResult_NO_CONNECTION.equals(valResult_t)) {

            System.out.print("please, start server!\n");
            ZUtil.sleep(500L);
        }

        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);

            // None of the writes made while the server was stopped is present after the restart.
            assert innerCli.get(key).error == ZErrorHelper.mkFail(ECode.NOT_EXIST);
            
            innerCli.put(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            // The inner client reads the value back directly, with no cache involved.
            assert innerCli.get(key).value == value.longValue();
            
            innerCli.remove(key);
            // The removal is checked at once, with no pause.
            assert innerCli.get(key).error == ZErrorHelper.mkFail(ECode.NOT_EXIST);
        }

        clearAll();
        System.out.print("testContinueWritingToStoppedServer successfully!\n");
    }
}
