/*
 * Two daemon threads each call synSwap 200000 times between the same two empty holders, in
 * opposite directions. The test fails if either thread is still alive after waiting up to 20
 * seconds on each, so swaps in opposite order must not deadlock.
 */
package com.quadeno.zing.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ZRefTest {

    private static Thread swapper(final ZRef<String> from, final ZRef<String> to) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 200000; ++i) {
                    from.synSwap(to);
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    @Test
    public void swapsFromBothSidesOfEmptyHoldersFinish() throws Exception {
        ZRef<String> a = new ZRef<String>();
        ZRef<String> b = new ZRef<String>();
        Thread ab = swapper(a, b);
        Thread ba = swapper(b, a);
        ab.join(20000);
        ba.join(20000);
        assertFalse(ab.isAlive() || ba.isAlive());
    }
}
