package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.TData;
import com.quadeno.zing.strcounter64.thrift.TPairKey;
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

	private void testMultiSwapKey(int minListSize) {
		// At least two keys are needed so that firstKeys2 can be a proper, non-empty subset of
		// keys2.
		assert minListSize >= 2;

		// Each round uses a block of size keys, where size is at least minListSize and less than
		// minListSize + _maxListSize / 2. For example minListSize 2 with _maxListSize 10 gives a
		// size from 2 to 6.
		int size = minListSize + _random.nextInt(_maxListSize / 2);
		int i = _from;
		while (i + size < _to) {
			List<String> keys1 = new ArrayList<String>(size);
			List<TData> listData11 = new ArrayList<TData>(size);
			Map<String, Long> values11 = new HashMap<String, Long>(size);
			Map<String, Long> values12 = new HashMap<String, Long>(size);

			createData(size, i, i, keys1, listData11, values11);
			i += size;

			// keys2 takes the next block after keys1; stop if that block would reach _to, so no
			// key outside [_from, _to) is used.
			if (i + size >= _to)
				break;

			List<String> keys2 = new ArrayList<String>(size);
			List<String> firstKeys2 = new ArrayList<String>(size);
			List<TData> listData22 = new ArrayList<TData>(size);
			Map<String, Long> values21 = new HashMap<String, Long>(size);
			Map<String, Long> values22 = new HashMap<String, Long>(size);
			Map<String, Long> secondValues22 = new HashMap<String, Long>(size);

			// Loop until firstKeys2 is neither empty nor the whole of keys2, so the overwrite
			// check below meets both branches: pairs whose second key was removed and pairs whose
			// second key still exists.
			while (firstKeys2.isEmpty() || firstKeys2.size() == size)
				createData(size, i, i, keys2, listData22, values22, firstKeys2, null, null, secondValues22);
			// values12 is built from the keys1 range with values from the keys2 range, and
			// values21 the other way round, so they are the expected contents of keys1 and keys2
			// after one swap of two full sets.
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
			// Swaps between keys that both do not exist must still report success and create
			// nothing.
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, true));
			// Each write is followed by a pause before reading back, because the asserts expect
			// the cache state to have settled; shortening the pauses can make them fail at random.
			sleep(100);
			assert _cli.multiGetaLoad(keys1).isEmpty();
			assert _cli.multiGetaLoad(keys2).isEmpty();

			// keys1 exist
			assert ZErrorHelper.isSuccess(_cli.multiPut(listData11, PutPolicy.ADD_OR_UDP));
			sleep(100);
			assert _cli.multiGetaLoad(keys1).equals(values11);
			// With overwrite off and keys2 absent the swap moves nothing, so keys1 still reads
			// values11; the flag set to true then moves the values across as values21.
			assert ZErrorHelper.isSuccess(_cli.multiSwapKey(pKeysList12, false));
			sleep(100);
			// After every swap the cache for the touched keys must be empty, and the following
			// multiGetaLoad must reload from storage; the sleeps give this time to take effect.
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

			// After removing firstKeys2 and swapping with overwrite off, a pair whose second key
			// is gone moves nothing, so its first key keeps its value from values11 and the second
			// key stays null; every other pair exchanges values.
			for (TPairKey pair : pKeysList12) {
				if (firstKeys2.contains(pair.second)) {
					assert _cli.getaLoad(pair.first).longValue() == values11.get(pair.first).longValue();
					assert _cli.getaLoad(pair.second) == null;
				} else {
					assert _cli.getaLoad(pair.first).longValue() == values22.get(pair.second).longValue();
					assert _cli.getaLoad(pair.second).longValue() == values11.get(pair.first).longValue();
				}
			}
			
			// Move past the keys2 block so the next round starts on fresh keys; size is drawn
			// again for every round.
			i += size;
			size = minListSize + _random.nextInt(_maxListSize / 2);
		}
		// Remove the test keys once all rounds end, so a later run starts from the empty state the
		// first asserts expect.
		clearAll();
		System.out.print("testMultiSwapKey successfully!\n");
	}
	
	/**
	 * Same scenario as testMultiSwapKey, run through ow_multiSwapKey; the expected results at each
	 * step are identical.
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

}
