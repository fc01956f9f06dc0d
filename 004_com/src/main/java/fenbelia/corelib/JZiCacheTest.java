/*
 * Drives a ZiCache<Long, TValue> through either functional checks or a timing benchmark, chosen by
 * the TestType in main. The constructor writes table size, LRU size and restore flag into ZConfig
 * under the cache's name before it builds the cache. In LOGIC mode it attaches TValueLoadCb and
 * TValueMultiLoadCb as loaders; in BENCHMARK mode it prebuilds _listData. run() then calls the
 * test methods in a fixed order, and each LOGIC test leaves the cache empty through clearAll().
 * TValueLoadCb.absentKeys is shared state: tests add keys to make loads fail and clear them
 * afterwards. Nearly every check and many cache calls sit inside assert statements, so they run
 * only when assertions are enabled.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.IZCloner;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.TSerializerFactory;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.jni.zicache.JZiCache;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.tpldb.thrift.TData;
import com.quadeno.zing.tpldb.thrift.TPairKey;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.tpldb.thrift.wrapper.TplDBClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.thrift.TSerializer;

public class JZiCacheTest {

    /**
     * LOGIC attaches the loaders and runs the functional checks over keys 0 to 59999. BENCHMARK
     * builds _listData and only times bulk operations, reading none of the LOGIC-only limits.
     */
    private enum TestType {

        LOGIC, BENCHMARK
    };
    private final TestType _testType;
    /**
     * Written into ZConfig as tbl_size before the cache is built; BENCHMARK only requires the
     * cache to report at least this many table slots.
     */
    private final int _tblSize;
    /**
     * Written into ZConfig as lru_size. testLru fills exactly this many keys and expects the size
     * to stop growing there, and testDumpRestore skips itself when the cache's LRU size is below
     * the 59999 keys it stores.
     */
    private final int _lruSize;
    /**
     * Length of the random string in each benchmark value; -1 in LOGIC, and getValueLen returns -1
     * unchanged for it.
     */
    private final int _valueLen;
    /**
     * Not final, so main can drop the first instance's cache; each worker class copies this
     * reference when a worker is constructed.
     */
    ZiCache<Long, TValue> _cache;
    private final ZiCache<Long, TValue> _unusedCache1 = null;
    private final JZiCache<Long, TValue> _unusedCache2 = null;
    /**
     * Start of the half-open key range [_from, _to) that the LOGIC tests walk and that clearAll()
     * removes key by key.
     */
    private final int _from;
    private final int _to;
    /**
     * Bound passed to nextInt for batch sizes: in LOGIC the 1 + nextInt form gives 1 to 10 keys
     * per batch and the 2 + nextInt form gives 2 to 11.
     */
    private final int _maxListSize;
    /**
     * Read from ZConfig with default 50; the constructor checks that this plus a full batch fits
     * in the first quarter of the key range.
     */
    private final int _maxRdATime;
    private final int _maxWrATime;
    private final int _minValue;
    /**
     * Null in LOGIC. In BENCHMARK it holds lruSize entries with keys 0 to lruSize - 1 that all
     * point at one shared TValue, and every timed loop iterates it.
     */
    final List<TData> _listData;
    /**
     * Draws batch sizes and the first/second split in createData, so LOGIC batches differ between
     * runs while BENCHMARK, given a fixed seed, repeats its sequence.
     */
    final Random _random;

    /**
     * Runs two LOGIC passes, the first with an LRU as large as the table and the second with half
     * of it, so testLru and testDumpRestore run against two LRU limits. Nulling app1 and its cache
     * lets the first cache become unreachable, and testDumpRestore waits on that through the
     * Instances registry. System.exit ends the JVM even if non-daemon threads are still running.
     */
    public static void main(String[] args) {
        // Fixed at LOGIC; switching it to BENCHMARK runs the timing pass with 15,000,000 table
        // slots, 10,000,000 entries and 40-character strings.
        final TestType testType = TestType.LOGIC;
        Profiler.getThreadProfiler();
        if (testType == TestType.LOGIC) {
            JZiCacheTest app1 = new JZiCacheTest(TestType.LOGIC, 500000, 500000, -1);
            app1.run();
            app1._cache = null;
            app1 = null;
            JZiCacheTest app2 = new JZiCacheTest(TestType.LOGIC, 500000, 250000, -1);
            app2.run();
        } else if (testType == TestType.BENCHMARK) {
            final JZiCacheTest app = new JZiCacheTest(TestType.BENCHMARK, 15000000, 10000000, 40);
            app.run();
        }

        System.exit(0);
    }

    /**
     * Writes the sizes into ZConfig under the ZiCache class and this class's simple name, then
     * builds the cache with that same name, so the properties have to be written first. The
     * benchmark checks that getLruSize() reports exactly the lruSize written here.
     */
    public JZiCacheTest(final TestType testType, final int tblSize, final int lruSize, final int valueLen) {
        assert testType != null;
        _testType = testType;
        _tblSize = tblSize;
        _lruSize = lruSize;
        _valueLen = valueLen;

        // A raw Class so the same value can key the setProperty calls and be compared with
        // _cache.getClass() below.
        @SuppressWarnings("unchecked") final Class cacheClass = ZiCache.class;
        ZConfig.Instance.setProperty(cacheClass, JZiCacheTest.class.getSimpleName(), "tbl_size", String.valueOf(_tblSize), false);
        ZConfig.Instance.setProperty(cacheClass, JZiCacheTest.class.getSimpleName(), "lru_size", String.valueOf(_lruSize), false);
        ZConfig.Instance.setProperty(cacheClass, JZiCacheTest.class.getSimpleName(), "restore_flag", "false", false);
        // Keys are built by IZStructor.LongStructor, and values by TValueStructor, which returns
        // an empty TValue.
        _cache = new ZiCache<Long, TValue>(JZiCacheTest.class.getSimpleName(), new IZStructor.LongStructor(), new TValueStructor());
        assert cacheClass.equals(_cache.getClass());

        if (_testType == TestType.LOGIC) {
            // One TValueLoadCb instance backs both callbacks, so single-key and multi-key loads
            // obey the same absentKeys set.
            final TValueLoadCb loadCb = new TValueLoadCb();
            _cache.setLoadCallback(loadCb);
            _cache.setMultiLoadCallback(new TValueMultiLoadCb(loadCb));

            // Keys 0 to 59999 form the LOGIC range, and 60000 also sets how long the per-key tests
            // run: testLoadBg alone sleeps 400 ms for each of 59999 keys, about 6.7 hours.
            _from = 0;
            _to = 60000;
            _maxListSize = 10;
            _maxRdATime = ZConfig.Instance.getInt(_cache.getClass(), JZiCacheTest.class.getSimpleName(), "maxRdATime", 50);
            _maxWrATime = ZConfig.Instance.getInt(_cache.getClass(), JZiCacheTest.class.getSimpleName(), "maxWrATime", 10);
            _minValue = ZConfig.Instance.getInt(JZiCacheTest.class, JZiCacheTest.class.getSimpleName(), "minvalue", 0);
            // With the defaults 0, 60000, 10 and 50 both checks hold: 10 < 60000, and 60 < 15000.
            assert _from + _maxListSize < _to;
            assert _from + _maxRdATime + _maxListSize < _to / 4;
            
            // Data for logic test
            _listData = null;
            
            // Instance unseeded
            _random = new Random();           
        } else if (_testType == TestType.BENCHMARK) {
            // The table size may come back larger than requested, but the LRU size must match
            // exactly because getTimes and getThreadedTimes divide their loop budgets by it.
            assert _cache.getTblSize() >= tblSize;
            assert _cache.getLruSize() == lruSize;

            // Config for other stuffs
            _from = 0;
            // No upper bound on keys: benchmark keys come from _listData, and none of the
            // benchmark tests read _from or _to.
            _to = Integer.MAX_VALUE;
            // The LOGIC-only limits get -1 to fill the final fields; no benchmark method reads
            // them.
            _minValue = -1;
            _maxWrATime = -1;
            _maxRdATime = -1;
            _maxListSize = -1;

            // Data for benchmark test
            _listData = new ArrayList<>(lruSize);
            // This form of createData uses no randomness. The shared value's string comes from
            // RandomStringUtils, so the fixed seed set below does not decide it.
            createData(lruSize, _listData, _valueLen);
            
            // Instance seeded
            _random = new Random(154677892359852L);
        } else {
            // Reached only when testType is null, since TestType has no other constants and the
            // assertion at the top is skipped without -ea.
            throw new ZRuntimeException("Invalid test type");
        }
    }

    /**
     * Sleeps a second and flushes stdout before the banner, then runs the tests in an order they
     * depend on. LOGIC starts with clearAll() so leftover keys cannot break the first absence
     * checks. testDumpRestore comes last because it switches auto dump on and off and spends
     * minutes in sleeps.
     */
    private void run() {
        ZUtil.sleep(1000);
        System.out.flush();
        System.out.println("\n-------------------" + _cache.getClass().getSimpleName() + " run() begin!-------------------");
        System.out.println(String.format("----Config: tblSize %,d (%,d) lruSize %,d valueLen %,d (real %,d)", _tblSize, _cache.getTblSize(), _lruSize,
                _valueLen, getValueLen(2348, _valueLen)));
        if (_testType == TestType.LOGIC) {
            clearAll();
            testGet();
            testGetaLoad();
            testGetaLoadBg();
            testExist();
            testMultiGetaLoad1();
            testMultiGetaLoad2(null);
            testMultiGetaLoad2(new ArrayList<Long>()); // Test both not-null and null list
            testMultiGetaLoadBg1();
            testMultiGetaLoadBg2(null);
            testMultiGetaLoadBg2(new ArrayList<Long>()); // Test both not-null and null list
            testMultiExist();
            testLoadBg();
            testMultiLoadBg();
            testPut();
            testMultiPut1();
            testMultiPut2(null);
            testMultiPut2(new ArrayList<Long>());  // Test both not-null and null list
            testRemove();
            testMultiRemove1();
            testMultiRemove2(null);
            testMultiRemove2(new ArrayList<Long>());  // Test both not-null and null list
            testPop();
            testMultiPop1();
            testMultiPop2(null);
            testMultiPop2(new ArrayList<Long>());  // Test both not-null and null list
            testBasic();
            testLru();
            testDumpRestore();
        } else if (_testType == TestType.BENCHMARK) {
            testPutPerf(PutPolicy.ADD_OR_UDP); // fill cache so testGetPerf will work
            testGetPerf();
            testGetPerfThread(10);
            testGetPerfThread(50);
            testGetPerfThread(100);
            testGetPerfThread1Key(10);
            testGetPerfThread1Key(50);
            testGetPerfThread1Key(100);
            testExistPerf();
            testExistPerfThread(10);
            testExistPerfThread(50);
            testExistPerfThread(100);
            testExistPerfThread1Key(10);
            testExistPerfThread1Key(50);
            testExistPerfThread1Key(100);
            // testPopPerf removes every entry, so the next fill uses ADD, which only has to insert
            // missing keys.
            testPopPerf();
            testPutPerf(PutPolicy.ADD); // fill cache so testRemovePerf will work
            testRemovePerf();
            testPutPerf(PutPolicy.ADD); // fill cache so testDumpRestorePerf will work
            testDumpRestorePerf();
        }
        System.out.println("-------------------" + _cache.getClass().getSimpleName() + " run() end!-------------------\n");
        System.out.flush();
    }

    /**
     * Keys and value numbers share the same int, which lets TValueLoadCb rebuild the expected
     * value from key.intValue().
     */
    public static Long keyFromInt(final int i) {
        return (long) i;
    }

    public static TValue valueFromInt(final int i) {
        return valueFromInt(i, 0);
    }

    /**
     * The result depends only on (i, med), so a value built here equals one the loader builds on
     * its own for the same numbers. Example i = 3, med = 0: b_ true (3 is odd), i_ 3, s_ "s_3_0",
     * sample_ "sample_3_0", and bin_ the bytes of "bin_3_0".
     */
    public static TValue valueFromInt(final int i, final int med) {
        final TValue value = new TValue();
        value.setB_((i + med) % 2 != 0);
        value.setBin_(("bin_" + Integer.toString(i) + "_" + Integer.toString(med)).getBytes());
        value.setI_(i + med);
        value.setS_("s_" + Integer.toString(i) + "_" + Integer.toString(med));
        value.setSample_("sample_" + Integer.toString(i) + "_" + Integer.toString(med));
        return value;
    }

    /**
     * Only i_, b_ and the random s_ vary. RandomStringUtils.random draws from all characters, so
     * the encoded size can exceed length when the string holds multi-byte characters.
     */
    public static TValue valueFromIntLength(final int i, final int length) {
        final TValue value = new TValue();
        value.setB_(i % 2 != 0);
        value.setBin_("bin".getBytes());
        value.setI_(i);
        value.setS_(RandomStringUtils.random(length));
        value.setSample_("sample");
        return value;
    }

    /**
     * Serializes one sample value with a TSerializer borrowed from the factory and reports
     * getBufLen(), the number of bytes written. A negative length comes back unchanged; a null
     * serializer, null output or an exception gives -1. The finally block hands the serializer
     * back on every path, early returns included. Because s_ is random, two calls may report
     * different sizes.
     */
    public static int getValueLen(int i, int length) {
        if (length < 0) {
            return length;
        }

        final TValue value = valueFromIntLength(i, length);
        TSerializer ser = null;
        try {
            ser = TSerializerFactory.Borrow();
            if (ser == null) {
                return -1;
            }
            final byte[] bval = ser.fastSerialize(value);
            if (bval == null) {
                return -1;
            }
            return ser.getBufLen();
        } catch (Exception ex) {
            return -1;
        } finally {
            TSerializerFactory.Return(ser);
        }
    }
    
    /**
     * Called at the start of LOGIC and at the end of each test, so each test can assume that no
     * key of the range is cached and that every load succeeds.
     */
    private void clearAll() {
        // Remove every key of the test range
        for (int i = _from; i < _to; ++i) {
            // Runs once per key of [_from, _to), 60000 removes in LOGIC, before the bulk clear.
            _cache.remove(keyFromInt(i));
        }
        // Size is checked after the bulk clear, so keys outside the range, such as those testLru
        // inserts, must be gone as well.
        _cache.clearAll();
        assert _cache.size() == 0;

        // Reset the absent keys of the load callback
        TValueLoadCb.absentKeys.clear();
    }

    /**
     * Plain batch without the first/second split; null is passed for all four split containers.
     */
    private void createData(
            final int size,
            final int iKey,
            final int iVal,
            final List<Long> keys,
            final List<TData> listData,
            final Map<Long, TValue> values) {
        createData(size, iKey, iVal, keys, listData, values, null, null, null, null);
    }

    /**
     * Builds size consecutive entries, key iKey + j with value valueFromInt(iVal + j), into
     * whichever containers are non-null. Each container is cleared first, so a caller can
     * regenerate the same containers in a retry loop. With every container null it returns at
     * once. Example size 3, iKey 10, iVal 20: keys 10, 11 and 12 get the values of 20, 21 and 22,
     * which differ from what the loader returns for those keys; passing iKey equal to iVal gives
     * the loader's own values.
     */
    private void createData(
            final int size,
            final int iKey,
            final int iVal,
            final List<Long> keys,
            final List<TData> listData,
            final Map<Long, TValue> values,
            final List<Long> firstKeys,
            final List<Long> secondKeys,
            final Map<Long, TValue> firstValues,
            final Map<Long, TValue> secondValues) {
        if (keys == null && listData == null && values == null && firstKeys == null && secondKeys == null && firstValues == null
                && secondValues == null) {
            return;
        }

        if (keys != null) {
            keys.clear();
        }
        if (listData != null) {
            listData.clear();
        }
        if (values != null) {
            values.clear();
        }
        if (firstKeys != null) {
            firstKeys.clear();
        }
        if (secondKeys != null) {
            secondKeys.clear();
        }
        if (firstValues != null) {
            firstValues.clear();
        }
        if (secondValues != null) {
            secondValues.clear();
        }
        // Each entry also goes to exactly one part. Entry 0 always goes to the first part. Any
        // later entry goes to the second when _random.nextInt() % 2 is non-zero, which covers both
        // 1 and -1 for odd draws, so about half the entries land in the second part.
        for (int j = 0; j < size; ++j) {
            final Long key = keyFromInt(iKey + j);
            final TValue value = valueFromInt(iVal + j);
            if (keys != null) {
                keys.add(key);
            }
            if (listData != null) {
                listData.add(new TData(key, value));
            }
            if (values != null) {
                values.put(key, value);
            }
            // The first item always goes to the first part, the others randomly
            if (j != 0 && _random.nextInt() % 2 != 0) {
                if (secondKeys != null) {
                    secondKeys.add(key);
                }
                if (secondValues != null) {
                    secondValues.put(key, value);
                }
            } else {
                if (firstKeys != null) {
                    firstKeys.add(key);
                }
                if (firstValues != null) {
                    firstValues.put(key, value);
                }
            }
        }
    }

    /**
     * Benchmark form: keys 0 to size - 1 all map to one TValue built once, so filling 10,000,000
     * entries costs one value object plus the keys and pairs. A null list does nothing.
     */
    private void createData(
            final int size,
            final List<TData> listData,
            final int valueLength) {
        if (listData == null) {
            return;
        }

        listData.clear();

        final TValue value = valueFromIntLength(2348, valueLength);
        for (int j = 0; j < size; ++j) {
            final Long key = keyFromInt(j);
            listData.add(new TData(key, value));
        }
    }

    /**
     * Clears the output, then pairs keys1.get(i) with keys2.get(i) into a TPairKey at each index;
     * both lists must have the same length.
     */
    private void makePairKeyList(final List<Long> keys1, final List<Long> keys2, final List<TPairKey> pKeysList) {
        assert keys1.size() == keys2.size();
        pKeysList.clear();
        for (int i = 0; i < keys1.size(); ++i) {
            pKeysList.add(new TPairKey(keys1.get(i), keys2.get(i)));
        }
    }

    /**
     * Returns true so it can sit inside an assert. With assertions enabled it checks that the
     * sizes match and that each item of c1 is in c2. Duplicates are not counted, so [1, 1, 2]
     * against [1, 2, 2] passes.
     */
    private <E> boolean equalsNotCareOrder(final Collection<E> c1, final Collection<E> c2) {
        assert c1.size() == c2.size();
        for(E item : c1) {
            assert c2.contains(item);
        }
        
        return true;
    }

    /**
     * False only for a null map. Otherwise it asserts that the map's keys equal keys in any order
     * and that every stored code equals errCode, then returns true.
     */
    private boolean contains(final Map<String, Integer> errorMap, final List<String> keys, final int errCode) {
        // No error map
        if (errorMap == null) {
            return false;
        }
        
        assert equalsNotCareOrder(errorMap.keySet(), keys);
        for (final Integer i : errorMap.values()) {
            assert i == errCode;
        }
        return true;
    }

    /**
     * False only for a null map. Otherwise the key set must match keys in any order, and a null
     * expectedValue requires every value to be null.
     */
    private boolean contains(final Map<Long, TValue> kvMap, final List<Long> keys, final Long expectedValue) {
        // No get result map
        if (kvMap == null) {
            return false;
        }

        assert equalsNotCareOrder(kvMap.keySet(), keys);
        
        for (final TValue value : kvMap.values()) {
            if (expectedValue == null) {
                assert (value == null);
            } else {
                assert (value.equals(expectedValue));
            }
        }

        return true;
    }

    /**
     * With plus 1 the loop covers keys _from to _to - 2, checking absence, put, read-back and
     * removal for each key. get never calls the loader, so no absentKeys setup is needed.
     */
    private void testGet() {
        final int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert _cache.get(key) == null;
            _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.get(key).equals(value);
            _cache.remove(key);// Do here to confirm it's already removed
            assert _cache.get(key) == null;
        }

        clearAll();
        System.out.print("testGet successfully!\n");
    }

    /**
     * Works on key pairs. The first key of each pair is made unloadable to show that getaLoad
     * returns null and stores nothing. The second is loadable to show that getaLoad fills the
     * cache from the loader. The loop steps by 2, so keys i and i + 1 are never reused.
     */
    private void testGetaLoad() {
        final int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key1 = keyFromInt(i);
            final Long key2 = keyFromInt(i + 1);
            final TValue value1 = valueFromInt(i);
            final TValue value2 = valueFromInt(i + 1);

            // For first test cmd, add target keys to list so they will not be loaded!
            TValueLoadCb.absentKeys.add(key1);
            // The load fails because key1 is in absentKeys, so getaLoad returns null rather than a
            // default value.
            assert _cache.getaLoad(key1) == null;
            _cache.put(key1, value1, PutPolicy.ADD_OR_UDP);
            assert _cache.getaLoad(key1).equals(value1);
            _cache.remove(key1);// Do here to confirm it's already removed
            assert _cache.getaLoad(key1) == null;

            // For second test cmd, do not add target keys to list so they will be loaded!
            TValueLoadCb.absentKeys.clear();
            // Plain get does not load, so key2 stays absent until getaLoad below calls the loader.
            assert _cache.get(key2) == null;
            assert _cache.getaLoad(key2).equals(value2);
            // The value getaLoad returned is now cached, so plain get finds it.
            assert _cache.get(key2).equals(value2);
            assert _cache.getaLoad(key2).equals(value2);
            _cache.remove(key2);// Do here to confirm it's already removed
            assert _cache.get(key2) == null;
            // After the remove, getaLoad loads the key again because key2 is not in absentKeys.
            assert _cache.getaLoad(key2).equals(value2);

            // For third test cmd, remove then add target keys to list so they will not be loaded!
            _cache.remove(key2);
            // The key was removed just before, so the next getaLoad must call the loader, which
            // now fails for key2.
            TValueLoadCb.absentKeys.add(key2);
            assert _cache.getaLoad(key2) == null;

            // For last test cmd, clear addition again
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testGetaLoad successfully!\n");
    }

    /**
     * Background variant: getaLoadBg returns null on a miss and loads in the background, so each
     * check that expects a loaded value follows a 50 ms sleep. That is four sleeps, 200 ms, per
     * pair, or about 6000 seconds over the roughly 30000 pairs.
     */
    private void testGetaLoadBg() {
        final int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key1 = keyFromInt(i);
            final Long key2 = keyFromInt(i + 1);
            final TValue value1 = valueFromInt(i);
            final TValue value2 = valueFromInt(i + 1);

            // For first test cmd, add target keys to list so they will not be loaded!
            TValueLoadCb.absentKeys.add(key1);
            assert _cache.getaLoadBg(key1) == null;
            ZUtil.sleep(50);
            // Still null after the wait: the background load failed and left nothing in the cache.
            assert _cache.getaLoadBg(key1) == null;
            _cache.put(key1, value1, PutPolicy.ADD_OR_UDP);
            assert _cache.getaLoadBg(key1).equals(value1);
            _cache.remove(key1);// Do here to confirm it's already removed
            assert _cache.getaLoadBg(key1) == null;

            // For second test cmd, do not add target keys to list so they will be loaded!
            TValueLoadCb.absentKeys.clear();
            // The first call on an uncached, loadable key returns null and only starts the load.
            assert _cache.getaLoadBg(key2) == null;
            ZUtil.sleep(50);
            // The background load finished within the 50 ms sleep and stored value2.
            assert _cache.getaLoadBg(key2).equals(value2);
            _cache.remove(key2);// Do here to confirm it's already removed
            assert _cache.getaLoadBg(key2) == null;
            ZUtil.sleep(50);
            assert _cache.getaLoadBg(key2).equals(value2);

            // For third test cmd, remove then add target keys to list so they will not be loaded!
            _cache.remove(key2);
            TValueLoadCb.absentKeys.add(key2);
            assert _cache.getaLoadBg(key2) == null;
            ZUtil.sleep(50);
            assert _cache.getaLoadBg(key2) == null;

            // For last test cmd, clear addition again
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testGetaLoadBg successfully!\n");
    }

    /**
     * Same walk as testGet, but through exist, which reports presence without returning the value.
     */
    private void testExist() {
        final int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert !_cache.exist(key);
            _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.exist(key);
            _cache.remove(key);// Do here to confirm it's already removed
            assert !_cache.exist(key);
        }

        clearAll();
        System.out.print("testExist successfully!\n");
    }

    /**
     * Each pass uses two consecutive batches of fresh keys, and plus accumulates both sizes so the
     * next pass starts after them. Example from i = 0 with sizes 4 and 7: keys 0 to 3, then 4 to
     * 10, and i becomes 11. The loop bound leaves room for two batches of the largest size, and
     * the break ends the loop early when the second batch would reach _to.
     */
    private void testMultiGetaLoad1() {
        int plus;
        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from; i + 2 * _maxListSize < _to; i += plus) {
            // First batch: all keys absent or all put
            {
                plus = 0;
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i, i, keys, null, values);

                // Add target keys to list so they will not be loaded!
                TValueLoadCb.absentKeys.addAll(keys);
                // Failed loads are left out of the result map, so a batch whose loads all fail
                // gives an empty map rather than one with null values.
                assert _cache.multiGetaLoad(keys).isEmpty();
                _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
                // Every key was put before this call, so the loader is not needed and the cached
                // values come back unchanged.
                assert _cache.multiGetaLoad(keys).equals(values);
                _cache.multiRemove(keys);// Do here to confirm it's already removed
                assert _cache.multiGetaLoad(keys).isEmpty();

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
                // size already holds the second batch's length here, and the check stops before
                // that batch could pass _to.
                if (i + plus + size >= _to) {
                    break;
                }
            }

            // Second batch: keys loaded, then partially absent
            {
                final List<Long> firstKeys = new ArrayList<>(size);
                final Map<Long, TValue> secondValues = new HashMap<>(size);
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                // keys and values cover the whole batch, while firstKeys and secondValues record
                // the random split; the batch's first key is always in firstKeys.
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                // For first test cmd, add target keys to list so they will not be inited
                // multiGetaLoad success mean multiGet success!
                TValueLoadCb.absentKeys.addAll(keys);
                assert _cache.multiGetaLoad(keys).isEmpty();
                // Once the keys are loadable again, multiGetaLoad loads all of them, and the
                // multiGet that follows shows they were stored.
                TValueLoadCb.absentKeys.removeAll(keys);
                assert _cache.multiGetaLoad(keys).equals(values);
                assert _cache.multiGet(keys).equals(values);
                assert _cache.multiGetaLoad(keys).equals(values);

                // For second test cmd, removed keys are loaded again
                _cache.multiRemove(keys);
                assert _cache.multiGet(keys).isEmpty();
                assert _cache.multiGetaLoad(keys).equals(values);

                // For third test cmd, first keys are absent so only second values are loaded
                TValueLoadCb.absentKeys.addAll(firstKeys);
                _cache.multiRemove(firstKeys);
                // The second keys are still cached from the earlier load, while the first keys
                // were removed and now fail to load, so only secondValues comes back.
                assert _cache.multiGetaLoad(keys).equals(secondValues);

                // For last cmd, all keys are absent so nothing is loaded
                TValueLoadCb.absentKeys.addAll(keys);
                _cache.multiRemove(keys);
                assert _cache.multiGetaLoad(keys).isEmpty();
                // plus now spans both batches, and the newly drawn size is used by the first batch
                // of the next pass.
                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }

            // Clear addition after each batch
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testMultiGetaLoad1 successfully!\n");
    }

    /**
     * Same steps as testMultiGetaLoad1 with outFailKeys; run() calls it with null and with an
     * empty list. When a list is given, the test checks it after each call and clears it after
     * each non-empty result, so every call starts from an empty list.
     */
    private void testMultiGetaLoad2(final List<Long> outFailKeys) {
        int plus;
        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from; i + 2 * _maxListSize < _to; i += plus) {

            // First batch: all keys absent or all put
            {
                plus = 0;
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i, i, keys, null, values);

                // Add target keys to list so they will not be loaded!
                TValueLoadCb.absentKeys.addAll(keys);
                assert _cache.multiGetaLoad(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    // Every key failed to load, so all of them must be reported, in any order.
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
                assert _cache.multiGetaLoad(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    // All keys came from the cache, so nothing is reported as failed.
                    assert outFailKeys.isEmpty();
                }
                _cache.multiRemove(keys);// Do here to confirm it's already removed
                assert _cache.multiGetaLoad(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
                if (i + plus + size >= _to) {
                    break;
                }
            }

            // Second batch: keys loaded, then partially absent
            {
                final List<Long> firstKeys = new ArrayList<>(size);
                final Map<Long, TValue> secondValues = new HashMap<>(size);
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                // For first test cmd, add target keys to list so they will not be inited
                // multiGetaLoad success mean multiGet success!
                TValueLoadCb.absentKeys.addAll(keys);
                assert _cache.multiGetaLoad(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                TValueLoadCb.absentKeys.removeAll(keys);
                assert _cache.multiGetaLoad(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }
                assert _cache.multiGet(keys).equals(values);
                assert _cache.multiGetaLoad(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }

                // For second test cmd, removed keys are loaded again
                _cache.multiRemove(keys);
                assert _cache.multiGet(keys).isEmpty();
                assert _cache.multiGetaLoad(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }

                // For third test cmd, first keys are absent so only second values are loaded
                TValueLoadCb.absentKeys.addAll(firstKeys);
                _cache.multiRemove(firstKeys);
                assert _cache.multiGetaLoad(outFailKeys, keys).equals(secondValues);
                if (outFailKeys != null) {
                    // Only the first keys failed; the second keys were served from the cache.
                    assert equalsNotCareOrder(outFailKeys, firstKeys);
                    outFailKeys.clear();
                }

                // For last test cmd, all keys are absent so nothing is loaded
                TValueLoadCb.absentKeys.addAll(keys);
                _cache.multiRemove(keys);
                assert _cache.multiGetaLoad(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
            // Clear addition after each batch
            TValueLoadCb.absentKeys.clear();

        }

        clearAll();
        System.out.print("testMultiGetaLoad2 successfully!\n");
    }

    /**
     * Background batch variant. Each sleep is 50 ms per key of the batch, for example 350 ms for a
     * batch of 7, to give the background loads time to finish.
     */
    private void testMultiGetaLoadBg1() {
        int plus;
        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from; i + 2 * _maxListSize < _to; i += plus) {
            // First batch: all keys absent or all put
            {
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i, i, keys, null, values);

                // Add target keys to list so they will not be loaded!
                TValueLoadCb.absentKeys.addAll(keys);
                assert _cache.multiGetaLoadBg(keys).isEmpty();
                ZUtil.sleep(size * 50);
                // The loads failed because the keys are in absentKeys, so nothing was stored
                // during the sleep.
                assert _cache.multiGetaLoadBg(keys).isEmpty();
                _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
                assert _cache.multiGetaLoadBg(keys).equals(values);
                _cache.multiRemove(keys);// Do here to confirm it's already removed
                assert _cache.multiGetaLoadBg(keys).isEmpty();

                // plus now covers the first batch, and the second batch starts right after it.
                plus = size;
                size = 1 + _random.nextInt(_maxListSize);
                if (i + plus + size >= _to) {
                    break;
                }
            }

            // Second batch: keys loaded in background, then partially absent
            {
                final List<Long> firstKeys = new ArrayList<>(size);
                final Map<Long, TValue> secondValues = new HashMap<>(size);
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                // For first test cmd, keys are loaded in background, so they come only after waiting
                assert _cache.multiGetaLoadBg(keys).isEmpty();
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(keys).equals(values);

                // For second test cmd, keys are already loaded
                assert _cache.multiGetaLoadBg(keys).equals(values);

                // For third test cmd, removed keys are loaded in background again
                _cache.multiRemove(keys);
                assert _cache.multiGetaLoadBg(keys).isEmpty();
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(keys).equals(values);

                // For fourth test cmd, first keys are absent so only second values are loaded
                TValueLoadCb.absentKeys.addAll(firstKeys);
                _cache.multiRemove(firstKeys);
                // Right after the first keys are removed, only the still-cached second values come
                // back, and the first keys start loading in the background. Those loads fail, so
                // the result is the same after the sleep.
                assert _cache.multiGetaLoadBg(keys).equals(secondValues);
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(keys).equals(secondValues);

                // For last test cmd, all keys are absent so nothing is loaded
                TValueLoadCb.absentKeys.addAll(keys);
                _cache.multiRemove(keys);
                // Removed keys that are all absent give an empty map both before and after the
                // wait.
                assert _cache.multiGetaLoadBg(keys).isEmpty();
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(keys).isEmpty();

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
            // Clear addition after each batch
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testMultiGetaLoadBg1 successfully!\n");
    }

    /**
     * Background variant with outFailKeys. A key counts as failed whenever it is not returned,
     * including a key whose background load has just started, as the check right after the first
     * uncached call shows.
     */
    private void testMultiGetaLoadBg2(final List<Long> outFailKeys) {
        int plus;
        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from; i + 2 * _maxListSize < _to; i += plus) {
            // First batch: all keys absent or all put
            {
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i, i, keys, null, values);

                // Add target keys to list so they will not be loaded!
                TValueLoadCb.absentKeys.addAll(keys);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }
                _cache.multiRemove(keys);// Do here to confirm it's already removed
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }

                plus = size;
                size = 1 + _random.nextInt(_maxListSize);
                if (i + plus + size >= _to) {
                    break;
                }
            }

            // Second batch: keys loaded in background, then partially absent
            {
                final List<Long> firstKeys = new ArrayList<>(size);
                final Map<Long, TValue> secondValues = new HashMap<>(size);
                final List<Long> keys = new ArrayList<>(size);
                final Map<Long, TValue> values = new HashMap<>(size);
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                // For first test cmd, keys are loaded in background, so they come only after waiting
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }

                // For second test cmd, keys are already loaded
                assert _cache.multiGetaLoadBg(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }

                // For third test cmd, removed keys are loaded in background again
                _cache.multiRemove(keys);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).equals(values);
                if (outFailKeys != null) {
                    assert outFailKeys.isEmpty();
                }

                // For fourth test cmd, first keys are absent so only second values are loaded
                TValueLoadCb.absentKeys.addAll(firstKeys);
                _cache.multiRemove(firstKeys);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).equals(secondValues);
                if (outFailKeys != null) {
                    // The first keys were neither cached nor loadable, so they are the failed
                    // ones; the second keys came from the cache.
                    assert equalsNotCareOrder(outFailKeys, firstKeys);
                    outFailKeys.clear();
                }
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).equals(secondValues);
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, firstKeys);
                    outFailKeys.clear();
                }

                // For last test cmd, all keys are absent so nothing is loaded
                TValueLoadCb.absentKeys.addAll(keys);
                _cache.multiRemove(keys);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }
                ZUtil.sleep(size * 50);
                assert _cache.multiGetaLoadBg(outFailKeys, keys).isEmpty();
                if (outFailKeys != null) {
                    assert equalsNotCareOrder(outFailKeys, keys);
                    outFailKeys.clear();
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
            // Clear addition after each batch
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testMultiGetaLoadBg2 successfully!\n");
    }

    /**
     * Uses one batch per pass: absent, all put, first part removed, remaining part checked.
     * multiExist returns the present keys as a list, and the equals checks against keys and
     * secondKeys require it to keep the input order.
     */
    private void testMultiExist() {
        int plus;
        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys = new ArrayList<>(size);
            final List<Long> firstKeys = new ArrayList<>(size);
            final List<Long> secondKeys = new ArrayList<>(size);
            final Map<Long, TValue> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values, firstKeys, secondKeys, null, null);

            assert _cache.multiExist(keys).isEmpty();
            _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
            assert _cache.multiExist(keys).equals(keys);
            // Returns true here because every first key was cached.
            assert _cache.multiRemove(firstKeys);
            assert _cache.multiExist(keys).equals(secondKeys);
            // False because the first keys are already gone, yet the remaining second keys are
            // still removed, as the empty result below shows.
            assert !_cache.multiRemove(keys);
            assert _cache.multiExist(keys).isEmpty();

            plus = size;
            size = 1 + _random.nextInt(_maxListSize);
        }

        clearAll();
        System.out.print("testMultiExist successfully!\n");
    }

    /**
     * Single-key background loads, as the checks show them. After a failed load of a key, a second
     * loadBg on it returns false. After remove(key) it returns true again, and once the value is
     * cached it returns false. Each key costs four 100 ms sleeps.
     */
    private void testLoadBg() {
        final int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            TValueLoadCb.absentKeys.add(key);
            assert _cache.loadBg(key);
            ZUtil.sleep(100);
            // The load failed because the key is in absentKeys, so nothing was stored.
            assert _cache.get(key) == null;
            assert !_cache.loadBg(key);
            ZUtil.sleep(100);
            assert _cache.get(key) == null;

            TValueLoadCb.absentKeys.remove(key);
            // Taking the key out of absentKeys does not fill the cache, since plain get never
            // loads.
            assert _cache.get(key) == null;
            // After this remove, the loadBg call below returns true again for the same key.
            _cache.remove(key);// Do here to confirm it's already removed
            assert _cache.get(key) == null;
            assert _cache.loadBg(key);
            ZUtil.sleep(100);
            // The background load succeeded within 100 ms and stored valueFromInt(i).
            assert _cache.get(key).equals(value);
            assert !_cache.loadBg(key);
            ZUtil.sleep(100);
            assert _cache.get(key).equals(value);

            // Clear addition after each loop
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testLoadBg successfully!\n");
    }

    /**
     * Unlike loadBg, multiLoadBg returns true on every call here, whether the keys fail, load or
     * are already cached.
     */
    private void testMultiLoadBg() {
        int plus;
        int size = 1 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys = new ArrayList<>(size);
            final List<Long> firstKeys = new ArrayList<>(size);
            final List<Long> secondKeys = new ArrayList<>(size);
            final List<TData> listData = new ArrayList<>(size);
            final Map<Long, TValue> values = new HashMap<>(size);
            final Map<Long, TValue> secondValues = new HashMap<>(size);
            createData(size, i, i, keys, listData, values, firstKeys, secondKeys, null, secondValues);

            TValueLoadCb.absentKeys.addAll(keys);
            assert _cache.multiLoadBg(keys);
            ZUtil.sleep(100);
            // All keys are absent from the loader, so the background load stores nothing.
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiLoadBg(keys);
            ZUtil.sleep(100);
            assert _cache.multiGet(keys).isEmpty();

            TValueLoadCb.absentKeys.removeAll(keys);
            assert _cache.multiGet(keys).isEmpty();
            _cache.multiRemove(keys);// Do here to confirm it's already removed
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiLoadBg(keys);
            ZUtil.sleep(100);
            assert _cache.multiGet(keys).equals(values);
            assert _cache.multiLoadBg(keys);
            ZUtil.sleep(100);
            assert _cache.multiGet(keys).equals(values);

            TValueLoadCb.absentKeys.addAll(firstKeys);
            assert _cache.multiRemove(firstKeys);
            // After removing the first keys, only the second part is cached, and the first keys
            // cannot load because they were added to absentKeys just before.
            assert _cache.multiGet(keys).equals(secondValues);
            assert _cache.multiLoadBg(keys);
            ZUtil.sleep(100);
            // The second background load leaves the second keys unchanged and again fails for the
            // first keys.
            assert _cache.multiGet(secondKeys).equals(secondValues);
            assert _cache.multiGet(firstKeys).isEmpty();

            plus = size;
            size = 1 + _random.nextInt(_maxListSize);

            // Clear addition after each batch
            TValueLoadCb.absentKeys.clear();
        }

        clearAll();
        System.out.print("testMultiLoadBg successfully!\n");
    }

    /**
     * Walks key pairs. getItemTimeExp gives an item's remaining lifetime in seconds, so right
     * after a put it must be expTime or one less; with expTime 300 it must read 299 or 300. Pairs
     * where i is a multiple of 30, 2000 of them, also sleep to watch the countdown fall, 3 seconds
     * each, 6000 seconds in all.
     */
    private void testPut() {
        final int plus = 2;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key1 = keyFromInt(i);
            final Long key2 = keyFromInt(i + 1);
            final TValue value1 = valueFromInt(i);
            final TValue value2 = valueFromInt(i + 1);

            final int expTime = _cache.getExpTime();

            // For first test cmd
            assert _cache.get(key1) == null;
            // ADD succeeds for a key that is missing.
            assert _cache.put(key1, value1, PutPolicy.ADD);

            assert _cache.get(key1).equals(value1);
            assert expTime - 1 <= _cache.getItemTimeExp(key1);
            assert _cache.getItemTimeExp(key1) <= expTime;

            // ADD on an existing key returns false and keeps both the old value and its lifetime.
            assert !_cache.put(key1, value2, PutPolicy.ADD);
            assert _cache.get(key1).equals(value1);
            assert expTime - 1 <= _cache.getItemTimeExp(key1);
            assert _cache.getItemTimeExp(key1) <= expTime;

            if (i % 30 == 0) {
                ZUtil.sleep(1000);
                // After the one-second pause the remaining time has dropped by one, to between
                // expTime - 2 and expTime - 1.
                assert expTime - 2 <= _cache.getItemTimeExp(key1);
                assert _cache.getItemTimeExp(key1) <= expTime - 1;
            }

            // For second test cmd
            assert _cache.put(key1, value2, PutPolicy.UPDATE);

            // UPDATE on the existing key replaced the value and restarted its lifetime, so even
            // when the pause above ran it is back between expTime - 1 and expTime.
            assert _cache.get(key1).equals(value2);
            assert expTime - 1 <= _cache.getItemTimeExp(key1);
            assert _cache.getItemTimeExp(key1) <= expTime;

            if (i % 30 == 0) {
                ZUtil.sleep(1000);
                assert expTime - 2 <= _cache.getItemTimeExp(key1);
                assert _cache.getItemTimeExp(key1) <= expTime - 1;
                assert _cache.get(key1).equals(value2);
                assert expTime - 2 <= _cache.getItemTimeExp(key1);
                assert _cache.getItemTimeExp(key1) <= expTime - 1;
                assert expTime - 2 <= _cache.getItemTimeExp(key1);
                assert _cache.getItemTimeExp(key1) <= expTime - 1;
            }

            // For third test cmd
            assert !_cache.put(key2, value2, PutPolicy.UPDATE);

            // UPDATE on a missing key returns false and stores nothing.
            assert _cache.get(key2) == null;

            // For fourth test cmd
            assert _cache.put(key2, value2, PutPolicy.ADD_OR_UDP);

            assert _cache.get(key2).equals(value2);
            assert expTime - 1 <= _cache.getItemTimeExp(key2);
            assert _cache.getItemTimeExp(key2) <= expTime;

            // ADD_OR_UDP succeeds both for a missing key and, as here, for an existing one.
            assert _cache.put(key2, value1, PutPolicy.ADD_OR_UDP);

            assert _cache.get(key2).equals(value1);
            assert expTime - 1 <= _cache.getItemTimeExp(key2);
            assert _cache.getItemTimeExp(key2) <= expTime;

            // With false as the boolean argument the put still succeeds and sets a lifetime, yet
            // get afterwards returns null for the key.
            assert _cache.put(key2, value1, false, _cache.getExpTime(), PutPolicy.ADD_OR_UDP);

            assert _cache.get(key2) == null;
            assert expTime - 1 <= _cache.getItemTimeExp(key2);
            assert _cache.getItemTimeExp(key2) <= expTime;

            if (i % 30 == 0) {
                // With true and a lifetime of 1 second, the value is readable at once and gone
                // after the one-second sleep.
                assert _cache.put(key2, value1, true, 1, PutPolicy.ADD_OR_UDP);

                assert _cache.get(key2).equals(value1);
                assert 0 <= _cache.getItemTimeExp(key2);
                assert _cache.getItemTimeExp(key2) <= 1;

                ZUtil.sleep(1000);
                assert _cache.get(key2) == null;
            }
        }

        clearAll();
        System.out.print("testPut successfully!\n");
    }

    /**
     * Example for i = 0 with sizes 3 and 4: keys1 is 0 to 2, with values11 holding their own
     * values v0 to v2 and values12 holding v3 to v5 for the same keys; keys2 is 3 to 6, with
     * values22 v3 to v6 and values21 v0 to v3. The checks show multiPut returning false when any
     * key breaks the policy.
     */
    private void testMultiPut1() {
        int plus;
        // Sizes start at 2 so the retry loop below can split a batch into two non-empty parts.
        int size = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys1 = new ArrayList<>(size);
            final List<TData> listData11 = new ArrayList<>(size);
            final List<TData> listData12 = new ArrayList<>(size);
            final Map<Long, TValue> values11 = new HashMap<>(size);
            final Map<Long, TValue> values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            // plus holds the first batch's length until the second batch's length is added at the
            // end of the pass.
            plus = size;

            // First list done, init second list
            {
                size = 2 + _random.nextInt(_maxListSize);
                if (i + plus + size >= _to) {
                    break;
                }

                final List<Long> keys2 = new ArrayList<>(size);
                final List<Long> firstKeys2 = new ArrayList<>(size);
                final List<TData> listData22 = new ArrayList<>(size);
                final List<TData> listData21 = new ArrayList<>(size);
                final Map<Long, TValue> values21 = new HashMap<>(size);
                final Map<Long, TValue> values22 = new HashMap<>(size);
                final Map<Long, TValue> secondValues21 = new HashMap<>(size);
                createData(size, i + plus, i + plus, keys2, listData22, values22);
                // plus is used as the size, so values12 covers exactly the keys of keys1.
                createData(plus, i, i + plus, null, listData12, values12);
                // Retry until both parts are non-empty
                do {
                    // Entry 0 always lands in firstKeys2, so only the all-first outcome can repeat
                    // the loop; with size 2 that happens when the single random draw is even,
                    // about half the time.
                    createData(size, i + plus, i, null, listData21, values21, firstKeys2, null, null, secondValues21);
                } while(firstKeys2.isEmpty() || firstKeys2.size() == size);

                {
                    // For first test cmd
                    assert _cache.multiGet(keys1).isEmpty();
                    assert _cache.multiPut(values11, PutPolicy.ADD);

                    assert _cache.multiGet(keys1).equals(values11);

                    // For second test cmd
                    assert !_cache.multiPut(values12, PutPolicy.ADD);

                    assert _cache.multiGet(keys1).equals(values11);

                    // For third test cmd
                    assert _cache.multiPut(values12, PutPolicy.UPDATE);

                    // UPDATE succeeded because every key of keys1 exists.
                    assert _cache.multiGet(keys1).equals(values12);

                    // For fourth test cmd
                    assert !_cache.multiPut(values22, PutPolicy.UPDATE);

                    // UPDATE failed because none of keys2 exist, and it stored nothing.
                    assert _cache.multiGet(keys2).isEmpty();

                    // For fifth test cmd
                    assert _cache.multiPut(values22, PutPolicy.ADD_OR_UDP);

                    assert _cache.multiGet(keys2).equals(values22);

                    // For sixth test cmd
                    assert _cache.multiPut(values21, PutPolicy.ADD_OR_UDP);

                    // ADD_OR_UDP replaced every value of keys2 with values21.
                    assert _cache.multiGet(keys2).equals(values21);

                    assert _cache.multiRemove(firstKeys2);
                    assert _cache.multiGet(keys2).equals(secondValues21);

                    // ADD fails because the second keys still exist, yet the removed first keys
                    // are written again, so the batch reads back as values21 in full.
                    assert !_cache.multiPut(values21, PutPolicy.ADD);
                    assert _cache.multiGet(keys2).equals(values21);
                }
            }

            plus += size;
            size = 2 + _random.nextInt(_maxListSize);
        }

        clearAll();
        System.out.print("testMultiPut1 successfully!\n");
    }

    /**
     * Same sequence as testMultiPut1 with outFailKeys; run() calls it with null and with an empty
     * list. The checks show that outFailKeys receives the keys the policy rejected and stays empty
     * when the whole batch succeeds.
     */
    private void testMultiPut2(final List<Long> outFailKeys) {
        int plus;
        int size = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys1 = new ArrayList<>(size);
            final List<TData> listData11 = new ArrayList<>(size);
            final List<TData> listData12 = new ArrayList<>(size);
            final Map<Long, TValue> values11 = new HashMap<>(size);
            final Map<Long, TValue> values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            plus = size;

            // First list done, init second list
            {
                size = 2 + _random.nextInt(_maxListSize);
                if (i + plus + size >= _to) {
                    break;
                }

                final List<Long> keys2 = new ArrayList<>(size);
                final List<Long> firstKeys2 = new ArrayList<>(size);
                final List<Long> secondKeys2 = new ArrayList<>(size);
                final List<TData> listData22 = new ArrayList<>(size);
                final List<TData> listData21 = new ArrayList<>(size);
                final Map<Long, TValue> values21 = new HashMap<>(size);
                final Map<Long, TValue> values22 = new HashMap<>(size);
                final Map<Long, TValue> secondValues21 = new HashMap<>(size);
                createData(size, i + plus, i + plus, keys2, listData22, values22);
                createData(plus, i, i + plus, null, listData12, values12);
                // Retry until both parts are non-empty
                do {
                    createData(size, i + plus, i, null, listData21, values21, firstKeys2, secondKeys2, null, secondValues21);
                } while(firstKeys2.isEmpty() || firstKeys2.size() == size);

                {
                    // For first test cmd
                    assert _cache.multiGet(keys1).isEmpty();
                    assert _cache.multiPut(outFailKeys, values11, PutPolicy.ADD);
                    if (outFailKeys != null) {
                        assert outFailKeys.isEmpty();
                    }
                    assert _cache.multiGet(keys1).equals(values11);

                    // For second test cmd
                    assert !_cache.multiPut(outFailKeys, values12, PutPolicy.ADD);
                    if (outFailKeys != null) {
                        // Every key of keys1 already exists, so ADD rejects each one.
                        assert equalsNotCareOrder(outFailKeys, keys1);
                        outFailKeys.clear();
                    }
                    assert _cache.multiGet(keys1).equals(values11);

                    // For third test cmd
                    assert _cache.multiPut(outFailKeys, values12, PutPolicy.UPDATE);
                    if (outFailKeys != null) {
                        assert outFailKeys.isEmpty();
                    }
                    assert _cache.multiGet(keys1).equals(values12);

                    // For fourth test cmd
                    assert !_cache.multiPut(outFailKeys, values22, PutPolicy.UPDATE);
                    if (outFailKeys != null) {
                        assert equalsNotCareOrder(outFailKeys, keys2);
                        outFailKeys.clear();
                    }
                    assert _cache.multiGet(keys2).isEmpty();

                    // For fifth test cmd
                    assert _cache.multiPut(outFailKeys, values22, PutPolicy.ADD_OR_UDP);
                    if (outFailKeys != null) {
                        assert outFailKeys.isEmpty();
                    }
                    assert _cache.multiGet(keys2).equals(values22);

                    // For sixth test cmd
                    assert _cache.multiPut(outFailKeys, values21, PutPolicy.ADD_OR_UDP);
                    if (outFailKeys != null) {
                        assert outFailKeys.isEmpty();
                    }
                    assert _cache.multiGet(keys2).equals(values21);

                    assert _cache.multiRemove(firstKeys2);
                    assert _cache.multiGet(keys2).equals(secondValues21);
                    assert !_cache.multiPut(outFailKeys, values21, PutPolicy.ADD);
                    if (outFailKeys != null) {
                        // Only the second keys, which still existed, are reported; the removed
                        // first keys were added.
                        assert equalsNotCareOrder(outFailKeys, secondKeys2);
                        outFailKeys.clear();
                    }
                    assert _cache.multiGet(keys2).equals(values21);
                }
            }

            plus += size;
            size = 2 + _random.nextInt(_maxListSize);
        }

        clearAll();
        System.out.print("testMultiPut2 successfully!\n");
    }

    /**
     * No absentKeys setup here, so every getaLoad loads the key's value from TValueLoadCb.
     */
    private void testRemove() {
        final int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            // For first test cmd
            assert _cache.get(key) == null;
            // remove returns false for a key that is not cached.
            assert !_cache.remove(key);
            assert _cache.get(key) == null;
            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);

            assert _cache.get(key).equals(value);
            assert _cache.remove(key);

            assert _cache.get(key) == null;

            // For second test cmd, remove then get!
            assert _cache.get(key) == null;
            // getaLoad refills the removed key from the loader, which is why the following remove
            // returns true.
            assert _cache.getaLoad(key).equals(value);
            assert _cache.remove(key);

            // For third test cmd, get again after remove
            assert _cache.get(key) == null;
            assert _cache.getaLoad(key).equals(value); // OK, all succeeded for now!
        }

        clearAll();
        System.out.print("testRemove successfully!\n");
    }

    /**
     * size is drawn once and never redrawn, so every batch in this test has the same length, and
     * plus simply steps by it.
     */
    private void testMultiRemove1() {
        int plus;
        int size = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys = new ArrayList<>(size);
            final List<Long> firstKeys = new ArrayList<>(size);
            final List<TData> listData = new ArrayList<>(size);
            final Map<Long, TValue> values = new HashMap<>(size);
            final Map<Long, TValue> secondValues = new HashMap<>(size);
            // Retry until both parts are non-empty
            do {
                // Only the all-first split repeats the loop, since entry 0 always goes to
                // firstKeys.
                createData(size, i, i, keys, listData, values, firstKeys, null, null, secondValues);
            } while(firstKeys.isEmpty() || firstKeys.size() == size);

            // For first test cmd
            assert _cache.multiGet(keys).isEmpty();
            // multiRemove returns false when none of the keys are cached.
            assert !_cache.multiRemove(keys);
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiPut(values, PutPolicy.ADD_OR_UDP);

            assert _cache.multiGet(keys).equals(values);
            assert _cache.multiRemove(keys);

            assert _cache.multiGet(keys).isEmpty();

            // For second test cmd, remove then get!
            assert _cache.multiGet(keys).isEmpty();
            // The batch loads again from TValueLoadCb, since no key is in absentKeys.
            assert _cache.multiGetaLoad(keys).equals(values);
            assert _cache.multiRemove(keys);

            // For third test cmd, get then remove!
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiGetaLoad(keys).equals(values);
            assert _cache.multiRemove(firstKeys);

            // For fourth test cmd, get and load partially
            assert _cache.multiGet(keys).equals(secondValues);
            // False because the first keys were already removed, yet the second keys are removed
            // anyway, as the empty get below shows.
            assert !_cache.multiRemove(keys);

            // For last test cmd
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiGetaLoad(keys).equals(values); // Verify values

            plus = size;
        }

        clearAll();
        System.out.print("testMultiRemove1 successfully!\n");
    }

    /**
     * Same steps as testMultiRemove1 with outFailKeys, called with null and with an empty list.
     * The checks compare lists with equals, so the reported keys must match the input order.
     */
    private void testMultiRemove2(final List<Long> outFailKeys) {
        int plus;
        int size = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys = new ArrayList<>(size);
            final List<Long> firstKeys = new ArrayList<>(size);
            final List<TData> listData = new ArrayList<>(size);
            final Map<Long, TValue> values = new HashMap<>(size);
            final Map<Long, TValue> secondValues = new HashMap<>(size);
            // Retry until both parts are non-empty
            do {
                createData(size, i, i, keys, listData, values, firstKeys, null, null, secondValues);
            } while(firstKeys.isEmpty() || firstKeys.size() == size);

            // For first test cmd
            assert _cache.multiGet(keys).isEmpty();
            assert !_cache.multiRemove(outFailKeys, keys);
            if (outFailKeys != null) {
                // None of the keys were cached, so all of them are reported, in input order.
                assert outFailKeys.equals(keys);
                outFailKeys.clear();
                assert outFailKeys.isEmpty();
            }
            assert _cache.multiGet(keys).isEmpty();

            assert _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
            assert _cache.multiGet(keys).equals(values);
            assert _cache.multiRemove(outFailKeys, keys);
            if (outFailKeys != null) {
                assert outFailKeys.isEmpty();
            }

            assert _cache.multiGet(keys).isEmpty();

            // For second test cmd, remove then get!
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiGetaLoad(keys).equals(values);
            assert _cache.multiRemove(outFailKeys, keys);
            if (outFailKeys != null) {
                assert outFailKeys.isEmpty();
            }

            // For third test cmd, get then remove!
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiGetaLoad(keys).equals(values);
            assert _cache.multiRemove(outFailKeys, firstKeys);
            if (outFailKeys != null) {
                assert outFailKeys.isEmpty();
            }

            // For fourth test cmd, get and load partially
            assert _cache.multiGet(keys).equals(secondValues);
            assert !_cache.multiRemove(outFailKeys, keys);
            if (outFailKeys != null) {
                // Only the already-removed first keys are reported, again in input order.
                assert outFailKeys.equals(firstKeys);
                outFailKeys.clear();
                assert outFailKeys.isEmpty();
            }

            // For last test cmd
            assert _cache.multiGet(keys).isEmpty();
            assert _cache.multiGetaLoad(keys).equals(values); // Verify values

            plus = size;
        }

        clearAll();
        System.out.print("testMultiRemove2 successfully!\n");
    }

    /**
     * pop returns the cached value and removes it. Adding the key to absentKeys first lets
     * getaLoad prove the value is gone, since a successful reload would bring it back.
     */
    private void testPop() {
        final int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            // For first test cmd
            assert _cache.pop(key) == null;
            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);

            TValueLoadCb.absentKeys.add(key);
            assert _cache.pop(key).equals(value);
            // Null shows that pop left nothing behind and that the loader refused the key.
            assert _cache.getaLoad(key) == null;

            // Clear addition after each loop
            TValueLoadCb.absentKeys.remove(key);
        }

        clearAll();
        System.out.print("testPop successfully!\n");
    }

    private void testMultiPop1() {
        int plus;
        // Drawn once, as in testMultiRemove1; firstValues and secondValues hold the two parts'
        // values so partial pops can be compared exactly.
        int size = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys = new ArrayList<>(size);
            final List<Long> firstKeys = new ArrayList<>(size);
            final List<TData> listData = new ArrayList<>(size);
            final Map<Long, TValue> values = new HashMap<>(size);
            final Map<Long, TValue> firstValues = new HashMap<>(size);
            final Map<Long, TValue> secondValues = new HashMap<>(size);
            // Retry until both parts are non-empty
            do {
                createData(size, i, i, keys, listData, values, firstKeys, null, firstValues, secondValues);
            } while(firstKeys.isEmpty() || firstKeys.size() == size);

            // For first test cmd
            assert _cache.multiPop(keys).isEmpty();
            assert _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
            // multiPop returns every popped entry, and those keys are no longer cached.
            assert _cache.multiPop(keys).equals(values);

            TValueLoadCb.absentKeys.addAll(keys); // First, add them to next loaded error list!
            assert _cache.multiGetaLoad(keys).isEmpty();

            // For second test cmd
            TValueLoadCb.absentKeys.removeAll(keys); // Then, remove them from error list, so next always loads ok
            // multiPop takes only cached entries and does not call the loader, even though loads
            // are allowed again.
            assert _cache.multiPop(keys).isEmpty(); // OK, pop not load!
            assert _cache.multiGetaLoad(keys).equals(values);

            // For third test cmd
            assert _cache.multiPop(firstKeys).equals(firstValues);

            // For fourth test cmd
            assert _cache.multiGet(keys).equals(secondValues);
            // Only the second keys were still cached, so only they are popped; the first keys are
            // skipped.
            assert _cache.multiPop(keys).equals(secondValues); // OK, succeeded pop partially!

            // For last test cmd
            assert _cache.multiGet(keys).isEmpty();

            plus = size;
        }

        clearAll();
        System.out.print("testMultiPop1 successfully!\n");
    }

    /**
     * multiPop with outFailKeys: keys that are not cached are reported in input order, and the
     * list stays empty when every key is popped.
     */
    private void testMultiPop2(final List<Long> outFailKeys) {
        int plus;
        int size = 2 + _random.nextInt(_maxListSize);
        for (int i = _from; i + size < _to; i += plus) {
            final List<Long> keys = new ArrayList<>(size);
            final List<Long> firstKeys = new ArrayList<>(size);
            final List<TData> listData = new ArrayList<>(size);
            final Map<Long, TValue> values = new HashMap<>(size);
            final Map<Long, TValue> firstValues = new HashMap<>(size);
            final Map<Long, TValue> secondValues = new HashMap<>(size);
            // Retry until both parts are non-empty
            do {
                createData(size, i, i, keys, listData, values, firstKeys, null, firstValues, secondValues);
            } while(firstKeys.isEmpty() || firstKeys.size() == size);

            // For first test cmd
            assert _cache.multiPop(outFailKeys, keys).isEmpty();
            if (outFailKeys != null) {
                // Compared with List equality, so the keys must be reported in the order given.
                assert outFailKeys.equals(keys);
                outFailKeys.clear();
            }
            assert _cache.multiPut(values, PutPolicy.ADD_OR_UDP);
            assert _cache.multiPop(outFailKeys, keys).equals(values);
            if (outFailKeys != null) {
                assert outFailKeys.isEmpty();
            }

            TValueLoadCb.absentKeys.addAll(keys); // First, add them to next loaded error list!
            assert _cache.multiGetaLoad(keys).isEmpty();

            // For second test cmd
            TValueLoadCb.absentKeys.removeAll(keys); // Then, remove them from error list, so next always loads ok
            assert _cache.multiPop(outFailKeys, keys).isEmpty(); // OK, pop not load!
            if (outFailKeys != null) {
                assert outFailKeys.equals(keys);
                outFailKeys.clear();
            }

            assert _cache.multiGetaLoad(keys).equals(values);

            // For third test cmd
            assert _cache.multiPop(outFailKeys, firstKeys).equals(firstValues);
            if (outFailKeys != null) {
                assert outFailKeys.isEmpty();
            }

            // For fourth test cmd
            assert _cache.multiGet(keys).equals(secondValues);
            assert _cache.multiPop(outFailKeys, keys).equals(secondValues); // OK, succeeded pop partially!
            if (outFailKeys != null) {
                // The first keys were popped in the third step, so they are the ones reported
                // here.
                assert outFailKeys.equals(firstKeys);
                outFailKeys.clear();
            }

            // For last test cmd
            assert _cache.multiGet(keys).isEmpty();

            plus = size;
        }

        clearAll();
        System.out.print("testMultiPop2 successfully!\n");
    }

    /**
     * Each pass leaves its key cached, so count tracks how many keys the cache holds and size()
     * must equal it; after the loop 59999 keys are cached. It also checks that setExpTime changes
     * the lifetime given to later puts and that extItemTimeExp lengthens one item's remaining
     * time.
     */
    private void testBasic() {
        final int plus = 1;
        int count = 0;
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            // Initial state
            int expTime1 = _cache.getExpTime();
            int expTime2 = _cache.getExpTime();
            // Reading the default lifetime twice must give the same number, and setting it to its
            // own value must not change it.
            assert expTime1 == expTime2;
            _cache.setExpTime(expTime1);
            assert _cache.getExpTime() == expTime1;
            assert _cache.getExpTime() == expTime1;
            _cache.setExpTime(expTime2);
            assert _cache.getExpTime() == expTime2;
            assert _cache.getExpTime() == expTime2;
            assert _cache.size() == count;
            assert _cache.size() == count;

            // Add to cache to test initialized expTime
            assert _cache.getItemTimeExp(key) == -1; // Key not in cache
            // A key that is not in the cache reports -1 as its remaining time.
            assert _cache.getItemTimeExp(key) == -1; // Key not in cache
            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.size() == count + 1;
            assert _cache.size() == count + 1;
            int itemExp1 = _cache.getItemTimeExp(key);
            int itemExp2 = _cache.getItemTimeExp(key);
            assert itemExp1 == itemExp2;
            assert expTime1 - 1 <= itemExp1; // By old time expTime1 condition
            assert itemExp1 <= expTime1; // By old time expTime1 condition

            // Remove to test expTime of an absent item
            assert _cache.remove(key);
            assert _cache.getItemTimeExp(key) == -1;
            assert _cache.size() == count;
            assert _cache.size() == count;

            // Put again with a new expTime
            final int oldExpTime = expTime1;
            // New default lifetime of 500 seconds for the put below; the earlier default is set
            // back at the end of the pass.
            int expTime1b = 500;
            _cache.setExpTime(expTime1b);
            assert _cache.getExpTime() == expTime1b;
            assert _cache.getExpTime() == expTime1b;
            _cache.setExpTime(expTime1b);
            expTime1 = _cache.getExpTime();
            expTime2 = _cache.getExpTime();
            assert expTime1 == expTime2;
            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.size() == count + 1;
            assert _cache.size() == count + 1;
            itemExp1 = _cache.getItemTimeExp(key);
            itemExp2 = _cache.getItemTimeExp(key);
            assert itemExp1 == itemExp2;
            // The fresh put uses the new 500-second default, so it reads 499 or 500.
            assert expTime1 - 1 <= itemExp1; // By new time expTime1 condition
            assert itemExp1 <= expTime1; // By new time expTime1 condition

            // Extend item expTime
            final int extMoreExpTime1 = 200;
            // Extending by 200 an item with about 500 seconds left should give 700, or 699 if a
            // second has passed.
            final int itemExpTime1 = expTime1b + extMoreExpTime1;
            assert _cache.extItemTimeExp(key, extMoreExpTime1);
            itemExp1 = _cache.getItemTimeExp(key);
            itemExp2 = _cache.getItemTimeExp(key);
            assert itemExp1 == itemExp2;
            assert itemExpTime1 - 1 <= itemExp1;
            assert itemExp1 <= itemExpTime1;

            // Restore; the item stays in cache
            _cache.setExpTime(oldExpTime);
            _cache.setExpTime(oldExpTime);
            assert _cache.getExpTime() == oldExpTime;
            assert _cache.getExpTime() == oldExpTime;

            // Add count
            ++count;
        }

        clearAll();
        System.out.print("testBasic successfully!\n");
    }

    /**
     * Fills the cache to exactly _lruSize keys, 500000 in the first LOGIC run and 250000 in the
     * second, then checks eviction order. New keys push out the oldest ones, while a get, exist or
     * put on key 0 just before one extra insert keeps key 0 cached.
     */
    private void testLru() {
        final int plus = 1;
        int count = 0, start = 0;

        // Goes up to lruSize and stop
        count = 0;
        for (int i = 0; i < _lruSize; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.get(key).equals(value);
            // size grows by one for each new key until the LRU limit.
            assert _cache.size() == ++count;
        }
        assert _cache.size() == _lruSize;

        // Go over lruSize and cache do not increase size, anymore!
        for (int i = 0; i < _lruSize; i += plus) {
            // Each new key above the limit evicts the least recently used one, which is key i
            // because keys were inserted from 0 upward; start stays 0.
            assert _cache.put(keyFromInt(_lruSize + i), valueFromInt(_lruSize + i), PutPolicy.ADD_OR_UDP);
            assert _cache.size() <= _lruSize;
            assert _cache.get(keyFromInt(start + i)) == null;
        }

        // Get after put to get last added items
        clearAll();
        count = 0;
        for (int i = 0; i < _lruSize; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.get(key).equals(value);
            assert _cache.size() == ++count;
        }
        assert _cache.size() == _lruSize;
        // The get marks key 0 as recently used, so the extra put below evicts another key instead.
        assert _cache.get(keyFromInt(0)).equals(valueFromInt(0)); // Access item at the first
        assert _cache.put(keyFromInt(_lruSize), valueFromInt(_lruSize), PutPolicy.ADD_OR_UDP); // Add more
        assert _cache.size() <= _lruSize; // Keep size
        assert _cache.get(keyFromInt(0)).equals(valueFromInt(0)); // First item still there

        // Exist after put to get last added items
        clearAll();
        count = 0;
        for (int i = 0; i < _lruSize; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.get(key).equals(value);
            assert _cache.size() == ++count;
        }
        assert _cache.size() == _lruSize;
        // exist counts as an access too, so key 0 survives the extra put.
        assert _cache.exist(keyFromInt(0)); // Access item at the first by exist
        assert _cache.put(keyFromInt(_lruSize), valueFromInt(_lruSize), PutPolicy.ADD_OR_UDP); // Add more
        assert _cache.size() <= _lruSize; // Keep size
        assert _cache.get(keyFromInt(0)).equals(valueFromInt(0)); // First item still there

        // Get by put to access to get last added items
        clearAll();
        count = 0;
        for (int i = 0; i < _lruSize; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.get(key).equals(value);
            assert _cache.size() == ++count;
        }
        assert _cache.size() == _lruSize;
        // Putting an existing key also refreshes it, and size stays at the limit because no key is
        // added.
        assert _cache.put(keyFromInt(0), valueFromInt(0), PutPolicy.ADD_OR_UDP);

        assert _cache.put(keyFromInt(_lruSize), valueFromInt(_lruSize), PutPolicy.ADD_OR_UDP); // Add more
        assert _cache.size() <= _lruSize; // Keep size
        assert _cache.get(keyFromInt(0)).equals(valueFromInt(0)); // First item still there

        // Nuke them all
        clearAll();
        System.out.print("testLru successfully!\n");
    }

    /**
     * Needs room for every stored key. The loop stores keys 0 to 59998, 59999 items, and a smaller
     * LRU would evict some so the restore counts would not match; in that case the test prints a
     * note and returns. It then removes every key divisible by 3, dumps, clears, restores and
     * checks that values and absolute expiry times survive, and finally runs auto dump for several
     * minutes.
     */
    private void testDumpRestore() {
        final int plus = 1;
        long beforeDumpSz, oldSz, newSz;
        if (_cache.getLruSize() < (_to - _from) / plus - 1) {
            System.out.println("Invalid Config Test");
            return;
        }

        // Maps each stored key to its absolute expiry second, now plus remaining time, so it can
        // still be compared after restore when the remaining time has shrunk.
        Map<Long, Long> expTimeMap = new HashMap<Long, Long>(_to - _from);
        // Fill cache with the test range
        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            assert _cache.get(key) == null;
            oldSz = _cache.size();
            assert _cache.put(key, value, PutPolicy.ADD_OR_UDP);
            assert _cache.get(key).equals(value);
            newSz = _cache.size();
            assert oldSz == newSz - 1;

            // Keep all exp times
            final int itemTimeExp = _cache.getItemTimeExp(key);
            long now = System.currentTimeMillis() / 1000;
            expTimeMap.put(key, now + itemTimeExp);
            assert expTimeMap.get(key) == now + itemTimeExp;
        }
        // (_to - _from) / plus - 1 is 59999 here, the number of keys the loop stored.
        assert _cache.size() == (_to - _from) / plus - 1;

        // Remove some items
        for (int i = _from; i + plus < _to; i += plus) {
            // Keys 0, 3, 6 and so on up to 59997 are removed, 20000 of them, leaving 39999 in the
            // cache.
            if (i % 3 == 0) {
                final Long key = keyFromInt(i);

                assert _cache.remove(key);
                assert _cache.get(key) == null;

                // Remove expTimeMap too
                expTimeMap.remove(key);
                assert expTimeMap.get(key) == null;
            }
        }
        
        // Wait until old cache instances are collected
        if (_cache.getClass() == ZiCache.class) {
            // Polls every 4 seconds and asks the registry to clean up until at most one cache
            // instance remains.
            while (ZiCache.Instances.size() > 1) {
                ZUtil.sleep(4000);
                System.out.println("Wait for GC both old JZiCacheTest and tpldb@@main cache");
                ZiCache.Instances.cleanUp();
            }
        } else {
            while (JZiCache.Instances.size() > 1) {
                ZUtil.sleep(4000);
                System.out.println("Wait for GC both old JZiCacheTest and tpldb@@main cache");
                JZiCache.Instances.cleanUp();
            }
        }
        
        // Dump
        beforeDumpSz = _cache.size();
        // dump writes the current 39999 entries; clearAll then empties the cache and resets
        // absentKeys before the restore.
        assert _cache.dump();
        clearAll();

        // Restore
        assert _cache.restore();
        // restore brings back exactly as many entries as were dumped.
        assert _cache.size() == beforeDumpSz;

        for (int i = _from; i + plus < _to; i += plus) {
            final Long key = keyFromInt(i);
            final TValue value = valueFromInt(i);

            if (i % 3 != 0) {
                assert value.equals(_cache.get(key));
                int itemTimeExp = _cache.getItemTimeExp(key);
                long now = System.currentTimeMillis() / 1000;
                // Absolute expiry must match what was recorded before the dump, so restore has to
                // keep each item's deadline rather than start a fresh lifetime.
                assert expTimeMap.get(key).equals(now + itemTimeExp);
            } else {
                assert _cache.get(key) == null;
            }
        }

        // Test auto dump and dump files list
        {
            // Set dump policy
            _cache.setAutoDumpRestSecs(120);
            // The sleep value passed here is 100,000; it is raised to 200,000 and then 1,000,000
            // later, while auto dump is already running.
            _cache.setDumpSleepMicrosecs(100 * 1000);

            _cache.setAutoDump(true, true);

            // A second cache, configured under the name main, runs its own auto dump alongside
            // this one; the sleeps, 167 s before the dump below, let one 120 s round run.
            ZConfig.Instance.setProperty(TplDBClientWithCache.class, "main", "auto_dump", "true", false);
            ZConfig.Instance.setProperty(TplDBClientWithCache.class, "main", "auto_dump_rest_secs", "120", false);
            // The TplDBClientWithCache named main reads the two properties written just above, so
            // they are set before it is constructed.
            TplDBClientWithCache cliWithCache = new TplDBClientWithCache("main");
            cliWithCache.clearStat();
            cliWithCache.dumpCache();
            cliWithCache.restoreCache();
            System.out.println("//////1");
            ZUtil.sleep(59 * 1000);

            // Change dump policy while auto dump is running
            System.out.println("//////2");
            _cache.setAutoDumpRestSecs(120);
            _cache.setDumpSleepMicrosecs(200 * 1000);

            cliWithCache.setAutoDumpRestSecs(120);

            ZUtil.sleep(59 * 1000);
            
            System.out.println("//////3");
            _cache.setAutoDumpRestSecs(120);
            _cache.setDumpSleepMicrosecs(1000 * 1000);

            // The second cache's auto dump is switched off before its archive and unarchive calls,
            // and the reference is dropped afterwards.
            cliWithCache.setAutoDump(false);
            cliWithCache.archiveCache();
            cliWithCache.unarchiveCache();
            cliWithCache = null;

            ZUtil.sleep(49 * 1000);
            List<ZCacheBase.DumpFile> dumpFiles = _cache.getDumpFilesListForReading(); // <- Considered here as an accessing of the list too!
            for (ZCacheBase.DumpFile dumpFile : dumpFiles) {
                System.out.println(dumpFile.getFilePath());
            }
            // Each getDumpFilesListForReading call is paired with an unaccessDumpFilesList call
            // once the files have been printed.
            _cache.unaccessDumpFilesList();

            // Start new dump
            _cache.dump();

            System.out.println("//////4");
            // Waits 70 seconds after the dump started above before reading the list again.
            ZUtil.sleep(70 * 1000);
            dumpFiles = _cache.getDumpFilesListForReading();       // <- Considered here as a accessing of the list too!
            for (ZCacheBase.DumpFile dumpFile : dumpFiles) {
                System.out.println(dumpFile.getFilePath());
            }
            _cache.unaccessDumpFilesList();              // <- Remove accessing of the list
            System.out.println("//////5");
            ZUtil.sleep(10 * 1000);
        }

        // Cleanup
        clearAll();
        // Auto dump is switched off after this last LOGIC test.
        _cache.setAutoDump(false, true);

        System.out.print("testDumpRestore successfully!\n");
    }

    /**
     * Loop count for single-thread timing: 100 for a 100-entry LRU, otherwise a total budget
     * divided by the LRU size, at least 1 for ZiCache.
     */
    private int getTimes(Class cacheType, int lruSize) {
        if (lruSize == 100) {
            return 100;
        }

        if (_cache.getClass().equals(ZiCache.class)) {
            // With the benchmark's 10,000,000 entries this is 0, so each single-thread timing
            // makes one pass over _listData.
            int t = 2500000 / lruSize; // 2.5M loop in total
            return t <= 0 ? 1 : t;
        } else {
            return 120000000 / lruSize; // 120M loop in total
        }
    }

    private void printResult(String name, long size, long start, long end) {
        // Requests per second are size times 1e9 divided by the elapsed nanoseconds; 10,000,000
        // gets in 2,000,000,000 ns give 5,000,000 req/s. The long product stays in range while
        // size is below about 9.2 billion.
        double speed = (double) (1000000000L * size) / (end - start);
        // Rates of 10 or less per second, such as one dump taking 3 s (0.3333), are printed with
        // four decimals instead of being rounded to whole numbers.
        if (speed > 10) {
            System.out.println(String.format("%s: %,d requests in %,d ns => %,.0f req/s", name, size, end - start, speed));
        } else {
            System.out.println(String.format("%s: %,d requests in %,d ns => %.4f req/s", name, size, end - start, speed));
        }
    }

    /**
     * Times only the get calls; times * _listData.size() is the request count, 1 * 10,000,000 with
     * the benchmark sizes.
     */
    private void testGetPerf() {
        final int times = getTimes(_cache.getClass(), (int) _cache.getLruSize());
        long start = System.nanoTime();
        for (int i = 0; i < times; ++i) {
            for (TData data : _listData) {
                _cache.get(data.first);
            }
        }
        long end = System.nanoTime();
        printResult("Get", times * _listData.size(), start, end);
    }

    private void testExistPerf() {
        final int times = getTimes(_cache.getClass(), (int) _cache.getLruSize());
        long start = System.nanoTime();
        for (int i = 0; i < times; ++i) {
            for (TData data : _listData) {
                _cache.exist(data.first);
            }
        }
        long end = System.nanoTime();
        printResult("Exist", times * _listData.size(), start, end);
    }

    /**
     * One pass over _listData with the policy chosen by run(): ADD_OR_UDP for the first fill, ADD
     * for the refills after the cache was emptied.
     */
    private void testPutPerf(final PutPolicy putPolicy) {
        long start = System.nanoTime();
        for (TData data : _listData) {
            _cache.put(data.first, data.second, putPolicy);
        }
        long end = System.nanoTime();
        printResult("Put - " + putPolicy, _listData.size(), start, end);
    }

    /**
     * Pops every key once, leaving the cache empty, which is why run() refills it next.
     */
    private void testPopPerf() {
        long start = System.nanoTime();
        for (TData data : _listData) {
            _cache.pop(data.first);
        }
        long end = System.nanoTime();
        printResult("Pop", _listData.size(), start, end);
    }

    /**
     * Removes every key once, emptying the cache before the last refill.
     */
    private void testRemovePerf() {
        long start = System.nanoTime();
        for (TData data : _listData) {
            _cache.remove(data.first);
        }
        long end = System.nanoTime();
        printResult("Remove", _listData.size(), start, end);
    }

    /**
     * Splits a total budget across threads. With 10 threads and 10,000,000 entries, 20,000,000 /
     * 10 / 10,000,000 is 0, so each worker makes one pass; a 100-entry LRU gets a fixed 50.
     */
    private int getThreadedTimes(Class cacheType, int nThread, int lruSize) {
        if (lruSize == 100) {
            return 50;
        }

        if (_cache.getClass().equals(ZiCache.class)) {
            int t = 20000000 / nThread / lruSize; // 20M loop in total
            return t <= 0 ? 1 : t;
        } else {
            return 200000000 / nThread / lruSize; // 200M loop in total
        }
    }

    /**
     * The first rate uses wall-clock time around all threads. The second uses the summed run time
     * of every worker, so it is the average rate of one thread. Both divide in long before the
     * cast to double, so fractions are dropped. With 100 threads each making one pass over
     * 10,000,000 keys, size is 1,000,000,000, and size times 1e9 is 1e18, still below the long
     * limit.
     */
    private void printThreadedResult(String name, long size, long start, long end, long startTotal, long endTotal) {
        System.out.println(String.format("%s: %,d requests in %,d ns (total %,d ns) => %,.0f req/s (per thread %,.0f req/s)", name, size, end - start,
                endTotal - startTotal, (double) (1000000000L * size / (end - start)), (double) (1000000000L * size / (endTotal - startTotal))));
    }

    /**
     * start and end are plain fields written in run() and read by doThreadTest after join(), which
     * makes those writes visible to the reading thread.
     */
    abstract class WorkerBase implements Runnable {

        protected long start;
        protected long end;

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }
    }

    /**
     * Copies the outer cache and data references at construction; all workers share the same cache
     * and list, and each one times its own passes.
     */
    private class GetWorker extends WorkerBase {

        private int _times;
        private ZiCache<Long, TValue> _cache = JZiCacheTest.this._cache;
        final List<TData> _listData = JZiCacheTest.this._listData;

        GetWorker(int times) {
            _times = times;
        }

        @Override
        public void run() {
            start = System.nanoTime();
            for (int i = 0; i < _times; ++i) {
                for (TData data : _listData) {
                    _cache.get(data.first);
                }
            }
            end = System.nanoTime();
        }
    }

    private class GetOneKeyWorker extends WorkerBase {

        private int _times;
        private ZiCache<Long, TValue> _cache = JZiCacheTest.this._cache;
        final List<TData> _listData = JZiCacheTest.this._listData;

        GetOneKeyWorker(int times) {
            _times = times;
        }

        @Override
        public void run() {
            // Makes as many calls as GetWorker, times * list size, but every call reads the first
            // entry's key, so all threads contend on one key.
            final int times = _times * _listData.size();
            start = System.nanoTime();
            for (int i = 0; i < times; ++i) {
                _cache.get(_listData.get(0).first);
            }
            end = System.nanoTime();
        }
    }

    /**
     * Same loop as GetWorker, timing exist calls instead of get.
     */
    private class ExistWorker extends WorkerBase {

        private int _times;
        private ZiCache<Long, TValue> _cache = JZiCacheTest.this._cache;
        final List<TData> _listData = JZiCacheTest.this._listData;

        ExistWorker(int times) {
            _times = times;
        }

        @Override
        public void run() {
            start = System.nanoTime();
            for (int i = 0; i < _times; ++i) {
                for (TData data : _listData) {
                    _cache.exist(data.first);
                }
            }
            end = System.nanoTime();
        }
    }

    /**
     * Same as GetOneKeyWorker, with exist on the first entry's key.
     */
    private class ExistOneKeyWorker extends WorkerBase {

        private int _times;
        private ZiCache<Long, TValue> _cache = JZiCacheTest.this._cache;
        final List<TData> _listData = JZiCacheTest.this._listData;

        ExistOneKeyWorker(int times) {
            _times = times;
        }

        @Override
        public void run() {
            final int times = _times * _listData.size();
            start = System.nanoTime();
            for (int i = 0; i < times; ++i) {
                _cache.exist(_listData.get(0).first);
            }
            end = System.nanoTime();
        }
    }

    /**
     * Builds every worker through structor and wraps each in a Thread before starting any, so
     * construction stays outside the timing. A failing constructor logs the error and ends the JVM
     * with -1. An interrupted join is ignored, and the loop moves on to the next thread. The
     * request count is multiplied in long because of the cast on workers.length.
     */
    private <Worker extends WorkerBase> void doThreadTest(final int times, final String name, final Worker workers[], final IZStructor<Worker> structor) {
        Thread[] threads = new Thread[workers.length];
        for (int i = 0; i < workers.length; ++i) {
            try {
                workers[i] = structor.ctor();
            } catch (Exception ex) {
                ZLogger.getLogger(JZiCacheTest.class).error("New worker instance failed!", ex);
                System.exit(-1);
            }
            threads[i] = new Thread(workers[i]);
        }

        // Start threads
        long start = System.nanoTime();
        for (Thread thread : threads) {
            thread.start();
        }

        // Wait
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException ex) {
            }
        }
        long end = System.nanoTime();

        // Print
        long startTotal = workers[0].getStart();
        // endTotal - startTotal becomes the sum of all workers' run times: worker 0's span plus
        // each other worker's end minus start. Workers taking 3 s and 5 s give 8 s.
        long endTotal = workers[0].getEnd();
        for (int i = 1; i < workers.length; ++i) {
            endTotal += workers[i].getEnd() - workers[i].getStart();
        }
        printThreadedResult(name + " (" + workers.length + " threads)", (long) workers.length * times * _listData.size(), start, end, startTotal, endTotal);
    }

    private void testGetPerfThread(int nThread) {
        final int times = getThreadedTimes(_cache.getClass(), nThread, (int) _cache.getLruSize());
        // times is final so the anonymous structor can capture it, and each ctor call makes a
        // worker with the same loop count.
        doThreadTest(times, "Get threaded", new GetWorker[nThread], new IZStructor<GetWorker>() {
            @Override
            public GetWorker ctor() {
                return new GetWorker(times);
            }
        });
    }

    private void testGetPerfThread1Key(int nThread) {
        final int times = getThreadedTimes(_cache.getClass(), nThread, (int) _cache.getLruSize());
        doThreadTest(times, "Get threaded 1 key", new GetOneKeyWorker[nThread], new IZStructor<GetOneKeyWorker>() {
            @Override
            public GetOneKeyWorker ctor() {
                return new GetOneKeyWorker(times);
            }
        });
    }

    private void testExistPerfThread(int nThread) {
        final int times = getThreadedTimes(_cache.getClass(), nThread, (int) _cache.getLruSize());
        doThreadTest(times, "Exist threaded", new ExistWorker[nThread], new IZStructor<ExistWorker>() {
            @Override
            public ExistWorker ctor() {
                return new ExistWorker(times);
            }
        });
    }

    private void testExistPerfThread1Key(int nThread) {
        final int times = getThreadedTimes(_cache.getClass(), nThread, (int) _cache.getLruSize());
        doThreadTest(times, "Exist threaded 1 key", new ExistOneKeyWorker[nThread], new IZStructor<ExistOneKeyWorker>() {
            @Override
            public ExistOneKeyWorker ctor() {
                return new ExistOneKeyWorker(times);
            }
        });
    }

    /**
     * The dump is timed once and reported as one request, which gives dumps per second. The
     * restore runs 10 times, each after clear() and an empty check, and only the restore calls are
     * summed.
     */
    private void testDumpRestorePerf() {

        long count;

        long start = System.nanoTime();
        _cache.dump();
        long end = System.nanoTime();
        printResult("Dump cache size " + String.format("%,d", _listData.size()), 1, start, end);

        int n = 10;
        long start1, end1;
        count = 0;

        for (int i = 0; i < n; ++i) {
            _cache.clear();
            assert _cache.size() == 0;
            start1 = System.nanoTime();

            _cache.restore(); // main restore to measure time!

            end1 = System.nanoTime();
            count += end1 - start1;
        }
        // Passing 0 and the summed nanoseconds as start and end makes printResult divide the 10
        // restores by their total time; 20 s in all shows 0.5000 req/s.
        start1 = 0;
        end1 = count;
        printResult("Restore cache size " + String.format("%,d", _listData.size()), n, start1, end1);
    }

    /**
     * Multi-key loader that asks the single-key loader for each key in turn. Successful values go
     * into the returned map, and failures go into _errorMap when it is given. The result carries
     * the last failure code, or 0 when every load succeeds. Example keys 1, 2, 3 with 2 absent:
     * map {1, 3}, _errorMap {2: its code}, and that same code in the result.
     */
    private static class TValueMultiLoadCb implements ZCacheBase.IMultiLoadCallback<Long, TValue> {

        private TValueLoadCb _loadCb;

        TValueMultiLoadCb(TValueLoadCb loadCb) {
            _loadCb = loadCb;
        }

        @Override
        public MapDataResult<Long, TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, final List<Long> keys) {
            int lastEr = 0;
            final Map<Long, TValue> ret = new HashMap<>();
            for (Long key : keys) {
                // sender is passed as null; TValueLoadCb.perform does not read it.
                final ValueResult<TValue> vr = _loadCb.perform(null, key);
                if (vr == null) {  // Fail
                    // A null result from the single-key loader is recorded with this fixed code.
                    lastEr = -1004;
                    if (_errorMap != null) {
                        _errorMap.put(key, lastEr);
                    }
                } else {
                    if (vr.value == null) { // Err
                        lastEr = vr.error;
                        if (_errorMap != null) {
                            _errorMap.put(key, lastEr);
                        }
                    } else { // OK
                        ret.put(key, vr.value);
                    }
                }
            }

            return MapDataResult.ctor(ret, lastEr);
        }
    }

    private static class TValueLoadCb implements ZCacheBase.ILoadCallback<Long, TValue> {

        /**
         * Read by every load in every test; tests add keys to force loads to fail and clear them
         * afterwards, and clearAll() empties the set.
         */
        public static HashSet<Long> absentKeys = new HashSet<>();

        /**
         * Every key not in absentKeys yields valueFromInt(key.intValue()) with the success code,
         * which is exactly the value the tests build for that key with med 0.
         */
        @Override
        public ValueResult<TValue> perform(ZCacheBase.LoadWorker<Long, TValue> sender, final Long key) {
            // Absent keys yield a null value and a failure code built from NOT_EXIST;
            // TValueMultiLoadCb reads that code from vr.error.
            if (absentKeys.contains(key)) {
                return ValueResult.<TValue>ctor(null, (int) ZErrorHelper.mkFail(ECode.NOT_EXIST));
            }

            // OK
            return ValueResult.<TValue>ctor(valueFromInt(key.intValue()), ECode.C_SUCCESS.getValue());
        }
    }

    /**
     * Supplies empty TValue instances to the cache, which receives this structor in the
     * constructor.
     */
    public static class TValueStructor implements IZStructor<TValue> {

        @Override
        public TValue ctor() {
            return new TValue();
        }
    }

    private static class TValueCloner extends IZCloner.TBaseStructDefaultCloner<TValue> {
    }
}
