/*
 * Gives each thread its own StringBuilder, starting with capacity 1024.
 */
package com.quadeno.zing.common.tls;

public class TLSStringBuilder extends ThreadLocal<StringBuilder> {

    @Override
    protected StringBuilder initialValue() {
        return new StringBuilder(1024);
    }
}
