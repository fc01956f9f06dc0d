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

/**
 * Every check here is a Java assert, and every client call sits inside one. Without -ea the calls
 * are never run and both tests print success without touching the store.
 */
public class StrCounter64ClientWithCacheTest {
    
    /**
     * Both tests share this one client. They rely on the earlier steps of a round having left the
     * store in a known state.
     */
    private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
    private final int _from;
    private final int _to;
    private final int _maxListSize;
    private Random _random;
    
    private void testMultiCopyKey(int minListSize) {
        assert(minListSize >= 2);
        // The block size is minListSize plus a random value from 0 to _maxListSize/2 - 1. For
        // example, minListSize 2 and _maxListSize 10 give sizes 2 to 6. _maxListSize must be at
        // least 2, or nextInt throws on a zero bound.
        int listSize = minListSize + _random.nextInt(_maxListSize / 2);
        int startZid = _from;
        // Each round uses two back-to-back blocks of listSize ids: first the key 1 block, then the
        // key 2 block. The loop only starts a round whose first block ends before _to.
        while (startZid + listSize < _to) {
            List<String> strKeyList11 = new ArrayList<String>(listSize);
            List<String> firstStrKeyList11 = new ArrayList<String>(listSize);
            List<TData> dataList11 = new ArrayList<TData>(listSize);
            List<TData> dataList12 = new ArrayList<TData>(listSize);
            
            Map<String, Long> mapKey11 = new HashMap<String, Long>(listSize);
            Map<String, Long> mapKey12 = new HashMap<String, Long>(listSize);
            Map<String, Long> secondMapKEy11 = new HashMap<String, Long>(listSize);
            // Repeats until firstStrKeyList11 is a non-empty, proper subset of the block. The
            // partial-remove step near the end needs some keys removed and some kept. With a full
            // or empty subset, one branch of the final loop would go untested.
            while (firstStrKeyList11.isEmpty() || firstStrKeyList11.size() == listSize)
            createData(listSize, startZid, startZid, strKeyList11, dataList11, mapKey11, firstStrKeyList11, null, null, secondMapKEy11);
            startZid += listSize;
            
            // The second block must also fit below _to, or the round is dropped.
            if (startZid + listSize >= _to) break;
            List<String> strKeyList21 = new ArrayList<String>(listSize);
            Map<String, Long> mapKey21 = new HashMap<String, Long>(listSize);
            Map<String, Long> mapKey22 = new HashMap<String, Long>(listSize);
            // The start arguments alternate between the two blocks. mapKey21 is what key 2 must
            // hold after key 1's first values are copied to it. mapKey22 is what key 2 must hold
            // after the UPDATE copy of the second values. mapKey12 is what key 1 holds after
            // dataList12 is put.
            createData(listSize, startZid, startZid, strKeyList21, null, mapKey22);
            createData(listSize, startZid - listSize, startZid, null, dataList12, mapKey12);
            createData(listSize, startZid, startZid - listSize, null, null, mapKey21);
            
            List<TPairKey> pairKeyList12 = new ArrayList<TPairKey>(listSize); // key 1 -> key 2
            List<TPairKey> pairKeyList21 = new ArrayList<TPairKey>(listSize); // key 2 -> key 1
            List<TPairKey> pairKeyList11 = new ArrayList<TPairKey>(listSize); // key 1 -> key 1
            List<TPairKey> pairKeyList22 = new ArrayList<TPairKey>(listSize); // key 2 -> key 2
            
            // The pair lists match keys by position in the two key lists, so both lists must have
            // the same order and length.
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
            
            // Every write is followed by a pause before it is read back. The assertions count on
            // these pauses to see the write.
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
            // A copy with ADD onto keys that already exist leaves the cache empty. Only
            // multiGetaLoad sees the stored values.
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
            
            // With flush = false, copying absent key 2 onto key 1 leaves key 1's stored values in
            // place.
            assert(_cli.multiGetCache(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 2 to key 1 when key 2 does not exist with flush = true; expect: key 1 not exist
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList21, PutPolicy.ADD, true)));
            sleep(100);
            
            // With flush = true, the same copy leaves key 1 empty. This is the only step where the
            // flush flag changes the outcome for existing keys.
            assert(_cli.multiGetaLoad(strKeyList11).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // Put to key 1; expect: inserted
            assert(ZErrorHelper.isSuccess(_cli.multiPut(dataList11, PutPolicy.ADD_OR_UDP)));
            sleep(100);
            assert(_cli.multiGetaLoad(strKeyList11).equals(mapKey11));
            
            // copy key 1 to key 2 when key 2 does not exist; expect: key 2 gets values of key 1
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD, false)));
            sleep(100);
            // After a successful copy, the source keys are in the cache but the copied-to keys are
            // not. Key 2 is only found through a load.
            assert(_cli.multiGetCache(strKeyList11).equals(mapKey11));
            assert(_cli.multiGetCache(strKeyList21).isEmpty());
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // delete key 2
            assert(ZErrorHelper.isSuccess(_cli.multiRemove(strKeyList21)));
            // Removes get a shorter pause than puts and copies.
            sleep(50);
            assert(_cli.multiGetaLoad(strKeyList21).isEmpty());
            
            // copy key 1 to key 2 with flush = true; expect: key 2 gets values of key 1
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.ADD, true)));
            sleep(100);
            // Key 2 was removed just before, so ADD writes to it again. The result matches the
            // flush = false copy above.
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
            assert(_cli.multiGetaLoad(strKeyList21).equals(mapKey21));
            
            // copy with UPDATE when key 2 exists; expect: key 2 updated
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.UPDATE, true)));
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
            // After the partial remove, only the remaining part of key 1 is in the cache.
            assert(_cli.multiGetCache(strKeyList11).equals(secondMapKEy11));
            
            // copy when part of key 1 does not exist
            assert(ZErrorHelper.isSuccess(_cli.multiCopyKey(pairKeyList12, PutPolicy.UPDATE, false)));
            sleep(100);
            
            // For a pair whose source was removed, the source stays absent and the target keeps
            // its mapKey22 value, so a missing source does not clear the target. For any other
            // pair, the target now equals the source's first value. In that branch getaLoad must
            // not return null, or longValue throws.
            for (TPairKey tpk: pairKeyList12) {
                if (firstStrKeyList11.contains(tpk.first)) {
                    assert(_cli.getaLoad(tpk.first) == null);
                    assert(_cli.getaLoad(tpk.second).longValue() == mapKey22.get(tpk.second).longValue());
                } else {
                    assert(_cli.getaLoad(tpk.first).longValue() == mapKey11.get(tpk.first).longValue());
                    assert(_cli.getaLoad(tpk.second).longValue() == mapKey11.get(tpk.first).longValue());
                }
            }
            // This skips past the key 2 block, so the next round works on ids no earlier round has
            // written.
            startZid += listSize;
            // A new random size is drawn for each round, and it is checked again against _to at
            // the top of the loop.
            listSize = minListSize + _random.nextInt(_maxListSize / 2);
        }
        // in the end, clear all keys and cache
        clearAll();
        System.out.print("testMultiCopyKey successfully!\n");
    }
    
    /**
     * This runs the same scenario through ow_multiCopyKey with the same expected results. Any
     * change to the steps or expectations in testMultiCopyKey must be made here too.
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
            // As above, the loop needs a non-empty, proper subset of key 1 for the partial-remove
            // check.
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
            
            // Same per-pair check as in testMultiCopyKey: removed sources leave their targets at
            // mapKey22, and the other targets get the source values.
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
    
}
