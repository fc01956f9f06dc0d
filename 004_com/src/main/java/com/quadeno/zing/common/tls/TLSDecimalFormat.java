/*
 * Gives each thread its own DecimalFormat, either for one fixed pattern held by this ThreadLocal
 * or through a per-thread TreeMap cache keyed by pattern. A null pattern yields null in both
 * forms, so callers must check the result.
 */
package com.quadeno.zing.common.tls;

import java.text.DecimalFormat;
import java.util.TreeMap;

public class TLSDecimalFormat extends ThreadLocal<DecimalFormat> {

    final String _pattern;

    public TLSDecimalFormat(String pattern) {
        _pattern = pattern;
    }

    @Override
    protected DecimalFormat initialValue() {
        if (_pattern == null) {
            return null;
        }
        return new DecimalFormat(_pattern);
    }

    public String getPattern() {
        return _pattern;
    }

    public static class Map extends ThreadLocal<java.util.Map<String, DecimalFormat>> {

        @Override
        protected java.util.Map<String, DecimalFormat> initialValue() {
            return new TreeMap<String, DecimalFormat>();
        }

        public DecimalFormat get(String pattern) {
            if (pattern == null) {
                return null;
            }

            // super.get() returns this thread's map, which initialValue creates empty on first
            // use.
            java.util.Map<String, DecimalFormat> map = super.get();
            DecimalFormat ret = map.get(pattern);
            if (ret == null) { // not yet initialized
                // The first request for a pattern on this thread builds and stores the format, and
                // later calls on the same thread return that same object.
                ret = new DecimalFormat(pattern);
                map.put(pattern, ret);
            }

            return ret;
        }
    }
}
