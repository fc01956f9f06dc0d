package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrCounter64ClientWithCacheTest {

	private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
	private final int _from;
	private final int _to;
	private final int _maxListSize;
	private Random _random;

    private void testMultiPut(int minListSize) {
        assert(minListSize >= 2);
        int tmpSize1 = minListSize + _random.nextInt(_maxListSize);
        // Each round takes the key range [i, i+size1), and the second list the range just after
        // it. The loop stops before i+size1 reaches _to, so keys never pass the upper bound.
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
            // Stop once the second range would reach _to. Both ranges must fit below _to. For
            // example, _to=100, i=90, size1=4, size2=7 gives 101, so the round ends here and no
            // puts are made for it.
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
            // These values start at i+size1 rather than i, so each key gets a different value than
            // in listData11. The ADD/UPDATE checks can then tell which write won.
            createData(size1, i, i+size1, null, listData12, values12);
            // Retry until firstKeys2 holds some but not all of keys2. Then the partial remove
            // below leaves both removed and surviving keys, so the "ADD, one or more invalid keys"
            // step mixes existing and absent keys.
            while (firstKeys2.isEmpty() || (firstKeys2.size() == size2)) {
                createData(size2, iKey1, i, null, listData21, values21, firstKeys2, null, null, secondValues21);
            }

            // ADD, v1
            assert(_cli.multiGetaLoad(keys1).isEmpty());
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD)));
            // Each put invalidates the cache instead of filling it, so the first multiGetCache
            // must be empty. Only multiGetaLoad refills the cache from the store.
            sleep(100);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
            assert(_cli.multiGetCache(keys1).equals(values11));

            // ADD, v2
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData12, PutPolicy.ADD)));
            sleep(100);
            // ADD on keys that already exist keeps the v1 values, yet the cache entries are still
            // dropped and reloaded.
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
            // UPDATE on keys that were never added stores nothing, and the reload then returns an
            // empty map.
            assert(_cli.multiGetCache(keys2).isEmpty());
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
            // After the remove, only the keys outside firstKeys2 still load, with their values
            // from values21.
            assert(_cli.multiGetaLoad(keys2).equals(secondValues21));

            // ADD, one or more invalid keys
            assert(ZErrorHelper.isSuccess(_cli.multiPut(listData21, PutPolicy.ADD)));
            sleep(100);
            // ADD re-creates the removed keys. Keys that survived keep the same values, so the
            // full map again equals values21.
            assert(_cli.multiGetaLoad(keys2).equals(values21));

            // next round starts after both key ranges
            tmpSize1 = size1 + size2;
        }

        // Runs once all rounds finish, so the store is empty for the next test. Every assertion
        // above expects unused keys at the start of a round.
        clearAll();
        System.out.print("testMultiPut successfully!\n");
    }
    /**
     * Same scenario as testMultiPut, but every write goes through ow_multiPut. The cache and load
     * expectations are identical.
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
            // This data is built before the wait loop below, which rebuilds listData21 and the
            // maps it fills on each retry.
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
     * Checks one key at a time. Cache-only writes and removes are checked apart from writes to the
     * store.
     */
    private void testRemoveCache() {
        int step = 1;
        for (int i = _from; i+step < _to; i += step) {
            String key = keyFromInt(i);
            Long val = valueFromInt(i);
            assert(null == _cli.getCache(key));
            // Removing a key that is not cached reports false.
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
            // A store put does not fill the cache, so getCache stays null until getaLoad loads the
            // key.
            assert(null == _cli.getCache(key));
            assert(_cli.getaLoad(key).longValue() == val.longValue());

            // The entry was cached by the getaLoad above, so this remove reports true. The value
            // can still be loaded from the store afterwards.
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
            // Retry until firstKeys1 is a proper, non-empty subset of keys1. The partial cache
            // removal then leaves secondValues11 non-empty, and the later full remove reports a
            // failure for the already-removed keys.
            while (firstKeys1.isEmpty() || (firstKeys1.size() == size1)) {
                createData(size1, iKey1, iVal1, keys1, listData11, values11, firstKeys1, null, null, secondValues11);
            }

            // Before remove cache
            assert(_cli.multiGetCache(keys1).isEmpty());
            // Removing keys that are not cached reports false for the batch.
            assert(!_cli.multiRemoveCache(keys1));

            // Prepare cache items
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            // Writes only to the cache. The store is untouched until the multiPut below.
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
            // Part of keys1 was already gone from the cache, so removing all of keys1 reports
            // false even though the rest are removed.
            assert(!_cli.multiRemoveCache(keys1));
            sleep(50);
            assert(_cli.multiGetCache(keys1).isEmpty());
            assert(_cli.multiGetaLoad(keys1).equals(values11));
        }

        clearAll();
        System.out.print("testMultiRemoveCache1 successfully!\n");
    }

    /**
     * outFailKeys may be null. When it is given, it receives the keys whose cache removal failed,
     * and it is checked and cleared after each failing call, so every check starts from an empty
     * list.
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
				// When nothing is cached, every requested key counts as failed, in request order.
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
                // Only the keys already removed by the partial remove count as failed. The keys
                // still cached in secondValues11 are removed without failure.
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
}
