package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

/**
 * Each test walks keys from _from upward in pairs and expects the store to be empty for those keys
 * on entry. Each test also calls clearAll() at the end, so the next test can start from nothing.
 */
public class StrCounter64ClientWithCacheTest {

    private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
    private final int _from;
    private final int _to;
    
    private void testSynCopyKey() {
        int plus = 2;
        // The loop steps by two so each pass owns keys i and i+1. The bound i+plus < _to keeps i+1
        // below _to and skips the last pair. For example, with _from=0 and _to=6, it runs i=0 and
        // i=2 but not i=4.
        for (int i = _from; i+plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);
            
            // These checks are a precondition. Any leftover value from an earlier run would break
            // every exact-value assert that follows.
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // not exist
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, false) == makeFailed(ECode.NOT_EXIST);
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, true) == makeFailed(ECode.NOT_EXIST);
            // The 100 ms pauses give the write, and any cache eviction it causes, time to land
            // before the next read. Shortening them can make the following asserts flaky.
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // put key1 -> value1
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1->key1 */
            assert _cli.syn_copyKey(key1, key1, PutPolicy.ADD, false) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1) == null; // clear cache
            assert _cli.getaLoad(key1).longValue() == value1.longValue(); // not changing in DB
            assert _cli.syn_copyKey(key1, key1, PutPolicy.ADD, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

           /* copy key2->key2 */
            assert _cli.syn_copyKey(key2, key2, PutPolicy.ADD, false) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getaLoad(key2) == null;
            assert _cli.syn_copyKey(key2, key2, PutPolicy.ADD, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getaLoad(key2) == null;

            /* copy key2->key1 */
            assert _cli.syn_copyKey(key2, key1, PutPolicy.ADD, false) == makeFailed(ECode.NOT_EXIST);
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getaLoad(key2) == null;
            // The same copy with the last argument true empties key1 even though it fails. The
            // next section puts value1 back before going on.
            assert _cli.syn_copyKey(key2, key1, PutPolicy.ADD, true) == makeFailed(ECode.NOT_EXIST);
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            /* put key1 -> value1 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1 -> key2 */
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD, false) == ECode.C_SUCCESS.getValue();
            sleep(100);
            // After a successful copy, the source stays cached and the destination is left
            // uncached. Reading the destination with getaLoad then has to fetch the copied value.
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* remove key2 */
            assert ZErrorHelper.isSuccess(_cli.remove(key2));
            // The remove is given a shorter wait than the copies before its result is checked.
            sleep(50);
            assert _cli.getaLoad(key2) == null;

            // key2 was just removed, so ADD succeeds here even with the last argument true.
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* put key1 -> value2 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value2, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value2.longValue();
            
            /* copy key1 -> key2 */
            assert _cli.syn_copyKey(key1, key2, PutPolicy.ADD, true) == makeFailed(ECode.ALREADY_EXIST);
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2).longValue() == value1.longValue();
            // UPDATE overwrites the existing destination, evicts its cache entry, and copies
            // value2 across.
            assert _cli.syn_copyKey(key1, key2, PutPolicy.UPDATE, true) == ECode.C_SUCCESS.getValue();
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
        }
        
        // clearAll() runs only after every pair has passed. If an assert fails partway, keys are
        // left behind and trip the empty-store check on the next run.
        clearAll();
        System.out.print("testSynCopyKey successfully!\n");
    }
    
    private void testCopyKey() {
        int plus = 2;
        for (int i = _from; i+plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);
            
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // not exist
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD_OR_UDP, false));
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD_OR_UDP, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // put key1 -> value1
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1->key1 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null; // clear cache
            assert _cli.getaLoad(key1).longValue() == value1.longValue(); // not changing in DB
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

           /* copy key2->key2 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getaLoad(key2) == null;
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key2) == null;

            /* copy key2->key1 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();
            assert _cli.getaLoad(key2) == null;
            // With the last argument true, key1 is emptied, the same as in the synchronous test.
            assert ZErrorHelper.isSuccess(_cli.copyKey(key2, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            /* put key1 -> value1 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* remove key2 */
            assert ZErrorHelper.isSuccess(_cli.remove(key2));
            sleep(50);
            assert _cli.getaLoad(key2) == null;

            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* put key1 -> value2 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value2, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value2.longValue();
            
            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            // Only UPDATE moves value2 into key2 here.
            assert ZErrorHelper.isSuccess(_cli.copyKey(key1, key2, PutPolicy.UPDATE, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
        }
        
        clearAll();
        System.out.print("testCopyKey successfully!\n");
    }
    
    private void testOwCopyKey() {
        int plus = 2;
        for (int i = _from; i+plus < _to; i += plus) {
            String key1 = keyFromInt(i);
            String key2 = keyFromInt(i+1);
            Long value1 = valueFromInt(i);
            Long value2 = valueFromInt(i+1);
            
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // not exist
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, false));
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD_OR_UDP, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            // put key1 -> value1
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1->key1 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null; // clear cache
            assert _cli.getaLoad(key1).longValue() == value1.longValue(); // not changing in DB
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

           /* copy key2->key2 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getaLoad(key2) == null;
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key2) == null;

            /* copy key2->key1 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key1, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1) == null;
            assert _cli.getaLoad(key1).longValue() == value1.longValue();
            assert _cli.getaLoad(key2) == null;
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key2, key1, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getaLoad(key1) == null;
            assert _cli.getaLoad(key2) == null;

            /* put key1 -> value1 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value1, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value1.longValue();

            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD, false));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* remove key2 */
            assert ZErrorHelper.isSuccess(_cli.remove(key2));
            sleep(50);
            assert _cli.getaLoad(key2) == null;

            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value1.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            /* put key1 -> value2 */
            assert ZErrorHelper.isSuccess(_cli.put(key1, value2, PutPolicy.ADD_OR_UDP));
            sleep(100);
            assert _cli.getaLoad(key1).longValue() == value2.longValue();
            
            /* copy key1 -> key2 */
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.ADD, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value1.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.ow_copyKey(key1, key2, PutPolicy.UPDATE, true));
            sleep(100);
            assert _cli.getCache(key1).longValue() == value2.longValue();
            assert _cli.getCache(key2) == null;
            assert _cli.getaLoad(key2).longValue() == value2.longValue();
        }
        
        clearAll();
        System.out.print("testOwCopyKey successfully!\n");
    }
}
