package com.quadeno.zing.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out increasing ids, 1 first, safe across threads.
 */
public class IdGen {

    private final AtomicLong _lastId = new AtomicLong();

    public long nextId() {
        // Starts at 0, so the first id is 1; past Long.MAX_VALUE it wraps to negative.
        return _lastId.incrementAndGet();
    }
}
