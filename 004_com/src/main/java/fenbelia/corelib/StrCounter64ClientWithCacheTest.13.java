package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.strcounter64.thrift.TValueResult;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64Client;
import com.quadeno.zing.strcounter64.thrift.wrapper.StrCounter64ClientWithCache;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

public class StrCounter64ClientWithCacheTest {

    /**
     * The client is named after this class.
     */
    private StrCounter64ClientWithCache _cli = new StrCounter64ClientWithCache(StrCounter64ClientWithCacheTest.class.getSimpleName());
    private final int _from, _to;
    private final int _minValue;

    private void testSynIncrease() {
        int amount = 2;
        int plus = 1;
        // With plus = 1 this visits _from through _to - 2, one key per value.
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.getaLoad(key) == null;
            
            TValueResult result = _cli.syn_increase(key, amount);
            // The synchronous variant reports a missing key as NOT_EXIST with no value set, rather
            // than creating the key.
            assert result.error == makeFailed(ECode.NOT_EXIST);
            assert !result.isSetValue();
            
            // The waits give asynchronous writes and cache updates time to land before the checks
            // read back.
            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            result = _cli.syn_increase(key, amount);
            assert result.error == ECode.C_SUCCESS.getValue();
            assert result.isSetValue() && result.value == value + amount;

            sleep(100);
            // A successful write must invalidate the cached entry, so getaLoad below has to reload
            // from the server to see the new value.
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;

            result = _cli.syn_increase(key, -amount);
            assert result.error == makeFailed(ECode.INVALID_PARAM);
            assert !result.isSetValue();

            sleep(100);
            // A rejected write leaves the entry that getaLoad cached earlier untouched.
            assert _cli.getCache(key).longValue() == value + amount;
        }
        // Every test starts by asserting that its keys are absent, so each one must remove them
        // before the next test runs.
        clearAll();
        System.out.print("testSynIncrease successfully!\n");
    }

    private void testIncrease() {
        int amount = 2;
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.getaLoad(key) == null;
            
            // The call succeeds on a missing key, yet the next read must show that no key was
            // created.
            assert ZErrorHelper.isSuccess(_cli.increase(key, amount));
            
            sleep(100);
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.increase(key, amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;

            // The non-synchronous increase reports success even for a negative amount. The check
            // below proves the stored value did not move.
            assert ZErrorHelper.isSuccess(_cli.increase(key, -amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;
        }
        clearAll();
        System.out.print("testIncrease successfully!\n");
    }

    private void testOwIncrease() {
        int amount = 2;
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.ow_increase(key, amount));
            
            sleep(100);
            assert _cli.getaLoad(key) == null;
            
            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.ow_increase(key, amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;

            assert ZErrorHelper.isSuccess(_cli.ow_increase(key, -amount));
            
            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value + amount;
        }
        clearAll();
        System.out.print("testOwIncrease successfully!\n");
    }

    private void testSynDecrease() {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert value > _minValue;
            // This is more than half of (value - _minValue), so exactly one decrease fits and a
            // second is refused. The assert above keeps the amount positive.
            long amount = (value - _minValue) / 2 + 1;

            assert _cli.getaLoad(key) == null;
           
            TValueResult result = _cli.syn_decrease(key, amount);
            assert result.error == makeFailed(ECode.NOT_EXIST);
            assert !result.isSetValue();

            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));
            
            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            result = _cli.syn_decrease(key, amount);
            assert result.error == ECode.C_SUCCESS.getValue();
            assert result.isSetValue() && result.value == value - amount;

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            result = _cli.syn_decrease(key, -amount);
            assert result.error == makeFailed(ECode.INVALID_PARAM);
            assert !result.isSetValue();

            sleep(100);
            assert _cli.getCache(key).longValue() == value - amount;

            result = _cli.syn_decrease(key, amount);
            // The amount is just over half the headroom above _minValue, so the first decrease
            // succeeds and this repeat must fail with UNDER_FLOW, leaving the value unchanged. For
            // example, value 10 with _minValue 0 gives amount 6: the first call leaves 4, and a
            // second would reach -2.
            assert result.error == makeFailed(ECode.UNDER_FLOW);
            assert result.isSetValue() && result.value == value - amount;

            sleep(100);
            assert _cli.getCache(key).longValue() == value - amount;
        }
        clearAll();
        System.out.print("testSynDecrease successfully!\n");
    }

    private void testDecrease() {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert value > _minValue;
            long amount = (value - _minValue) / 2 + 1;

            assert _cli.getaLoad(key) == null;
           
            assert ZErrorHelper.isSuccess(_cli.decrease(key, amount));

            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));

            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.decrease(key, -amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            // The fire-and-forget decrease still reports success when it would underflow, but the
            // stored value must stay at value - amount.
            assert ZErrorHelper.isSuccess(_cli.decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;
        }
        clearAll();
        System.out.print("testDecrease successfully!\n");
    }

    private void testOwDecrease() {
        int plus = 1;
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);
            assert value > _minValue;
            long amount = (value - _minValue) / 2 + 1;

            assert _cli.getaLoad(key) == null;
           
            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, amount));

            sleep(100);
            assert _cli.getaLoad(key) == null;

            assert ZErrorHelper.isSuccess(_cli.put(key, value, PutPolicy.ADD_OR_UDP));

            sleep(100);
            assert _cli.getaLoad(key).longValue() == value.longValue();
            
            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, -amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;

            assert ZErrorHelper.isSuccess(_cli.ow_decrease(key, amount));

            sleep(100);
            assert _cli.getCache(key) == null;
            assert _cli.getaLoad(key).longValue() == value - amount;
        }
        clearAll();
        System.out.print("testOwDecrease successfully!\n");
    }

    private void testReworkAfterRestartingServer() {
        int plus = 1;
        // This test uses the inner client directly so that the cache plays no part while the
        // server goes down and comes back.
        StrCounter64Client innerCli = _cli.getInnerClient();
        for (int i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);

            TValueResult valResult = innerCli.get(key);
            // Each step goes ahead when the server is answering normally. A stopped server makes
            // checkServerStopped pause 500 ms and skip the key instead.
            if (valResult.error == ZErrorHelper.mkFail(ECode.NOT_EXIST) || !checkServerStopped(valResult)) {
                innerCli.put(key, value, PutPolicy.ADD_OR_UDP);
                sleep(100);

                valResult = innerCli.get(key);
                if (innerCli.get(key).value == value || !checkServerStopped(valResult)) {

                    innerCli.remove(key);
                    if ((valResult = innerCli.get(key)).error == ZErrorHelper.mkFail(ECode.NOT_EXIST) || !checkServerStopped(valResult)) {
                        System.out.print("testReworkAfterRestartingServer loop " + i + "!\n");
                        ZUtil.sleep(500L);
                    }
                }
            }
        }
        clearAll();
        System.out.print("testReworkAfterRestartingServer successfully!\n");
    }

    private boolean checkServerStopped(TValueResult valResult) {
        // Only a lost connection or NOT_SERVE counts as a stopped server. Any other result trips
        // the assert when assertions are enabled, and returns false otherwise.
        if (StrCounter64Client.TValueResult_NO_CONNECTION.equals(valResult) || valResult.error == ZErrorHelper.mkFail(ECode.NOT_SERVE)) {

            System.out.print("testReworkAfterRestartingServer server stopped!\n");
            ZUtil.sleep(500L);
            return true;
        }
        assert false;
        return false;
    }

    // Interactive: waits for the server to be started and stopped by hand.
    private void testContinueWritingToStoppedServer() {
        int plus = 1;
        StrCounter64Client innerCli = _cli.getInnerClient();

        int i;
        String key_t = keyFromInt(i = _from);
        valueFromInt(i);

        TValueResult valResult_t = null;
        while (StrCounter64Client.TValueResult_NO_CONNECTION.equals(valResult_t = innerCli.get(key_t))) {

            System.out.print("please, start server!\n");
            ZUtil.sleep(500L);
        }
        // NOT_EXIST means the server is still serving, so this loop waits until it is stopped by
        // hand.
        while ((valResult_t = innerCli.get(key_t)).error == ZErrorHelper.mkFail(ECode.NOT_EXIST)) {

            System.out.print("please, stop server!\n");
            ZUtil.sleep(500L);
        }
        // These puts go to a stopped server, and their results are deliberately not checked.
        for (i = _from; i + plus < _to; i += plus) {
            innerCli.put(keyFromInt(i), valueFromInt(i), PutPolicy.ADD_OR_UDP);
        }
        System.out.print("writing to stopped server is done!\n");
        // This loop waits until the server answers again, that is, until it neither refuses to
        // serve nor fails to connect.
        while ((valResult_t = innerCli.get(key_t)).error == ZErrorHelper.mkFail(ECode.NOT_SERVE) || StrCounter64Client.TValueResult_NO_CONNECTION.equals(valResult_t)) {

            System.out.print("please, start server!\n");
            ZUtil.sleep(500L);
        }

        for (i = _from; i + plus < _to; i += plus) {
            String key = keyFromInt(i);
            Long value = valueFromInt(i);

            // None of the writes made while the server was stopped may have been kept.
            assert innerCli.get(key).error == ZErrorHelper.mkFail(ECode.NOT_EXIST);
            
            innerCli.put(key, value, PutPolicy.ADD_OR_UDP);
            sleep(100);
            assert innerCli.get(key).value == value.longValue();
            
            innerCli.remove(key);
            assert innerCli.get(key).error == ZErrorHelper.mkFail(ECode.NOT_EXIST);
        }

        clearAll();
        System.out.print("testContinueWritingToStoppedServer successfully!\n");
    }
}
