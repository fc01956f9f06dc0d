/*
 * Drives a key-value cache store of Long keys and TValue records through single and batch get,
 * load, exist, put, remove and pop calls. Every result is checked with assert statements, which
 * run only when the JVM has assertions enabled. The store is wired to a load callback that builds
 * a value from the key's own number unless the key is in a shared static absent list, so tests
 * steer load outcomes by editing that list between calls. run() calls the tests in a fixed order,
 * and each test ends with clearAll() so the next starts from an empty key range and an empty
 * absent list.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.kcdb.Kcdb;
import com.quadeno.zing.jni.kcdb.KcdbBase;
import com.quadeno.zing.storage.MapDataResult;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.tpldb.thrift.TData;
import com.quadeno.zing.tpldb.thrift.TPairKey;
import com.quadeno.zing.tpldb.thrift.TValue;
import com.quadeno.zing.zcommon.thrift.ECode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Holds one opened store in _db for its whole life. Every test shares it and the static
 * TValueLoadCb.absentKeys, so each test relies on the one before it having ended with clearAll().
 */
public class KcdbTest
{
    /**
     * Factory the store uses to create empty TValue instances; the constructor passes it alongside
     * the Long factory.
     */
    public static class TValueStructor implements IZStructor<TValue>
    {
        @Override
        public TValue ctor()
        {
            return new TValue();
        }
    };
    
    /**
     * Single-key load callback the store invokes on a miss. It reports a not-found failure for
     * keys in absentKeys and otherwise rebuilds the value with valueFromInt from the key. So, for
     * entries whose value was built from the key's own number (createData with iKey equal to
     * iVal), a reload yields a value equal to the one that was put.
     */
    private static class TValueLoadCb implements KcdbBase.ILoadCallback<Long, TValue>
    {
        /**
         * Static, so it is shared by every instance and every test. Tests add keys to force a load
         * to report NOT_EXIST and clear the list afterwards. contains() scans it linearly, so
         * lookups grow slower as more keys are listed.
         */
        public static List<Long> absentKeys = new ArrayList<>();
        
        @Override
        public ValueResult<TValue> perform(KcdbBase.LoadWorker<Long, TValue> sender, Long key)
        {
            // key.intValue() truncates the long, which keeps the exact number here because keys
            // stay within 0..300. Example: key 7 not listed yields valueFromInt(7) with code
            // C_SUCCESS; key 7 listed yields a null value with the NOT_EXIST failure code.
            if (absentKeys.contains(key))
                return ValueResult.ctor((TValue)null, (int)ZErrorHelper.mkFail(ECode.NOT_EXIST));
            else
                return ValueResult.ctor(valueFromInt(key.intValue()), ECode.C_SUCCESS.getValue());
        }
    }
    
    /**
     * Batch load callback built on the single-key one: it loads keys one by one, returns only the
     * found values in a map, and records each failing key's code in the error map when one is
     * supplied.
     */
    private static class TValueMultiLoadCb implements KcdbBase.IMultiLoadCallback<Long, TValue>
    {
        /**
         * Single-key callback that every batch entry is delegated to; the constructor passes the
         * same instance that is registered for single loads.
         */
        private TValueLoadCb _loadCb;
        
        TValueMultiLoadCb(TValueLoadCb loadCb)
        {
            _loadCb = loadCb;
        }
        
        @Override
        public MapDataResult<Long, TValue> perform(KcdbBase.LoadWorker<Long, TValue> sender, Map<Long, Integer> _errorMap, List<Long> keys)
        {
            int lastEr = 0;
            Map<Long, TValue> ret = new HashMap<>();
            for (Long key : keys)
            {
                // The sender is not forwarded; null is passed instead, which TValueLoadCb.perform
                // never reads.
                ValueResult<TValue> vr = _loadCb.perform(null, key);
                // A null result from the single callback is recorded with the fixed code -1004;
                // the key is left out of ret.
                if (vr == null)
                {
                    lastEr = -1004;
                    if (_errorMap != null)
                        _errorMap.put(key, lastEr);
                }
                else
                {
                    // A result carrying a null value counts as a failure with the callback's own
                    // error code, so a missing key never appears in ret with a null value.
                    if (vr.value == null)
                    {
                        lastEr = vr.error;
                        if (_errorMap != null)
                            _errorMap.put(key, lastEr);
                    }
                    else
                        ret.put(key, vr.value);                    
                }
            }
            return MapDataResult.ctor(ret, lastEr);
        }
    };
    
    /**
     * Store under test, named after this class; created and opened in the constructor, and closed
     * at the end of run() and in finalize().
     */
    private Kcdb<Long, TValue> _db;
    /**
     * Lower bound, inclusive, of the key range every test walks and clearAll() removes.
     */
    private final int _from;
    /**
     * Upper bound, exclusive, of the key range; loops stop before a key or block would reach it.
     */
    private final int _to;
    /**
     * Bound for random batch sizes: 1+nextInt(10) gives 1..10 and 2+nextInt(10) gives 2..11.
     */
    private final int _maxListSize;
    /**
     * Read from configuration with fallback 50; the constructor asserts it fits inside the key
     * range.
     */
    private final int _maxRdATime;
    private final int _maxWrATime;
    private final int _minValue;
    /**
     * Unseeded generator that picks batch sizes and splits keys into first and second groups, so
     * each run draws different sizes and splits.
     */
    private Random _random;

    /**
     * Creates the store with Long and TValue factories and attaches the single and batch load
     * callbacks, the batch one wrapping the same single callback, before opening it. The remaining
     * fields are fixed bounds, or configuration values that fall back to 50, 10 and 0.
     */
    public KcdbTest()
    {
        _db = new Kcdb<>(KcdbTest.class.getSimpleName(), new IZStructor.LongStructor(), new TValueStructor());
        TValueLoadCb loadCb = new TValueLoadCb();
        _db.setLoadCallback(loadCb);
        _db.setMultiLoadCallback(new TValueMultiLoadCb(loadCb));
        _db.open();
        _from = 0;
        _to = 300;
        _maxListSize = 10;
        _maxRdATime = ZConfig.Instance.getInt(Kcdb.class, KcdbTest.class.getSimpleName(), "maxRdATime", 50);
        _maxWrATime = ZConfig.Instance.getInt(Kcdb.class, KcdbTest.class.getSimpleName(), "maxWrATime", 10);
        _minValue = ZConfig.Instance.getInt(KcdbTest.class, KcdbTest.class.getSimpleName(), "minvalue", 0);
        assert(_from < _to);
        // With the defaults this checks 0 + 50 + 10 = 60 < 300/4 = 75, so a configured maxRdATime
        // above 64 fails it when assertions are enabled.
        assert(_from + _maxRdATime + _maxListSize < _to / 4);
        _random = new Random();
    }
    
