package fenbelia.corelib;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TPairKey;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrCounter64ClientWithCacheTest
{

    private StrCounter64ClientWithCache _cli;

    private final int _from;
    private final int _to;

    private final int _maxListSize;

    private final int _maxRdATime;
    private final int _maxWrATime;
    private final int _minValue;

    private Random _random;

    public StrCounter64ClientWithCacheTest() {
        _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
        _from = 0;
        _to = 300;
        _maxListSize = 10;
        // maxRdATime and maxWrATime are read under the client class's config section, while
        // minvalue below is read under this test class's section.
        _maxRdATime = ZConfig.Instance.getInt(StrCounter64ClientWithCache.class,
            StrCounter64ClientWithCacheTest.class.getSimpleName(), "maxRdATime", 50);
        _maxWrATime = ZConfig.Instance.getInt(StrCounter64ClientWithCache.class,
            StrCounter64ClientWithCacheTest.class.getSimpleName(), "maxWrATime", 10);
        _minValue = ZConfig.Instance.getInt(StrCounter64ClientWithCacheTest.class,
            StrCounter64ClientWithCacheTest.class.getSimpleName(), "minvalue", 0);
        // These checks run only when the JVM starts with -ea. The same is true of every assert in
        // this class, including the ones that make the calls under test.
        assert _from < _to;
        // With the defaults this is 0 + 50 + 10 < 300 / 4, that is 60 < 75. A larger configured
        // maxRdATime breaks it.
        assert _from + _maxRdATime + _maxListSize < (_to / 4);
        _random = new Random();
    }

    public static void main(String[] args)
    {
        StrCounter64ClientWithCacheTest app = new StrCounter64ClientWithCacheTest();
        app.run();
    }

    /**
     * Each test asserts that its key range starts empty and calls clearAll before returning, so
     * the first clearAll here is needed and the order can be changed freely only while that holds.
     */
    private void run()
    {
        clearAll();
        testGetCache();
        testGetaLoad();
        testGetaLoadBg();
        testExistCache();
        testExist();
        testMultiGetCache1();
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
        testMultiExist(1);
        // One key more than the configured maxRdATime, so a call covers more keys than that limit;
        // the writes below use maxWrATime + 1 in the same way.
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
        testReworkAfterRestartingServer();
        testContinueWritingToStoppedServer();
        // Exits explicitly once every test has passed.
        System.exit(0);
    }

    public static String keyFromInt(int i)
    {
        return Integer.toString(i);
    }

    public static Long valueFromInt(int i)
    {
        // The value is always the index plus 10, so key "5" maps to 15. A test that puts index i
        // as the value can then compare it with what it reads back.
        return i + 10L;
    }

    public static void sleep(int milliSecs)
    {
        try {
            Thread.sleep(milliSecs);
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Turns a positive error code into its negative and leaves zero and negatives as they are, so
     * 3 and -3 both give -3. The client's int results are compared against this form.
     */
    public static int makeFailed(ECode err)
    {
        int ret = err.getValue();
        return ret > 0 ? -ret : ret;
    }

    public static int makeFailed(int err)
    {
        return err > 0 ? -err : err;
    }

    /**
     * The cache is cleared again after the per-key removes so that no test starts with cached
     * entries. Only keys in [_from, _to) are removed from the backend.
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
     * The default call fills only keys, listData and values and does no first/second split.
     */
    private void createData(int size, int iKey, int iVal, List<String> keys, List<TData> listData, Map<String, Long> values)
    {
        createData(size, iKey, iVal, keys, listData, values, null, null, null, null);
    }

    private void createData(int size, int iKey, int iVal, List<String> keys, List<TData> listData, Map<String, Long> values,
        List<String> firstKeys,
        List<String> secondKeys,
        Map<String, Long> firstValues,
        Map<String, Long> secondValues)
    {
        // When every output is null, nothing is cleared and the call does nothing.
        if (keys == null && listData == null && values == null &&
            firstKeys == null && secondKeys == null &&
            firstValues == null && secondValues == null)
            return;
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
        // For example, size 3, iKey 5 and iVal 5 give keys "5", "6", "7" with values 15, 16, 17.
        // The callers pass equal iKey and iVal so that each value matches valueFromInt of its own
        // key.
        for (int j = 0; j < size; ++j) {
            String key = keyFromInt(iKey + j);
            Long value = valueFromInt(iVal + j);
            if (keys != null)
                keys.add(key);
            if (listData != null)
                listData.add(new TData(key, value));
            if (values != null)
                values.put(key, value);
            // Index 0 always goes to the first group, so firstKeys is never empty when size >= 1.
            // Each later key lands in one group or the other at random.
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

    private void makePairKeyList(List<String> keys1, List<String> keys2, List<TPairKey> pKeysList)
    {
        assert keys1.size() == keys2.size();
        pKeysList.clear();
        for (int i = 0; i < keys1.size(); ++i)
            pKeysList.add(new TPairKey(keys1.get(i), keys2.get(i)));
    }

    /**
     * The check holds only through asserts and the method always returns true, so it is meant to
     * be called inside an assert. The comparison is by size and containment only, so collections
     * with duplicates can pass while differing.
     */
    private <E> boolean equalsNotCareOrder(Collection<E> c1, Collection<E> c2)
    {
        assert c1.size() == c2.size();
        for (E item : c1)
            assert c2.contains(item);
        return true;
    }

    /**
     * Returns false only for a null map. Otherwise every key must be in keys and every code must
     * equal errCode.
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

    private void testGetCache()
    {
        // Test get
        int plus = 1, i;
        // With plus = 1 the last key tested is _to - 2, because i + plus must stay below _to.
        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            // put writes to the backend without filling the cache. After it, getCache must still
            // see nothing, because getCache reads only the cache.
            assert _cli.getCache(key) == null;

            _cli.putCache(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getCache(key).longValue() == value.longValue();

            _cli.removeCache(key);
            assert _cli.getCache(key) == null;

            _cli.put(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getCache(key) == null;
        }
        clearAll();
        System.out.print("testGetCache successfully!\n");
    }

    private void testGetaLoad()
    {
        // Test get
        int plus = 2, i;
        for (i = _from; i + plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i + 1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i + 1);
            // The sleeps after each write leave time for the change to become visible before the
            // next read.
            assert _cli.getaLoad(key1) == null;

            _cli.putCache(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            _cli.removeCache(key1);
            sleep(50);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;
            _cli.put(key2, value2, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
            // A getaLoad miss reads from the backend and also fills the cache, as this getCache
            // hit shows.
            assert _cli.getCache(key2).longValue() == value2.longValue();
            assert _cli.getaLoad(key2).longValue() == value2.longValue();

            _cli.removeCache(key2);
            sleep(50);
            assert _cli.getCache(key2) == null;
            // Removing the key from the cache does not remove it from the backend, so getaLoad
            // fetches it again.
            assert _cli.getaLoad(key2).longValue() == value2.longValue();

            _cli.remove(key2);
            sleep(50);
            assert _cli.getaLoad(key2) == null;
        }
        clearAll();
        System.out.print("testGetaLoad successfully!\n");
    }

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
            assert _cli.getaLoadBg(key1) == null;
            _cli.putCache(key1, value1, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert _cli.getaLoadBg(key1).longValue() == value1.longValue();

            _cli.removeCache(key1);
            sleep(50);
            assert _cli.getaLoadBg(key1) == null;
            _cli.put(key2, value2, PutPolicy.ADD_OR_UDP);
            sleep(100);
            // getaLoadBg returns null on a cache miss and loads the value in the background. The
            // value can only be seen on a later call, after the sleep.
            assert _cli.getaLoadBg(key2) == null;
            sleep(50);
            assert _cli.getaLoadBg(key2).longValue() == value2.longValue();
            assert _cli.getaLoadBg(key2).longValue() == value2.longValue();

            _cli.removeCache(key2);
            sleep(50);
            assert _cli.getaLoadBg(key2) == null;
            sleep(50);
            assert _cli.getaLoadBg(key2).longValue() == value2.longValue();

            _cli.remove(key2);
            sleep(50);
            assert _cli.getaLoadBg(key2) == null;
            sleep(50);
            // After remove, the background load finds nothing, so both reads stay null.
            assert _cli.getaLoadBg(key2) == null;
        }
        clearAll();
        System.out.print("testGetaLoadBg successfully!\n");
    }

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

    private void testExist()
    {
        int plus = 1, i;
        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            // exist checks the backend only. It returns 0 when the key is present and the negated
            // NOT_EXIST code otherwise, so a key that is only in the cache still counts as
            // missing.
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
        int i, plus;
        // The start index advances by the previous batch size, so batches never overlap and each
        // one covers fresh keys.
        for (i = _from; i + size < _to; size = 1 + _random.nextInt(_maxListSize), i += plus) {
            List<String> keys = new ArrayList<String>(size);
            List<String> firstKeys = new ArrayList<String>(size);
            Map<String, Long> values = new HashMap<String, Long>(size);
            Map<String, Long> firstValues = new HashMap<String, Long>(size);

            createData(size, i, i, keys, null, values, firstKeys, null, firstValues, null);

            assert _cli.multiGetCache(keys).isEmpty();

            _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
            // The wait grows by 50 ms per key, giving larger batches longer to reach the cache.
            sleep(size * 50);
            assert _cli.multiGetCache(keys).equals(values);

            _cli.multiRemoveCache(keys);
            sleep(50);
            assert _cli.multiGetCache(keys).isEmpty();
            for (int j = 0; j < size; ++j) {
                _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
            }
            sleep(size * 50);
            assert _cli.multiGetCache(keys).isEmpty();

            // Only firstKeys are loaded into the cache, so the result must equal firstValues and
            // not the full map.
            assert _cli.multiLoadBg(firstKeys);
            sleep(100);
            assert _cli.multiGetCache(keys).equals(firstValues);

            plus = size;
        }
        clearAll();
        System.out.print("testMultiGetCache1 successfully!\n");
    }

    /**
     * The test is run with a null list, which the client must accept, and with an empty list that
     * collects the keys missing from the cache. The list is cleared after each check so misses
     * from one call do not carry into the next.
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
                // Compared as ordered lists, so the misses must come back in the same order as the
                // requested keys.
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
                // After the partial background load, the misses are exactly the keys the random
                // split put in the second group.
                assert outFailKeys.equals(secondKeys);
                outFailKeys.clear();
            }
            plus = size;
        }
        clearAll();
        System.out.print("testMultiGetCache2 successfully!\n");
    }

}
