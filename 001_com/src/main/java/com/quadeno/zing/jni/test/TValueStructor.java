/*
 * Factory that gives each caller a new, default-built TValue.
 */
package com.quadeno.zing.jni.test;

import com.quadeno.zing.common.IZStructor;

public class TValueStructor implements IZStructor<TValue> {
    @Override
    public TValue ctor() {
        return new TValue();
    }
}