    /**
     * Closes the store if the garbage collector finalizes this object; Java does not guarantee
     * that finalization runs, so run() also closes the store explicitly.
     */
    @Override
    protected synchronized void finalize()
    {
        _db.close();
    }
    
    /**
     * Builds the tester, which opens the store, and runs all tests; run() ends the process with
     * System.exit.
     */
    public static void main(String[] args)
    {
        KcdbTest app = new KcdbTest();
        app.run();
    }
    
    /**
     * Runs every test in sequence against the same store, after a one-second pause. The first
     * clearAll() removes anything left in the key range from earlier runs. Tests taking
     * outFailKeys run twice, once with null and once with an empty list, so results are checked
     * both with and without a failure list. The method closes the store and calls System.exit(0),
     * so nothing after run() executes.
     */
    private void run()
    {
        ZUtil.sleep(1000);
        System.out.flush();
        System.out.println("\n\n\n----------------------run() begin!----------------------");
        clearAll();
        testGet();
        testGetaLoad();
        testGetaLoadBg();
        testExist();
        testMultiGetaLoad1();
        testMultiGetaLoad2(null);
        testMultiGetaLoad2(new ArrayList<>());
        testMultiGetaLoadBg1();
        testMultiGetaLoadBg2(null);
        testMultiGetaLoadBg2(new ArrayList<>());
        testMultiExist();
        testLoadBg();
        testMultiLoadBg();
        testPut();
        testMultiPut1();
        testMultiPut2(null);
        testMultiPut2(new ArrayList<>());
        testRemove();
        testMultiRemove1();
        testMultiRemove2(null);
        testMultiRemove2(new ArrayList<>());
        testPop();
        testMultiPop1();
        testMultiPop2(null);
        testMultiPop2(new ArrayList<>());
        _db.close();
        System.out.println("----------------------run() end!----------------------\n\n\n");
        System.out.flush();
        System.exit(0);
    }
    
    //Long == long, but need Long instance
    public static Long keyFromInt(int i)
    {
        return (long)i;
    }
    
    /**
     * Shorthand for valueFromInt(i, 0).
     */
    public static TValue valueFromInt(int i)
    {
        return valueFromInt(i, 0);
    }
    
    /**
     * Builds a deterministic TValue, so equal arguments give equal values: i_ is i+med, b_ is true
     * when i+med is odd, and the strings and bytes embed both numbers. Example: valueFromInt(4, 1)
     * gives i_ 5, b_ true, s_ "s_4_1", sample_ "sample_4_1" and bin_ holding the bytes of
     * "bin_4_1".
     */
    public static TValue valueFromInt(int i, int med)
    {
        TValue value = new TValue();
        value.setB_((i+med)%2 == 0 ? false : true);
        value.setBin_(("bin_" + Integer.toString(i) + "_" + Integer.toString(med)).getBytes());
        value.setI_(i+med);
        value.setS_("s_" + Integer.toString(i) + "_" + Integer.toString(med));
        value.setSample_("sample_" + Integer.toString(i) + "_" + Integer.toString(med));
        return value;
    }
    
    /**
     * Removes each key of the range one by one, then asks the store to clear everything. Finally
     * it empties absentKeys so later loads succeed again for every key.
     */
    private void clearAll()
    {
        for (int i=_from; i<_to; ++i)
            _db.remove(keyFromInt(i));
        _db.clearAll();   
        TValueLoadCb.absentKeys.clear();
    }
    
    /**
     * Convenience overload that fills only keys, listData and values and skips the random split.
     */
    private void createData(int size, int iKey, int iVal, List<Long> keys, List<TData> listData, Map<Long, TValue> values)
    {
        createData(size, iKey, iVal, keys, listData, values, null, null, null, null);
    }
    
    /**
     * Fills each non-null output with size consecutive entries: key iKey+j paired with
     * valueFromInt(iVal+j). Every non-null output is cleared first, so repeated calls replace
     * rather than append. The optional first and second outputs receive a random split of the same
     * entries. Example: size 3, iKey 10, iVal 20 give keys 10, 11, 12 mapped to valueFromInt(20),
     * (21) and (22), and key 10 always lands in the first group.
     */
    private void createData(int size, int iKey, int iVal, List<Long> keys, List<TData> listData, Map<Long, TValue> values,
            List<Long> firstKeys, List<Long> secondKeys, Map<Long, TValue> firstValues, Map<Long, TValue> secondValues)
    {
        // With every output null there is nothing to fill, so it returns before touching the
        // random generator.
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
        
        for (int j=0; j<size; ++j)
        {
            Long key = keyFromInt(iKey+j);
            TValue value = valueFromInt(iVal+j);
            if (keys != null)
                keys.add(key);
            if (listData != null)
                listData.add(new TData(key.longValue(), value));
            if (values != null)
                values.put(key, value);
            
            // j == 0 guarantees the first group is non-empty whenever size > 0. Because nextInt()
            // may be negative, nextInt()%2 is -1, 0 or 1, so only an even draw picks the first
            // group. Callers that need both groups non-empty repeat the call until the first group
            // is smaller than size.
            if (j == 0 || _random.nextInt()%2 == 0)
            {
                if (firstKeys != null)
                    firstKeys.add(key);
                if (firstValues != null)
                    firstValues.put(key, value);
            }
            else
            {
                if (secondKeys != null)
                    secondKeys.add(key);
                if (secondValues != null)
                    secondValues.put(key, value);
            }
        }
    }
    
