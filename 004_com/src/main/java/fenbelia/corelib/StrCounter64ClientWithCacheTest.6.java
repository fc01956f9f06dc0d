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

/**
 * Exercises StrCounter64ClientWithCache against a live backend; every check is an assert, so the
 * run verifies nothing unless the JVM is started with assertions enabled.
 */
public class StrCounter64ClientWithCacheTest {
	
	private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
	private final int _from;
	private final int _to;
	private final int _maxListSize;
	private Random _random;
	
	private void testSynRemove() {
		// With plus fixed at 1 the loop visits _from up to _to-2; _to-1 is never tested.
		for (int i = _from, plus = 1; i + plus < _to; i += plus) {
			final String key = keyFromInt(i);
			final Long value = valueFromInt(i);
			// Each key must start absent, so the range _from.._to is assumed empty in the store
			// and in the cache when the test begins.
			assert (_cli.getaLoad(key) == null);
			// syn_remove reports NOT_EXIST as a code rather than a success, so this call fails on
			// a missing key while remove and ow_remove in the other tests succeed.
			assert (_cli.syn_remove(key) == ECode.NOT_EXIST.getValue());
			// The sleeps give the remove or put time to show up in later reads; shortening them
			// can make the following asserts fail intermittently.
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			assert (_cli.syn_remove(key) == ECode.C_SUCCESS.getValue());
			sleep(50);
			assert (_cli.getaLoad(key) == null);
			// putCache writes only the cache, so getaLoad sees the value afterwards but the
			// backing store never holds it.
			assert (_cli.putCache(key, value, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
			// The value put only through putCache is not in the store, so the synchronous remove
			// still reports NOT_EXIST even though getaLoad returned it.
			assert (_cli.syn_remove(key) == ECode.NOT_EXIST.getValue());
			sleep(50);
			assert (_cli.getaLoad(key) == null);
		}
		// Clears the range so the next test again starts from absent keys.
		clearAll();
		System.out.print("testSynRemove successfully!\n");
	}
	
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
	
	private void testSynMultiRemove(final int sz) {
		// The subset loop below needs at least two keys; with one key firstKeys is either empty or
		// full and the loop never ends.
		assert (sz >= 2);
		int minListSize = sz;
		int size = minListSize + _random.nextInt(_maxListSize);
		// Each batch takes a block of size consecutive ints starting at i and the next batch
		// starts right after it, so batches never share keys; size is redrawn each pass as
		// minListSize plus 0 to _maxListSize-1, e.g. sz=2 and _maxListSize=5 gives 2..6.
		for (int i = _from, plus = size ; i + size < _to; i += plus, size = minListSize + _random.nextInt(_maxListSize)) {
			final List<String> keys = new ArrayList<String>(size);
			final List<String> firstKeys = new ArrayList<String>(size);
			final List<TData> listData = new ArrayList<TData>(size);
			final Map<String, Long> values = new HashMap<String, Long>(size);
			final Map<String, Long> secondValues = new HashMap<String, Long>(size);
			// Regenerates until firstKeys is a strict, non-empty subset of keys, so removing
			// firstKeys leaves secondValues non-empty and the partial-removal check at the end
			// means something.
			while (firstKeys.isEmpty() || (firstKeys.size() == size))
				createData(size, i, i, keys, listData, values, firstKeys, null, null, secondValues);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			// A batch remove of keys that were never stored still returns C_SUCCESS with no
			// per-key error map.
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
			// Removes only the first subset; the remaining keys must still read back as
			// secondValues.
			errMapResult = _cli.syn_multiRemove(firstKeys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			assert(_cli.multiGetaLoad(keys).equals(secondValues));
			errMapResult = _cli.syn_multiRemove(keys);
			assert (errMapResult.error == ECode.C_SUCCESS.getValue());
			assert (!errMapResult.isSetErrorMap());
			sleep(50);
			assert(_cli.multiGetaLoad(keys).isEmpty());
			// plus must take the size just used before the update clause draws a new one,
			// otherwise the next block would start at the wrong offset.
			plus = size;
		}
		clearAll();
		System.out.print("testSynMultiRemove successfully!\n");
	}
	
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
	
	private void testPopCache() {
		for (int i = _from, plus = 1; i + plus < _to; i += plus) {
			final String key = keyFromInt(i);
			final Long value = valueFromInt(i);
			// popCache returns null for a key that is not cached.
			assert (_cli.popCache(key) == null);
			assert (_cli.putCache(key, value, PutPolicy.ADD_OR_UDP));
			sleep(100);
			// popCache returns the cached value and also removes it, so getaLoad then finds
			// nothing because the value never reached the store.
			assert (_cli.popCache(key).longValue() == value.longValue());
			assert (_cli.getaLoad(key) == null);
			assert (ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP)));
			sleep(100);
			// After a normal put the value is in the store but popCache still finds nothing, so
			// put does not populate the cache at this point.
			assert (_cli.popCache(key) == null);
			assert (_cli.getaLoad(key).longValue() == value.longValue());
		}
		clearAll();
		System.out.print("testPopCache successfully!\n");
	}
	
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
			// As with the single-key case, a multiPut leaves the cache empty until multiGetaLoad
			// loads it.
			assert(_cli.multiPopCache(keys).isEmpty());
			assert(_cli.multiGetaLoad(keys).equals(values));
			// The earlier multiGetaLoad is what fills the cache here; moving it after this line
			// would make the pop return an empty map.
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
	
}
