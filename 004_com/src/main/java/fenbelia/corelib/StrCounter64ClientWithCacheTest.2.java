package fenbelia.corelib;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class StrCounter64ClientWithCacheTest {
    private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(
            StrCounter64ClientWithCacheTest.class.getSimpleName());
    private final int _from;
    private final int _to;
    private final int _maxListSize;
    private Random _random;

    private void testMultiGetaLoad1() {
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;
        Map<String, Long> secondValues;
        // The size is drawn from 1.._maxListSize, so it is never zero and every batch holds at
        // least one key.
        int size = 1 + _random.nextInt(_maxListSize);

        // The bound leaves room for two batches of at most _maxListSize keys each. For example,
        // with _from=0, _to=25 and _maxListSize=10, i=0 passes (20<25), but i=7 stops (27 is not
        // below 25).
        for (int i = _from, j, plus; i + 2 * _maxListSize < _to; i += plus) {
            // test update two list
            {
                plus = 0;

                keys = new ArrayList<String>(size);
                values = new HashMap<String, Long>(size);
                createData(size, i, i, keys, null, values);

                {// init update
                    // These keys are new in this round, so neither the cache nor the store may
                    // hold them yet.
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }
                {// update list 1
                    _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                    // The wait grows with the batch, 50 ms per key, so a batch of 8 waits 400 ms
                    // before the read is checked.
                    sleep(size * 50);
                    assert (_cli.multiGetaLoad(keys).equals(values));
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }

                // plus collects the sizes of both batches, so the next iteration starts past every
                // key used here and key ranges never overlap between rounds.
                plus += size;
                size = 1 + _random.nextInt(_maxListSize);

                // The second batch must also end below _to; if it would not, the test stops rather
                // than touching keys outside the range.
                if (i + plus + size >= _to) {
                    break;
                }

                firstKeys = new ArrayList<String>(size);
                secondValues = new HashMap<String, Long>(size);
                // The same keys and values objects are passed again; the empty result at 62 relies
                // on them holding only the new range [i+plus, i+plus+size), not the first batch.
                createData(size, i + plus, i + plus, keys, null, values, firstKeys, null, null, secondValues);

                {// init update
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }
                {// update list 2
                    for (j = 0; j < size; ++j) {
                        // Writes go through put one key at a time, unlike multiPutCache earlier,
                        // so the batch below exercises the store rather than a direct cache fill.
                        _cli.put(keys.get(j), values.get(keys.get(j)), PutPolicy.ADD_OR_UDP);
                    }
                    sleep(size * 50);
                    assert (_cli.multiGetaLoad(keys).equals(values));
                }
                {// remove list 1
                    // After the puts, the cache and the load path must agree on the full batch.
                    assert (_cli.multiGetCache(keys).equals(values));
                    assert (_cli.multiGetaLoad(keys).equals(values));
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    // Only the cache was cleared. It must now be empty, yet the next multiGetaLoad
                    // must still return every value, so that call has to fall back to the store on
                    // a cache miss.
                    assert (_cli.multiGetCache(keys).isEmpty());
                    assert (_cli.multiGetaLoad(keys).equals(values));
                }
                {// remove list 2
                    // firstKeys is a subset of keys; once it is removed from the store, the result
                    // must match secondValues exactly, so secondValues must hold only the entries
                    // left afterwards.
                    _cli.multiRemove(firstKeys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(keys).equals(secondValues));
                }
                {// remove list 3
                    // Removing every key from both cache and store must leave nothing loadable.
                    _cli.multiRemove(keys);
                    sleep(50);
                    assert (_cli.multiGetaLoad(keys).isEmpty());
                }

                plus += size;
                size = 1 + _random.nextInt(_maxListSize);
            }
        }
        {// remove all
            // Clearing here lets the next test assert empty results on the same key range.
            clearAll();
        }
        System.out.print("testMultiGetaLoad1 successfully!\n");
    }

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
                        // When outFailKeys is given, it must list exactly the keys not found, in
                        // any order. It is cleared after each check so the next call is judged on
                        // its own output.
                        assert (equalsNotCareOrder(outFailKeys, keys));
                        outFailKeys.clear();
                    }
                }
                {// update list 1
                    _cli.multiPutCache(values, PutPolicy.ADD_OR_UDP);
                    sleep(size * 50);
                    assert (_cli.multiGetaLoad(outFailKeys, keys).equals(values));
                    if (outFailKeys != null) {
                        // A full hit must report no failed keys.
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
                        // Only the keys removed from the store count as failed; the ones still
                        // present load normally.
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
                    // The background variant returns only what is cached. An empty result must
                    // persist even after waiting, because nothing in the store exists to load.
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

                // plus is assigned here, not added to; in this method it has no earlier value in
                // the round.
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
                    // The values are in the store but not in the cache, so the first call returns
                    // nothing and only starts a background load.
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                    sleep(size * 50);
                    // After the wait, the background load started at 258 must have filled the
                    // cache with the whole batch.
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// update list 2
                    // A repeat read with no changes in between must still be served from the
                    // cache.
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// remove list 1
                    _cli.multiRemoveCache(keys);
                    sleep(50);
                    // With the cache cleared, the first read again returns empty and triggers a
                    // reload. The read after the wait must see all values restored from the store.
                    assert (_cli.multiGetaLoadBg(keys).isEmpty());
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(keys).equals(values));
                }
                {// remove list 2
                    _cli.multiRemove(firstKeys);
                    sleep(50);
                    // The removed keys are gone from both cache and store, so the result shrinks
                    // to secondValues immediately, and a later reload cannot bring them back.
                    assert (_cli.multiGetaLoadBg(keys).equals(secondValues));
                    sleep(size * 50);
                    assert (_cli.multiGetaLoadBg(keys).equals(secondValues));
                }
                {// remove list 3
                    _cli.multiRemove(keys);
                    sleep(50);
                    // After full removal, neither the immediate read nor a read after a reload
                    // window may return anything.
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
                    // Each missed key must appear in outFailKeys on the triggering call. Once the
                    // background load has filled the cache, the same call reports no failures.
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
                        // Keys removed from the store remain failures on every later read, since a
                        // reload cannot find them.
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
        List<String> keys;
        Map<String, Long> values;
        List<String> firstKeys;

        int size = 1 + _random.nextInt(_maxListSize);
        // Unlike the multiGetaLoad tests, this loop needs room for only one batch. The size for
        // the next round is drawn in the update clause, and the loop stops once a batch would
        // reach _to.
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
                // The comparison is a List equals, so the keys found must come back in the same
                // order as requested, not just as the same set.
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
                // put leaves the cache untouched as far as this check can see, so no key counts as
                // existing in the cache yet.
                assert (_cli.multiExistCache(keys).isEmpty());
            }
            {// update list
                // Only firstKeys are loaded in the background. The call must report success, and
                // after the short wait exactly those keys, in request order, must exist in the
                // cache.
                assert (_cli.multiLoadBg(firstKeys));
                sleep(100);
                assert (_cli.multiExistCache(keys).equals(firstKeys));
            }
            // Each round uses a fresh range starting at the previous end, so no key is reused
            // across rounds.
            plus = size;
        }
        // The cache and store are cleared at the end, so later tests start from empty ranges.
        clearAll();
        System.out.print("testMultiExistCache1 successfully!\n");
    }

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
                    // Here the failed keys are compared in order, unlike the order-free checks in
                    // the multiGetaLoad tests, so they must come back in request order.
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
                    // The keys left unloaded by multiLoadBg must be reported as failures; the
                    // assert requires createData to split keys so that secondKeys holds exactly
                    // the keys not in firstKeys.
                    assert (outFailKeys.equals(secondKeys));
                    outFailKeys.clear();
                }
            }
            plus = size;
        }
        clearAll();
        System.out.print("testMultiExistCache2 successfully!\n");
    }

}