    /**
     * After clearing pKeysList, pairs keys1[i] with keys2[i] into TPairKey entries. The lists must
     * be the same length, which is asserted; if keys2 is shorter, get throws
     * IndexOutOfBoundsException.
     */
    private void makePairKeyList(List<Long> keys1, List<Long> keys2, List<TPairKey> pKeysList)
    {
        assert(keys1.size() == keys2.size());
        pKeysList.clear();
        for (int i=0; i<keys1.size(); ++i)
            pKeysList.add(new TPairKey(keys1.get(i).longValue(), keys2.get(i).longValue()));
    }
    
    /**
     * Compares the sizes and tests each item of c1 for membership in c2, so order is ignored. It
     * returns true so it can sit inside an assert; with assertions disabled it returns true
     * without comparing. Counts of repeated items are not compared: [1,1,2] and [1,2,2] pass.
     */
    private <E> boolean equalsNotCareOrder(Collection<E> c1, Collection<E> c2)
    {
        assert(c1.size() == c2.size());
        for (E item : c1)
            assert(c2.contains(item));
        return true;
    }
    
    /**
     * Returns false for a null map. Otherwise it asserts that the map's keys match keys in any
     * order and that every stored code equals errCode, then returns true.
     */
    private boolean contains(Map<String, Integer> errorMap, List<String> keys, int errCode)
    {
        if (errorMap == null)
            return false;
        assert(equalsNotCareOrder(errorMap.keySet(), keys));
        for (Integer i : errorMap.values())
            assert(i.intValue() == errCode);
        return true;
    }
    
    /**
     * Returns false for a null map. Otherwise it asserts that the key set matches keys in any
     * order and, when expectedValue is null, that every value is null.
     */
    private boolean contains(Map<Long, TValue> kvMap, List<Long> keys, Long expectedValue)
    {
        if (kvMap == null)
            return false;
        assert(equalsNotCareOrder(kvMap.keySet(), keys));
        for (TValue value : kvMap.values())
        {
            if (expectedValue == null)
                assert(value == null);
            else
                assert(value.equals(expectedValue.longValue()));
        }
        return true;
    }
    
