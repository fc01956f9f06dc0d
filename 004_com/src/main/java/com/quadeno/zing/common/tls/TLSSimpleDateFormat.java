/*
 * Gives each thread its own SimpleDateFormat, either for one fixed pattern held by this
 * ThreadLocal or through a per-thread TreeMap cache keyed by pattern. A null pattern yields null
 * in both forms, so callers must check the result.
 */
package com.quadeno.zing.common.tls;

import java.text.SimpleDateFormat;
import java.util.TreeMap;

public class TLSSimpleDateFormat extends ThreadLocal<SimpleDateFormat> {

    final String _pattern;

    public TLSSimpleDateFormat(String pattern) {
        _pattern = pattern;
    }

    @Override
    protected SimpleDateFormat initialValue() {
        if (_pattern == null) {
            return null;
        }
        return new SimpleDateFormat(_pattern);
    }

    public String getPattern() {
        return _pattern;
    }

    public static class Map extends ThreadLocal<java.util.Map<String, SimpleDateFormat>> {

        @Override
        protected java.util.Map<String, SimpleDateFormat> initialValue() {
            return new TreeMap<String, SimpleDateFormat>();
        }

        public SimpleDateFormat get(String pattern) {
            if (pattern == null) {
                return null;
            }
            // super.get() returns this thread's map, which initialValue creates empty on first
            // use.
            java.util.Map<String, SimpleDateFormat> map = super.get();
            SimpleDateFormat ret = map.get(pattern);
            if (ret == null) { // not yet initialized
                // The first request for a pattern on this thread builds and stores the format, and
                // later calls on the same thread return that same object.
                ret = new SimpleDateFormat(pattern);
                map.put(pattern, ret);
            }

            return ret;
        }
    }
}
