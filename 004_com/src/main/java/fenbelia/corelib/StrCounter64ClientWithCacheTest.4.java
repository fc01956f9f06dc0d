package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TMapErrorResult;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class StrCounter64ClientWithCacheTest {
    private final int _from;
    private final int _to;
    private final int _maxListSize;
    private Random _random;

    /**
     * Walks keys two at a time: key1 goes through ADD, a second ADD, then UPDATE; key2 goes
     * through UPDATE on a missing key, then ADD_OR_UDP twice.
     */
    private void testPut() {
        final int plus = 2;
        // Stops while i+2 is still below _to, so key2 at i+1 always stays inside the range.
        for (int i = _from; i + plus < _to; i += plus) {
            final String key1 = keyFromInt(i);
            final String key2 = keyFromInt(i+1);
            final Long value1 = valueFromInt(i);
            final Long value2 = valueFromInt(i+1);
            // Each key must start absent, so any stored value comes from this pass.
            assert (_cli.getaLoad(key1) == null);
            // put returns nothing to check; the 100 ms sleep lets the write land before reading
            // back.
            _cli.put(key1, value1, PutPolicy.ADD); sleep(100);
            // After a put the cache holds nothing for the key until getaLoad reloads it.
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            // A second ADD on an existing key must leave value1 in place.
            _cli.put(key1, value2, PutPolicy.ADD); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            _cli.put(key1, value2, PutPolicy.UPDATE); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value2.longValue());
            assert (_cli.getCache(key1).longValue() == value2.longValue());

            // UPDATE on a missing key must not create it.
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
        // Removes the written keys so the next test starts on absent keys, as its first assert
        // requires.
        clearAll();
        System.out.print("testPut successfully!\n");
    }

    /**
     * Same sequence as testPut, through ow_put.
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
     * Same sequence as testPut, but syn_put returns the code, so failures are checked directly.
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
            // A failed ADD leaves the cache untouched, so it still holds value1 from the earlier
            // read.
            assert (_cli.syn_put(key1, value2, PutPolicy.ADD) == makeFailed(ECode.ALREADY_EXIST)); sleep(100);
            assert(_cli.getCache(key1).longValue() == value1.longValue());
            assert (_cli.getaLoad(key1).longValue() == value1.longValue());
            assert (_cli.getCache(key1).longValue() == value1.longValue());
            assert (_cli.syn_put(key1, value2, PutPolicy.UPDATE) == ECode.C_SUCCESS.getValue()); sleep(100);
            assert(_cli.getCache(key1) == null);
            assert (_cli.getaLoad(key1).longValue() == value2.longValue());
            assert (_cli.getCache(key1).longValue() == value2.longValue());

            // Fails with NOT_EXIST because key2 has not been written in this pass.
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
     * Multi-key variant; each pass uses two adjacent key ranges, [i, i+lastSize) for keys1 and
     * [i+lastSize, i+lastSize+size) for keys2, so ranges never overlap between passes.
     */
    private void testSynMultiPut(int minListSize) {
        // At least two keys are needed so the split below can leave both firstKeys2 and
        // secondKeys2 non-empty.
        assert (minListSize >= 2);
        int BASE = minListSize;
        int size = BASE+_random.nextInt(_maxListSize);
        ArrayList<String> keys1, keys2;
        ArrayList<TData> listData11, listData12, listData21, listData22;
        HashMap<String, Long> values11, values12, values21, values22, secondValues21;
        int shift = 0;
        // The next list size is drawn in the update, and shift advances i past both ranges used in
        // this pass; with lastSize 3 and size 4, i moves from 10 to 17.
        for (int i = _from; i + size < _to; size = BASE+_random.nextInt(_maxListSize), i += shift) {
            keys1 = new ArrayList<>(size); listData11 = new ArrayList<>(size);
            listData12 = new ArrayList<>(size); values11 = new HashMap<>(size);
            values12 = new HashMap<>(size);
            createData(size, i, i, keys1, listData11, values11);
            // Keep the keys1 size, because size is re-drawn for the keys2 range and lastSize is
            // needed to offset keys2 and to compute shift.
            final int lastSize = size;
            size = BASE+_random.nextInt(_maxListSize);
            // Both ranges must fit below _to, or keys2 would spill outside the tested key space.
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
            // Same keys as keys1 but values taken from a later offset, so every value differs from
            // listData11 and the UPDATE result can be told apart.
            createData(lastSize, i, i + lastSize, null, listData12, values12);
            // Retry until the split is partial: some keys of keys2 land in firstKeys2 and some in
            // secondKeys2, otherwise the remove and re-ADD checks below would test nothing.
            while ( firstKeys2.isEmpty() || firstKeys2.size() == size) {
                createData(size, i+lastSize, i, null, listData21,
                        values21, firstKeys2, secondKeys2, null, secondValues21);
            }

            assert (_cli.multiGetaLoad(keys1).isEmpty()); // not exist
            TMapErrorResult errMapResult = _cli.syn_multiPut(listData11, PutPolicy.ADD);
            assert (errMapResult.error == ECode.C_SUCCESS.getValue());
            assert (!errMapResult.isSetErrorMap());
            sleep(100);
            // A write leaves the cache empty for those keys, so the first read after a put must go
            // to the backend.
            assert (_cli.multiGetCache(keys1).isEmpty());
            assert (_cli.multiGetaLoad(keys1).equals(values11));
            assert (_cli.multiGetCache(keys1).equals(values11));

            // ADD over existing keys fails per key; every key of keys1 is expected in the error
            // map and stored values stay values11.
            errMapResult = _cli.syn_multiPut(listData12, PutPolicy.ADD);
            assert (errMapResult.error == makeFailed(ECode.ALREADY_EXIST));
            assert (errMapResult.isSetErrorMap() &&
                    contains(errMapResult.getErrorMap(), keys1, makeFailed(ECode.ALREADY_EXIST)));
            sleep(100);
            // A rejected ADD leaves the cache filled from the previous read, unlike a successful
            // put.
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

            // UPDATE on keys never written fails with NOT_EXIST for each key and must not create
            // them.
            errMapResult = _cli.syn_multiPut(listData22, PutPolicy.UPDATE);
            assert (errMapResult.error == makeFailed(ECode.NOT_EXIST));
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

            // Removing only firstKeys2 leaves secondKeys2 holding their listData21 values, which
            // is exactly secondValues21.
            _cli.multiRemove(firstKeys2);
            // Shorter wait than after puts; the load below must already miss the removed keys.
            sleep(50);
            assert (_cli.multiGetaLoad(keys2).equals(secondValues21));

            // Re-ADD of all of keys2 is a partial failure: the removed keys are written again,
            // only secondKeys2 report ALREADY_EXIST, and afterwards all of keys2 match values21
            // again.
            errMapResult = _cli.syn_multiPut(listData21, PutPolicy.ADD);
            assert (errMapResult.error == ZErrorHelper.mkFail(ECode.ALREADY_EXIST));
            assert (errMapResult.isSetErrorMap() &&
                    contains(errMapResult.getErrorMap(), secondKeys2, makeFailed(ECode.ALREADY_EXIST)));
            sleep(100);
            assert (_cli.multiGetaLoad(keys2).equals(values21));

            // Skip both ranges so the next pass starts on keys no earlier pass touched.
            shift = lastSize + size;
        }
        clearAll();
        System.out.print("testSynMultiPut successfully!\n");
    }

    private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());

}