    /**
     * Walks keys 0..298, since the loop stops once i+1 reaches _to. A key is missing at first,
     * readable after put and null again after remove. The assertions expect get never to fall back
     * to the load callback, even though the callback could supply every one of these keys.
     */
    private void testGet()
    {
        for (int i=_from, plus=1 ; i+plus<_to; i+=plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);
            assert(_db.get(key) == null);
            _db.put(key, value, PutPolicy.ADD_OR_UDP);
            assert(_db.get(key).equals(value));
            _db.remove(key);
            assert(_db.get(key) == null);
        }      
        clearAll();     
        System.out.print("testGet successfully!\n");     
    }
    
    /**
     * Walks the range in pairs, stopping at i=296 because i+2 must stay below 300. key1 is marked
     * absent, so getaLoad sees only what was put. key2 is loadable, so getaLoad fills the cache
     * and reloads after each remove until key2 is marked absent.
     */
    private void testGetaLoad()
    {
        for (int i=_from, plus=2 ; i+plus<_to; i+=plus)
        {
            Long key1 = keyFromInt(i);
            Long key2 = keyFromInt(i+1);
            TValue value1 = valueFromInt(i);
            TValue value2 = valueFromInt(i+1);
            // Marking key1 absent before the first getaLoad makes the callback report NOT_EXIST,
            // so the expected result is null rather than valueFromInt(i).
            TValueLoadCb.absentKeys.add(key1);
            assert(_db.getaLoad(key1) == null);
            _db.put(key1, value1, PutPolicy.ADD_OR_UDP);
            assert(_db.getaLoad(key1).equals(value1));
            _db.remove(key1);
            assert(_db.getaLoad(key1) == null);
            TValueLoadCb.absentKeys.clear();
            assert(_db.get(key2) == null);
            assert(_db.getaLoad(key2).equals(value2));
            // get does not load, so seeing value2 here shows that the previous getaLoad stored the
            // loaded value in the cache.
            assert(_db.get(key2).equals(value2));
            assert(_db.getaLoad(key2).equals(value2));
            _db.remove(key2);
            assert(_db.get(key2) == null);
            // After the remove, getaLoad fetches value2 again through the callback, because key2
            // is not in absentKeys.
            assert(_db.getaLoad(key2).equals(value2));
            _db.remove(key2);
            TValueLoadCb.absentKeys.add(key2);
            assert(_db.getaLoad(key2) == null);
            TValueLoadCb.absentKeys.clear();
        }   
        clearAll();
        System.out.print("testGetaLoad successfully!\n"); 
    }
    
    /**
     * Background variant of testGetaLoad. The first getaLoadBg on a miss is expected to return
     * null while the load runs, and a call after a 50 ms pause sees the loaded value. The checks
     * rely on each background load completing within that pause.
     */
    private void testGetaLoadBg()
    {
        for (int i=_from, plus=2 ; i+plus<_to; i+=plus)
        {
            Long key1 = keyFromInt(i);
            Long key2 = keyFromInt(i+1);
            TValue value1 = valueFromInt(i);
            TValue value2 = valueFromInt(i+1);
            TValueLoadCb.absentKeys.add(key1);
            assert(_db.getaLoadBg(key1) == null);
            ZUtil.sleep(50);
            // Still null after the pause because the callback reported key1 absent, so nothing was
            // cached.
            assert(_db.getaLoadBg(key1) == null);
            _db.put(key1, value1, PutPolicy.ADD_OR_UDP);
            assert(_db.getaLoadBg(key1).equals(value1));
            _db.remove(key1);
            assert(_db.getaLoadBg(key1) == null);
            TValueLoadCb.absentKeys.clear();
            //FIRST: different from multi_method, just check one value at first
            assert(_db.getaLoadBg(key2) == null);
            ZUtil.sleep(50);
            assert(_db.getaLoadBg(key2).equals(value2));
            _db.remove(key2);
            assert(_db.getaLoadBg(key2) == null);
            ZUtil.sleep(50);
            assert(_db.getaLoadBg(key2).equals(value2));
            _db.remove(key2);
            TValueLoadCb.absentKeys.add(key2);
            assert(_db.getaLoadBg(key2) == null);
            ZUtil.sleep(50);
            assert(_db.getaLoadBg(key2) == null);
            TValueLoadCb.absentKeys.clear();
        }   
        clearAll();
        System.out.print("testGetaLoadBg successfully!\n");
    }
    
    /**
     * Same pattern as testGet for exist: false before put, true after it and false after remove.
     * The assertions expect exist not to load a missing key.
     */
    private void testExist()
    {
        for (int i=_from, plus=1 ; i+plus<_to; i+=plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);
            assert(!_db.exist(key));
            _db.put(key, value, PutPolicy.ADD_OR_UDP);
            assert(_db.exist(key));
            _db.remove(key);
            assert(!_db.exist(key));            
        }
        clearAll();
        System.out.print("testExist successfully!\n");
    }
    
    /**
     * Batch version of testGetaLoad. Each pass uses two adjacent key blocks of random size: the
     * first is never loadable, and the second is loadable and split into firstKeys and the rest. i
     * advances by both block sizes. The loop ends once 20 or fewer keys remain before _to, or
     * earlier through the break when the second block would reach _to.
     */
    private void testMultiGetaLoad1()
    {
        // Size of the first block, 1..10; it is redrawn after each block, so the second block and
        // the next pass get fresh sizes.
        int size = 1+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+2*_maxListSize<_to; i+=plus)
        {
            plus=0;
            //---------All keys are NOT in cache nor DB--------------
            List<Long> keys = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values);
            TValueLoadCb.absentKeys.addAll(keys);                
            // Every key is absent and nothing is cached, so the batch load is expected to return
            // an empty map rather than null entries.
            assert(_db.multiGetaLoad(keys).isEmpty());
            _db.multiPut(values, PutPolicy.ADD_OR_UDP);
            // The put values are served from the cache even though every key is still marked
            // absent.
            assert(_db.multiGetaLoad(keys).equals(values));
            _db.multiRemove(keys);
            assert(_db.multiGetaLoad(keys).isEmpty());
            plus=size;
            size = 1+_random.nextInt(_maxListSize);
            //---------Some of keys listed are in DB--------------
            if (i+plus+size >= _to)
                break;
            List<Long> firstKeys = new ArrayList<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            // Reuses keys and values, which createData clears, for the second block. firstKeys
            // gets a random non-empty subset, and secondValues the values of the other keys.
            // Example: with i=0 and a first block of 4, the second block starts at key 4.
            createData(size, i+plus, i+plus, keys, null, values, firstKeys, null, null, secondValues);
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiGetaLoad(keys).isEmpty());
            // Clearing the absent flags lets the next batch load fill the cache from the callback,
            // which the multiGet right after confirms.
            TValueLoadCb.absentKeys.removeAll(keys);
            assert(_db.multiGetaLoad(keys).equals(values));
            assert(_db.multiGet(keys).equals(values));
            assert(_db.multiGetaLoad(keys).equals(values));
            _db.multiRemove(keys);
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiGetaLoad(keys).equals(values));
            // Marking firstKeys absent before removing them means the next batch load can restore
            // only the remaining keys, so its result equals secondValues.
            TValueLoadCb.absentKeys.addAll(firstKeys);            
            _db.multiRemove(firstKeys);
            assert(_db.multiGetaLoad(keys).equals(secondValues));
            // Every key is marked absent and removed, leaving nothing loadable, so the final batch
            // load is empty; absentKeys is cleared at the end of each pass.
            TValueLoadCb.absentKeys.addAll(keys);            
            _db.multiRemove(keys);
            assert(_db.multiGetaLoad(keys).isEmpty());
            plus+=size;
            size = 1+_random.nextInt(_maxListSize);
            TValueLoadCb.absentKeys.clear();
        }         
        clearAll();
        System.out.print("testMultiGetaLoad1 successfully!\n");        
    }
    
    /**
     * Same scenario as testMultiGetaLoad1, through the overload that reports failed keys. With a
     * non-null list the test expects exactly the keys that were neither cached nor loadable, in
     * any order. It clears the list after each check so reports do not pile up; with null it
     * checks only the returned maps.
     */
    private void testMultiGetaLoad2(List<Long> outFailKeys)
    {
        int size = 1+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+2*_maxListSize<_to; i+=plus)
        {
            plus=0;
            //---------All keys are NOT in cache nor DB--------------
            List<Long> keys = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values);
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiGetaLoad(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            _db.multiPut(values, PutPolicy.ADD_OR_UDP);                
            assert(_db.multiGetaLoad(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            _db.multiRemove(keys);
            assert(_db.multiGetaLoad(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            plus=size;
            size = 1+_random.nextInt(_maxListSize);
            //---------Some of keys listed are in DB--------------
            if (i+plus+size >= _to)
                break;
            List<Long> firstKeys = new ArrayList<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            createData(size, i+plus, i+plus, keys, null, values, firstKeys, null, null, secondValues);
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiGetaLoad(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            TValueLoadCb.absentKeys.removeAll(keys);
            assert(_db.multiGetaLoad(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).equals(values));
            assert(_db.multiGetaLoad(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            _db.multiRemove(keys);
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiGetaLoad(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            TValueLoadCb.absentKeys.addAll(firstKeys);
            _db.multiRemove(firstKeys);
            assert(_db.multiGetaLoad(outFailKeys, keys).equals(secondValues));
            if (outFailKeys != null)
            {
                // Only firstKeys are unloadable here and the remaining keys were reloaded, so the
                // reported failures match firstKeys.
                assert(equalsNotCareOrder(outFailKeys, firstKeys));
                outFailKeys.clear();
            }
            TValueLoadCb.absentKeys.addAll(keys);
            _db.multiRemove(keys);
            assert(_db.multiGetaLoad(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            plus+=size;
            size = 1+_random.nextInt(_maxListSize);
            TValueLoadCb.absentKeys.clear();
        }         
        clearAll();          
        System.out.print("testMultiGetaLoad2 successfully!\n");       
    }    
    
    /**
     * Batch background variant. A batch miss is expected to return an empty map at once, and after
     * a pause of size*50 ms (200 ms for 4 keys) the loaded values are in the cache. Unlike the
     * foreground test, the second block is not marked absent first, so its first call misses and
     * starts the load.
     */
    private void testMultiGetaLoadBg1()
    {
        int size = 1+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+2*_maxListSize<_to; i+=plus)
        {
            //---------All of keys are NOT in cache nor DB--------------
            List<Long> keys = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values);
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            _db.multiPut(values, PutPolicy.ADD_OR_UDP);
            assert(_db.multiGetaLoadBg(keys).equals(values));
            _db.multiRemove(keys);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            plus=size;
            size = 1+_random.nextInt(_maxListSize);
            //---------Some of keys listed are in DB--------------
            if (i+plus+size >= _to)
                break;
            List<Long> firstKeys = new ArrayList<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            createData(size, i+plus, i+plus, keys, null, values, firstKeys, null, null, secondValues);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            ZUtil.sleep(size*50);
            // The second call in a row also returns the values, showing that loaded entries stay
            // cached between calls.
            assert(_db.multiGetaLoadBg(keys).equals(values));
            assert(_db.multiGetaLoadBg(keys).equals(values));
            _db.multiRemove(keys);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(keys).equals(values));
            TValueLoadCb.absentKeys.addAll(firstKeys);
            _db.multiRemove(firstKeys);
            // The remaining keys are still cached, since only firstKeys were removed, so the
            // result is secondValues at once. The pause does not change it because firstKeys are
            // now absent.
            assert(_db.multiGetaLoadBg(keys).equals(secondValues));
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(keys).equals(secondValues));
            TValueLoadCb.absentKeys.addAll(keys);
            _db.multiRemove(keys);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(keys).isEmpty());
            plus+=size;
            size = 1+_random.nextInt(_maxListSize);
            TValueLoadCb.absentKeys.clear();
        }         
        clearAll();        
        System.out.print("testMultiGetaLoadBg1 successfully!\n");        
    } 
    
    /**
     * Same steps as testMultiGetaLoadBg1, using the failure-list overload. Keys missing from the
     * cache at the moment of a call are expected in outFailKeys, in any order, even when a
     * background load for them has just been started.
     */
    private void testMultiGetaLoadBg2(List<Long> outFailKeys)
    {
        int size = 1+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+2*_maxListSize<_to; i+=plus)
        {
            //---------All of keys are NOT in cache nor DB--------------
            List<Long> keys = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values);
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            _db.multiPut(values, PutPolicy.ADD_OR_UDP);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            _db.multiRemove(keys);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            plus=size;
            size = 1+_random.nextInt(_maxListSize);
            //---------Some of keys listed are in DB--------------
            if (i+plus+size >= _to)
                break;
            List<Long> firstKeys = new ArrayList<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            createData(size, i+plus, i+plus, keys, null, values, firstKeys, null, null, secondValues);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGetaLoadBg(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            _db.multiRemove(keys);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            TValueLoadCb.absentKeys.addAll(firstKeys);
            _db.multiRemove(firstKeys);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).equals(secondValues));
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, firstKeys));
                outFailKeys.clear();
            }
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).equals(secondValues));
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, firstKeys));
                outFailKeys.clear();
            }
            TValueLoadCb.absentKeys.addAll(keys);
            _db.multiRemove(keys);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            ZUtil.sleep(size*50);
            assert(_db.multiGetaLoadBg(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys));
                outFailKeys.clear();
            }
            plus+=size;
            size = 1+_random.nextInt(_maxListSize);
            TValueLoadCb.absentKeys.clear();
        }        
        clearAll();         
        System.out.print("testMultiGetaLoadBg2 successfully!\n"); 
    }
    
    /**
     * Checks multiExist over adjacent random blocks of 1..10 keys: no key exists before multiPut,
     * all exist after it, and only secondKeys remain after firstKeys are removed. secondKeys may
     * be empty when every key fell into the first group, and then the result must be empty too.
     */
    private void testMultiExist()
    {
        int size = 1+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 1+_random.nextInt(_maxListSize))
        {
            plus=size;
            List<Long> keys = new ArrayList<>(size);
            List<Long> firstKeys = new ArrayList<>(size);
            List<Long> secondKeys = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values, firstKeys, secondKeys, null, null);
            assert(_db.multiExist(keys).isEmpty());
            _db.multiPut(values, PutPolicy.ADD_OR_UDP);
            // The comparison uses List.equals, so the assertions expect existing keys back in the
            // order they were requested.
            assert(_db.multiExist(keys).equals(keys));            
            assert(_db.multiRemove(firstKeys));            
            assert(_db.multiExist(keys).equals(secondKeys));
            assert(_db.multiRemove(keys));            
            assert(_db.multiExist(keys).isEmpty());            
        }        
        clearAll();
        System.out.print("testMultiExist successfully!\n");
    }
    
    /**
     * loadBg is expected to return true whether or not the callback finds the key. After a 100 ms
     * pause, get shows null for an absent key and the built value otherwise.
     */
    private void testLoadBg()
    {
        for (int i=_from, plus=1 ; i+plus<_to; i+=plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);
            TValueLoadCb.absentKeys.add(key);
            assert(_db.loadBg(key));
            ZUtil.sleep(100);
            assert(_db.get(key) == null);
            assert(_db.loadBg(key));
            ZUtil.sleep(100);
            assert(_db.get(key) == null);
            TValueLoadCb.absentKeys.remove(key);
            // Taking the key off the absent list does not load it by itself; only the next loadBg
            // does.
            assert(_db.get(key) == null);
            assert(_db.loadBg(key));
            ZUtil.sleep(100);
            assert(_db.get(key).equals(value)); 
            assert(_db.loadBg(key));
            ZUtil.sleep(100);
            assert(_db.get(key).equals(value)); 
            TValueLoadCb.absentKeys.clear();
        }     
        clearAll();
        System.out.print("testLoadBg successfully!\n");
    } 
    
    /**
     * Batch form of testLoadBg, with 100 ms pauses for blocks of up to 10 keys. After the loadable
     * keys are loaded, firstKeys are marked absent and removed. A new multiLoadBg then restores
     * only the second group, so firstKeys stay missing.
     */
    private void testMultiLoadBg()
    {
        int size = 1+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 1+_random.nextInt(_maxListSize))
        {
            plus=size;
            List<Long> keys = new ArrayList<>(size);
            List<Long> firstKeys = new ArrayList<>(size);
            List<Long> secondKeys = new ArrayList<>(size);
            List<TData> listData = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            createData(size, i, i, keys, listData, values, firstKeys, secondKeys, null, secondValues);
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiLoadBg(keys));
            ZUtil.sleep(100);
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiLoadBg(keys));
            ZUtil.sleep(100);
            assert(_db.multiGet(keys).isEmpty());
            TValueLoadCb.absentKeys.removeAll(keys);
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiLoadBg(keys));
            ZUtil.sleep(100);
            assert(_db.multiGet(keys).equals(values)); 
            assert(_db.multiLoadBg(keys));
            ZUtil.sleep(100);
            assert(_db.multiGet(keys).equals(values));
            TValueLoadCb.absentKeys.addAll(firstKeys);
            assert(_db.multiRemove(firstKeys));
            // multiRemove touched only firstKeys, so the other keys remain cached without any
            // reload.
            assert(_db.multiGet(keys).equals(secondValues));
            assert(_db.multiLoadBg(keys));
            ZUtil.sleep(100);
            assert(_db.multiGet(secondKeys).equals(secondValues)); 
            assert(_db.multiGet(firstKeys).isEmpty());
            TValueLoadCb.absentKeys.clear();
        }     
        clearAll();
        System.out.print("testMultiLoadBg successfully!\n");
    }
    
    /**
     * Checks put policies on key pairs. ADD succeeds only for a missing key and leaves an existing
     * value untouched when it fails. UPDATE succeeds only for an existing key. ADD_OR_UDP succeeds
     * either way and overwrites.
     */
    private void testPut()
    {
        for (int i=_from, plus=2; i+plus<_to; i+=plus)
        {
            Long key1 = keyFromInt(i);
            Long key2 = keyFromInt(i+1);
            TValue value1 = valueFromInt(i);
            TValue value2 = valueFromInt(i+1);
            assert(_db.get(key1) == null);
            assert(_db.put(key1, value1, PutPolicy.ADD));
            assert(_db.get(key1).equals(value1));
            assert(!_db.put(key1, value2, PutPolicy.ADD));
            assert(_db.get(key1).equals(value1));
            assert(_db.put(key1, value2, PutPolicy.UPDATE));
            assert(_db.get(key1).equals(value2));
            assert(!_db.put(key2, value2, PutPolicy.UPDATE));
            assert(_db.get(key2) == null);
            assert(_db.put(key2, value2, PutPolicy.ADD_OR_UDP));
            assert(_db.get(key2).equals(value2));
            assert(_db.put(key2, value1, PutPolicy.ADD_OR_UDP));
            assert(_db.get(key2).equals(value1));
        }
        clearAll();
        System.out.print("testPut successfully!\n");
    }
    
    /**
     * Batch put policies with two adjacent blocks. values12 reuses the first block's keys with
     * values shifted by its size, and values21 reuses the second block's keys with values starting
     * at i, so each replacement differs. Example: i=0 with blocks of 3 and 4 gives values11
     * {0:v0,1:v1,2:v2}, values12 {0:v3,1:v4,2:v5}, values22 {3:v3..6:v6} and values21
     * {3:v0..6:v3}.
     */
    private void testMultiPut1()
    {
        // Sizes here are 2..11, so the random split can leave keys in both groups.
        int size = 2+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 2+_random.nextInt(_maxListSize))
        {
            List<Long> keys1 = new ArrayList<>(size);
            List<TData> listData11 = new ArrayList<>(size);
            List<TData> listData12 = new ArrayList<>(size);
            Map<Long, TValue> values11 = new HashMap<>(size);
            Map<Long, TValue> values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            plus=size;
            size = 2+_random.nextInt(_maxListSize);
            if (i+plus+size >= _to)
                break;
            List<Long> keys2 = new ArrayList<>(size);
            List<Long> firstKeys2 = new ArrayList<>(size);
            List<TData> listData22 = new ArrayList<>(size);
            List<TData> listData21 = new ArrayList<>(size);
            Map<Long, TValue> values21 = new HashMap<>(size);
            Map<Long, TValue> values22 = new HashMap<>(size);
            Map<Long, TValue> secondValues21 = new HashMap<>(size);
            createData(size, i+plus, i+plus, keys2, listData22, values22);
            createData(plus, i, i+plus, null, listData12, values12);
            // createData clears its outputs on each call, so the split is redrawn until firstKeys2
            // is a proper subset. Since the first key always goes to the first group, the loop
            // repeats only when every key landed there.
            while (firstKeys2.isEmpty() || firstKeys2.size() == size)
                createData(size, i+plus, i, null, listData21, values21,
                    firstKeys2, null, null, secondValues21);
            assert(_db.multiGet(keys1).isEmpty());
            assert(_db.multiPut(values11, PutPolicy.ADD));
            assert(_db.multiGet(keys1).equals(values11));
            // ADD on a batch whose keys all exist is expected to return false and leave every old
            // value in place.
            assert(!_db.multiPut(values12, PutPolicy.ADD));
            assert(_db.multiGet(keys1).equals(values11));
            assert(_db.multiPut(values12, PutPolicy.UPDATE));
            assert(_db.multiGet(keys1).equals(values12));
            // UPDATE on a batch of missing keys is expected to return false and add nothing.
            assert(!_db.multiPut(values22, PutPolicy.UPDATE));
            assert(_db.multiGet(keys2).isEmpty());
            assert(_db.multiPut(values22, PutPolicy.ADD_OR_UDP));
            assert(_db.multiGet(keys2).equals(values22));
            assert(_db.multiPut(values21, PutPolicy.ADD_OR_UDP));
            assert(_db.multiGet(keys2).equals(values21));
            assert(_db.multiRemove(firstKeys2));//set up secondValues21
            assert(_db.multiGet(keys2).equals(secondValues21));
            // With only the second group still present, batch ADD is expected to return false but
            // still insert the removed firstKeys2. So afterwards the full values21 is readable:
            // the assertions expect ADD to fail per key, not for the whole batch.
            assert(!_db.multiPut(values21, PutPolicy.ADD));
            assert(_db.multiGet(keys2).equals(values21));
            plus+=size;
        }
        clearAll();  
        System.out.print("testMultiPut1 successfully!\n");
    }
    
    /**
     * Same steps as testMultiPut1, using the failure-list overload. Each failing batch is expected
     * to list exactly the keys whose policy check failed, in any order, and each successful batch
     * leaves the list empty.
     */
    private void testMultiPut2(List<Long> outFailKeys)
    {
        int size = 2+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 2+_random.nextInt(_maxListSize))
        {
            List<Long> keys1 = new ArrayList<>(size);
            List<TData> listData11 = new ArrayList<>(size);
            List<TData> listData12 = new ArrayList<>(size);
            Map<Long, TValue> values11 = new HashMap<>(size);
            Map<Long, TValue> values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            plus=size;
            size = 2+_random.nextInt(_maxListSize);
            if (i+plus+size >= _to)
                break;
            List<Long> keys2 = new ArrayList<>(size);
            List<Long> firstKeys2 = new ArrayList<>(size);
            List<Long> secondKeys2 = new ArrayList<>(size);
            List<TData> listData22 = new ArrayList<>(size);
            List<TData> listData21 = new ArrayList<>(size);
            Map<Long, TValue> values21 = new HashMap<>(size);
            Map<Long, TValue> values22 = new HashMap<>(size);
            Map<Long, TValue> secondValues21 = new HashMap<>(size);
            createData(size, i+plus, i+plus, keys2, listData22, values22);
            createData(plus, i, i+plus, null, listData12, values12);
            while (firstKeys2.isEmpty() || firstKeys2.size() == size)
                createData(size, i+plus, i, null, listData21, values21,
                    firstKeys2, secondKeys2, null, secondValues21);
            assert(_db.multiGet(keys1).isEmpty());
            assert(_db.multiPut(outFailKeys, values11, PutPolicy.ADD));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys1).equals(values11));
            assert(!_db.multiPut(outFailKeys, values12, PutPolicy.ADD));
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys1));
                outFailKeys.clear();
            }
            assert(_db.multiGet(keys1).equals(values11));
            assert(_db.multiPut(outFailKeys, values12, PutPolicy.UPDATE));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys1).equals(values12));
            assert(!_db.multiPut(outFailKeys, values22, PutPolicy.UPDATE));
            if (outFailKeys != null)
            {
                assert(equalsNotCareOrder(outFailKeys, keys2));
                outFailKeys.clear();
            }
            assert(_db.multiGet(keys2).isEmpty());
            assert(_db.multiPut(outFailKeys, values22, PutPolicy.ADD_OR_UDP));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys2).equals(values22));
            assert(_db.multiPut(outFailKeys, values21, PutPolicy.ADD_OR_UDP));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys2).equals(values21));
            assert(_db.multiRemove(firstKeys2));//set up secondValues21
            assert(_db.multiGet(keys2).equals(secondValues21));
            assert(!_db.multiPut(outFailKeys, values21, PutPolicy.ADD));
            if (outFailKeys != null)
            {
                // Only secondKeys2 were still present, so only they are expected as failed ADDs.
                assert(equalsNotCareOrder(outFailKeys, secondKeys2));
                outFailKeys.clear();
            }
            assert(_db.multiGet(keys2).equals(values21));
            plus+=size;
        }
        clearAll();    
        System.out.print("testMultiPut2 successfully!\n");
    }
    
    /**
     * Walks keys 0..298 checking remove alongside get and getaLoad. Reloaded values match because
     * the callback rebuilds valueFromInt(i) from key i.
     */
    private void testRemove()
    {
        for (int i=_from, plus=1 ; i+plus<_to; i+=plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);
            assert(_db.get(key) == null);
            // Removing a key that is not present is expected to succeed.
            assert(_db.remove(key));
            assert(_db.get(key) == null);
            assert(_db.put(key, value, PutPolicy.ADD_OR_UDP));
            assert(_db.get(key).equals(value));
            assert(_db.remove(key));
            assert(_db.get(key) == null);
            assert(_db.get(key) == null); 
            assert(_db.getaLoad(key).equals(value)); //after remove, call getaLoad will reload the KV
            assert(_db.remove(key));
            assert(_db.get(key) == null); 
            assert(_db.getaLoad(key).equals(value));
        }
        clearAll(); 
        System.out.print("testRemove successfully!\n");
    }
    
    /**
     * Batch remove over blocks of 2..11 keys. multiRemove is expected to return true for missing
     * and present keys alike, and multiGetaLoad restores every key afterwards because none are
     * marked absent.
     */
    private void testMultiRemove1()
    {
        int size = 2+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 2+_random.nextInt(_maxListSize))
        {
            plus=size;
            List<Long> keys = new ArrayList<>(size);
            List<Long> firstKeys = new ArrayList<>(size);
            List<TData> listData = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            while (firstKeys.isEmpty() || firstKeys.size() == size)
            {
                createData(size, i, i, keys, listData, values,
                        firstKeys, null, null, secondValues);
            }
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiRemove(keys));
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiPut(values, PutPolicy.ADD_OR_UDP));
            assert(_db.multiGet(keys).equals(values));
            assert(_db.multiRemove(keys));
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiGet(keys).isEmpty()); 
            assert(_db.multiGetaLoad(keys).equals(values)); //after remove, call getaLoad will reload the KV
            assert(_db.multiRemove(keys));
            assert(_db.multiGet(keys).isEmpty()); 
            assert(_db.multiGetaLoad(keys).equals(values));
            // Removing the proper subset firstKeys leaves exactly secondValues cached.
            assert(_db.multiRemove(firstKeys));
            assert(_db.multiGet(keys).equals(secondValues)); 
            assert(_db.multiRemove(keys));
            assert(_db.multiGet(keys).isEmpty()); 
            assert(_db.multiGetaLoad(keys).equals(values));
        }
        clearAll();
        System.out.print("testMultiRemove1 successfully!\n");
    }
    
    /**
     * Same as testMultiRemove1 via the failure-list overload; every removal, including one of keys
     * that are not present, is expected to report no failed keys.
     */
    private void testMultiRemove2(List<Long> outFailKeys)
    {
        int size = 2+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 2+_random.nextInt(_maxListSize))
        {
            plus=size;
            List<Long> keys = new ArrayList<>(size);
            List<Long> firstKeys = new ArrayList<>(size);
            List<TData> listData = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            while (firstKeys.isEmpty() || firstKeys.size() == size)
            {
                createData(size, i, i, keys, listData, values,
                        firstKeys, null, null, secondValues);
            }
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiRemove(outFailKeys, keys));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiPut(values, PutPolicy.ADD_OR_UDP));
            assert(_db.multiGet(keys).equals(values));
            assert(_db.multiRemove(outFailKeys, keys));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).isEmpty());
            assert(_db.multiGet(keys).isEmpty()); 
            assert(_db.multiGetaLoad(keys).equals(values)); //after remove, call getaLoad will reload the KV
            assert(_db.multiRemove(outFailKeys, keys));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).isEmpty()); 
            assert(_db.multiGetaLoad(keys).equals(values));
            assert(_db.multiRemove(outFailKeys, firstKeys));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).equals(secondValues)); 
            assert(_db.multiRemove(outFailKeys, keys));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).isEmpty()); 
            assert(_db.multiGetaLoad(keys).equals(values));
        }
        clearAll();  
        System.out.print("testMultiRemove2 successfully!\n");
    }
    
    /**
     * pop is expected to return the removed value, or null for a missing key. The key is marked
     * absent before the pop so the following getaLoad cannot reload it; a null there shows the pop
     * left nothing in the cache.
     */
    private void testPop()
    {
        for (int i=_from, plus=1 ; i+plus<_to; i+=plus)
        {
            Long key = keyFromInt(i);
            TValue value = valueFromInt(i);
            assert(_db.pop(key) == null);
            assert(_db.put(key, value, PutPolicy.ADD_OR_UDP));
            TValueLoadCb.absentKeys.add(key);
            assert(_db.pop(key).equals(value));
            assert(_db.getaLoad(key) == null);
            TValueLoadCb.absentKeys.remove(key);
        }
        clearAll(); 
        System.out.print("testPop successfully!\n");
    }
    
    /**
     * Batch pop: popping missing keys gives an empty map, and popping stored keys returns their
     * values and removes them. Popping a proper subset leaves the rest cached.
     */
    private void testMultiPop1()
    {
        int size = 2+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 2+_random.nextInt(_maxListSize))
        {
            plus=size;
            List<Long> keys = new ArrayList<>(size);
            List<Long> firstKeys = new ArrayList<>(size);
            List<TData> listData = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            Map<Long, TValue> firstValues = new HashMap<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            while (firstKeys.isEmpty() || firstKeys.size() == size)
            {
                createData(size, i, i, keys, listData, values,
                        firstKeys, null, firstValues, secondValues);
            }
            assert(_db.multiPop(keys).isEmpty());
            assert(_db.multiPut(values, PutPolicy.ADD_OR_UDP));
            assert(_db.multiPop(keys).equals(values));
            TValueLoadCb.absentKeys.addAll(keys);
            // With every key absent, an empty batch load confirms the preceding multiPop removed
            // them all from the cache.
            assert(_db.multiGetaLoad(keys).isEmpty()); 
            TValueLoadCb.absentKeys.removeAll(keys);
            assert(_db.multiPop(keys).isEmpty());
            // Reloads every key into the cache so the split pops below act on stored values.
            assert(_db.multiGetaLoad(keys).equals(values));
            assert(_db.multiPop(firstKeys).equals(firstValues)); 
            assert(_db.multiGet(keys).equals(secondValues));
            assert(_db.multiPop(keys).equals(secondValues));
            assert(_db.multiGet(keys).isEmpty());
        }
        clearAll();
        System.out.print("testMultiPop1 successfully!\n");
    }
    
    /**
     * Failure-list variant of testMultiPop1. Here outFailKeys is compared with List.equals, so the
     * assertions expect failed keys in request order, not only as the same set.
     */
    private void testMultiPop2(List<Long> outFailKeys)
    {
        int size = 2+_random.nextInt(_maxListSize);
        for (int i=_from, plus=0; i+size<_to; i+=plus, size = 2+_random.nextInt(_maxListSize))
        {
            plus=size;
            List<Long> keys = new ArrayList<>(size);
            List<Long> firstKeys = new ArrayList<>(size);
            List<TData> listData = new ArrayList<>(size);
            Map<Long, TValue> values = new HashMap<>(size);
            Map<Long, TValue> firstValues = new HashMap<>(size);
            Map<Long, TValue> secondValues = new HashMap<>(size);
            while (firstKeys.isEmpty() || firstKeys.size() == size)
            {
                createData(size, i, i, keys, listData, values,
                        firstKeys, null, firstValues, secondValues);
            }
            assert(_db.multiPop(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(outFailKeys.equals(keys));
                outFailKeys.clear();
            }
            assert(_db.multiPut(values, PutPolicy.ADD_OR_UDP));
            assert(_db.multiPop(outFailKeys, keys).equals(values));
            assert(outFailKeys == null || outFailKeys.isEmpty());
            TValueLoadCb.absentKeys.addAll(keys);
            assert(_db.multiGetaLoad(keys).isEmpty()); 
            TValueLoadCb.absentKeys.removeAll(keys);
            assert(_db.multiPop(outFailKeys, keys).isEmpty());
            if (outFailKeys != null)
            {
                assert(outFailKeys.equals(keys));
                outFailKeys.clear();
            }
            assert(_db.multiGetaLoad(keys).equals(values));
            assert(_db.multiPop(outFailKeys, firstKeys).equals(firstValues)); 
            assert(outFailKeys == null || outFailKeys.isEmpty());
            assert(_db.multiGet(keys).equals(secondValues));
            assert(_db.multiPop(outFailKeys, keys).equals(secondValues));
            if (outFailKeys != null)
            {
                // firstKeys were already popped, so popping all keys is expected to fail on
                // exactly those. They must appear in their order within keys, which is the order
                // createData added them to firstKeys.
                assert(outFailKeys.equals(firstKeys));
                outFailKeys.clear();
            }
            assert(_db.multiGet(keys).isEmpty());
        }
        clearAll(); 
        System.out.print("testMultiPop2 successfully!\n");
    }
}
