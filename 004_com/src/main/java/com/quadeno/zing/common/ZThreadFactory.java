/*
 * ThreadFactory for executors that gives threads readable, numbered names; the prefix "io" yields
 * io-1, io-2.
 */
package com.quadeno.zing.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each thread "prefix-N", N counting from 1 per factory.
 */
public class ZThreadFactory implements ThreadFactory {

    private final String _prefix;
    /**
     * Atomic so that concurrent newThread calls never reuse a number.
     */
    private final AtomicInteger _count = new AtomicInteger();

    public ZThreadFactory(String prefix) {
        _prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, _prefix + '-' + _count.incrementAndGet());
    }
}
