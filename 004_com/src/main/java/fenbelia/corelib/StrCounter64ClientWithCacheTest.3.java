package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrCounter64ClientWithCacheTest
{
    private StrCounter64ClientWithCache _cli  
            = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
    
    private final int _from;
    private final int _to;
    private final int _maxListSize;
    private Random _random;
    
    // -------------------------------------------------------------------------------------------
    private void testMultiExist(int minListSize)
    {
        // The batch size falls in the range [minListSize, minListSize + _maxListSize). Batches
        // never overlap because i advances by size, and the loop ends before a batch could reach
        // _to.
        int size = minListSize + _random.nextInt(_maxListSize);
        int i = _from;
        while (i + size < _to) {
            List<String> keys = new ArrayList<>(size);
            List<String> firstKeys = new ArrayList<>(size);
            Map<String, Long> values = new HashMap<>(size);
            createData(size, i, i, keys, null, values, firstKeys, null, null, null);
            
            TMapErrorResult errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), keys, makeFailed(ECode.NOT_EXIST));
            
            _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
            
            // Writes go only to the cache, and the wait scales with the batch size (for example,
            // 10 keys wait 500 ms). multiExist is still expected to report NOT_EXIST afterwards,
            // so it does not count cache-only entries.
            sleep(size*50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), keys, makeFailed(ECode.NOT_EXIST));
            
            _cli.multiRemoveCache(keys);
            
            sleep(  50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), keys, makeFailed(ECode.NOT_EXIST));
            
            // Each key is put one at a time through put, not multiPutCache. After this step every
            // key must exist and the error map must be unset.
            for (int j=0; j<size; ++j)
                _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
            
            sleep(size*50);
            
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == ECode.C_SUCCESS.getValue();
            assert !errMapResult.isSetErrorMap();
            
            assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys));
            
            sleep(  50);
            
            // Only firstKeys were removed, so the error map must cover at least those keys while
            // the overall error stays NOT_EXIST.
            errMapResult = _cli.multiExist(keys);
            assert errMapResult.error == makeFailed(ECode.NOT_EXIST);
            assert errMapResult.isSetErrorMap()
                    && contains(errMapResult.getErrorMap(), firstKeys, makeFailed(ECode.NOT_EXIST));
            
            i += size;
            size = minListSize + _random.nextInt(_maxListSize);
        }
        
        // clearAll runs after each test so the next test starts from an empty cache and store for
        // the key range.
        clearAll();
        
        System.out.print("testMultiExist successfully!\n");
    }
    
    // -------------------------------------------------------------------------------------------
    private void testLoadBg()
    {
        int i = _from;
        int plus = 1;
        while (i + plus < _to) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            // loadBg returns true even when the key is missing from the store. No value lands in
            // the cache, and a second call right after returns false.
            assert _cli.loadBg(key);
            
            sleep(100);
            
            assert _cli.getCache(key) == null;
            
            assert _cli.loadBg(key) == false;
            
            sleep(100);
            
            assert _cli.getCache(key) == null;
            
            // A put to the store alone leaves the cache empty. Only the following loadBg fills it
            // with the stored value.
            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            
            assert _cli.getCache(key) == null;
            
            assert _cli.loadBg(key);
            
            sleep(100);
            
            assert _cli.getCache(key).longValue() == value.longValue();
            
            // While the key is cached, loadBg reports false and leaves the cached value unchanged.
            assert _cli.loadBg(key) == false;
            
            sleep(100);
            
            assert _cli.getCache(key).longValue() == value.longValue();
            
            i += plus;
        }
        
        clearAll();
        
        System.out.print("testLoadBg successfully!\n");
    }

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

            // Unlike loadBg, multiLoadBg returns true on every call, whether or not the keys exist
            // or are already cached.
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).isEmpty();
            
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).isEmpty();
            
            assert ZErrorHelper.isSuccess(_cli.multiPut(listData, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).isEmpty();
            
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).equals(values);
            
            assert _cli.multiLoadBg(keys);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys).equals(values);
            
            // Removing firstKeys from the store also drops them from the cache, so only
            // secondValues remain cached.
            assert ZErrorHelper.isSuccess(_cli.multiRemove(firstKeys));
            
            sleep(  50);
            
            assert _cli.multiGetCache(keys).equals(secondValues);
            
            assert _cli.multiLoadBg(keys);
            
            // The reload must not bring back the removed firstKeys. The wait scales with the batch
            // size so that every key has time to be processed.
            sleep(size*50);
            
            assert _cli.multiGetCache(secondKeys).equals(secondValues);
            assert _cli.multiGetCache(firstKeys).isEmpty();
            
            i += size;
            size = 1 + _random.nextInt(_maxListSize);
        }
        
        clearAll();
        
        System.out.print("testMultiLoadBg successfully!\n");
    }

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
            // This walks through the put policies on the cache. ADD only inserts a missing key,
            // UPDATE only replaces an existing one, and ADD_OR_UDP does both.
            assert _cli.putCache(key1, value1, PutPolicy.ADD);
            
            sleep(100);
            
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.putCache(key1, value2, PutPolicy.ADD) == false;
            
            sleep(100);
            
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.putCache(key1, value2, PutPolicy.UPDATE);
            
            sleep(100);
            
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.putCache(key2, value2, PutPolicy.UPDATE) == false;
            
            sleep(100);
            
            assert _cli.getCache(key2) == null;
            assert _cli.putCache(key2, value2, PutPolicy.ADD_OR_UDP);
            
            sleep(100);
            
            assert _cli.getCache(key2).longValue() == value2.longValue();
            assert _cli.putCache(key2, value1, PutPolicy.ADD_OR_UDP);
            
            sleep(100);

            assert _cli.getCache(key2).longValue() == value1.longValue();
            
            i += plus;
        }
        
        String key = keyFromInt(_from);
        Long value = valueFromInt(_from);
        _cli.removeCache(key);
        
        sleep( 50);
        
        assert _cli.getCache(key) == null;
        
        // The extra argument 1 looks like an expiry. The value is visible after 100 ms and must be
        // gone after another 1500 ms.
        assert _cli.putCache(key, value, 1, PutPolicy.ADD_OR_UDP);
        
        sleep( 100);
        
        assert _cli.getCache(key).longValue() == value.longValue();
        
        sleep(1500);
        
        assert _cli.getCache(key) == null;
        
        clearAll();
        
        System.out.print("testPutCache successfully!\n");
    }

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
            // The loop stops early when there is no room in [_from, _to) for the second block.
            // This keeps keys2 inside the range.
            if (i + plus + size >= _to) break;
            
            List<String> keys2 = new ArrayList<>(size);
            List<String> firstKeys2 = new ArrayList<>(size);
            List<TData> listData22 = new ArrayList<>(size);
            List<TData> listData21 = new ArrayList<>(size);
            Map<String, Long> values21 = new HashMap<>(size);
            Map<String, Long> values22 = new HashMap<>(size);
            Map<String, Long> secondValues21 = new HashMap<>(size);
            
            createData(size, i+plus, i+plus, keys2, listData22, values22);
            // values12 holds new values for the same keys as keys1, starting at offset i+plus.
            // UPDATE then changes values without adding any keys.
            createData(plus, i, i+plus, null, listData12, values12);
            
            // retry until only some of the keys, but not none and not all, fall into firstKeys2
            while (firstKeys2.isEmpty() || firstKeys2.size() == size) 
                createData(size, i+plus, i, null, listData21, values21, firstKeys2, null, null, secondValues21);

            assert _cli.multiGetCache(keys1).isEmpty();
            assert _cli.multiPutCache(values11, PutPolicy.ADD);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            // ADD on keys that already exist returns false and leaves every cached value as it
            // was.
            assert _cli.multiPutCache(values12, PutPolicy.ADD) == false;
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            assert _cli.multiPutCache(values12, PutPolicy.UPDATE);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values12);
            // UPDATE on keys2, which is not cached yet, fails and must not insert anything.
            assert _cli.multiPutCache(values22, PutPolicy.UPDATE) == false;
            
            sleep(100);
            
            assert _cli.multiGetCache(keys2).isEmpty();
            assert _cli.multiPutCache(values22, PutPolicy.ADD_OR_UDP);
            
            sleep(100);
            
            assert _cli.multiGetCache(keys2).equals(values22);
            assert _cli.multiPutCache(values21, PutPolicy.ADD_OR_UDP);
            
            sleep(100);

            assert _cli.multiGetCache(keys2).equals(values21);
            assert _cli.multiRemoveCache(firstKeys2);
            
            sleep(50);

            assert _cli.multiGetCache(keys2).equals(secondValues21);
            assert _cli.multiPutCache(values21, PutPolicy.ADD) == false;
            
            sleep(100);

            // The whole map values21 is read back, so the failed ADD call still wrote the keys
            // that were missing.
            assert _cli.multiGetCache(keys2).equals(values21);
            
            plus += size;
            i += plus;
            size = 2 + _random.nextInt(_maxListSize);
        }
        
        clearAll();
        
        System.out.print("testMultiPutCache1 successfully!\n");
    }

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
            // outFailKeys may be null, so every check of it is guarded. When it is given, it must
            // be empty after a call that succeeds.
            assert _cli.multiPutCache(outFailKeys, values11, PutPolicy.ADD);
            
            if (outFailKeys != null) 
                assert outFailKeys.isEmpty();
            
            sleep(100);
            
            assert _cli.multiGetCache(keys1).equals(values11);
            // After a failed ADD, outFailKeys lists exactly the keys that already existed, in any
            // order. It is cleared so the next check starts empty.
            assert _cli.multiPutCache(outFailKeys, values12, PutPolicy.ADD) == false;
            
            if (outFailKeys != null) {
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
            // Only the keys of firstKeys2 were removed, so ADD fails because of the keys still
            // cached, which are secondKeys2. The asserts before and after show that the removed
            // keys are written anyway.
            assert _cli.multiPutCache(outFailKeys, values21, PutPolicy.ADD) == false;
            
            if (outFailKeys != null) {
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

}
