package com.quadeno.zing.jni.test;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.jni.test.util.TestUtil;
import com.quadeno.zing.jni.zicache.ZCacheBase;
import com.quadeno.zing.storage.ValueResult;
import com.quadeno.zing.zcommon.thrift.ECode;

/**
 * Loads the value the tests would have put: TestUtil.createValue(key) for a number key inside the
 * configured test key range, NOT_EXIST otherwise.
 */
public class TValueLoadCb implements ZCacheBase.ILoadCallback<String, TValue> {
    @Override
    public ValueResult<TValue> perform(ZCacheBase.LoadWorker<String, TValue> sender, String key) {
        try {
            // Integer.parseInt accepts no spaces and no null, so " 5" and a null key both throw
            // and end as NOT_EXIST.
            int k = Integer.parseInt(key);
            // The range is half-open: with beg 0 and end 100, key "99" loads and "100" does not.
            if (k >= TestUtil.getTestKeyBeg() && k < TestUtil.getTestKeyEnd())
                return ValueResult.ctor(TestUtil.createValue(k), ECode.C_SUCCESS.getValue());
        } catch (NumberFormatException ex) {
        }
        return ValueResult.ctor((TValue)null, (int)ZErrorHelper.mkFail(ECode.NOT_EXIST));
    }
}
