/*
 * Test helpers: a base class holding a client and a write mode, a runner that starts several
 * threads from a factory, and builders of integer and long lists from inclusive ranges or given
 * values.
 */
package com.quadeno.zing.testbase;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZUtil;

import java.util.ArrayList;
import java.util.List;

public class DbTestUtil {
    public static enum WriteType {
        SYN, ASYN, ONE_WAY
    }

    /**
     * Keeps the client and write mode for subclasses to use in onRun. Its empty onAssertFalse
     * means failed asserts are only counted and printed.
     */
    public static abstract class WriteApiTestBase<ClientWrapper> extends AutoTest {
        protected final ClientWrapper _cli;
        protected final WriteType _writeType;

        public WriteApiTestBase(String testName, ClientWrapper cli, WriteType writeType) {
            super(testName);
            this._cli = cli;
            this._writeType = writeType;
        }

        @Override
        public void onAssertFalse(Object arg) {
        }
    }

    public static void doMultiThreads(int nthread, IZStructor<Runnable> runnableStructor) {
        doMultiThreads(nthread, true, runnableStructor);
    }

    /**
     * All threads are created, each with a Runnable from its own ctor call, before any starts.
     * With join false, the method returns while they may still be running.
     */
    public static void doMultiThreads(int nthread, boolean join, IZStructor<Runnable> runnableStructor) {
        Thread[] ths = new Thread[nthread];

        for (int i = 0; i < ths.length; i++) {
            ths[i] = new Thread(runnableStructor.ctor());
        }

        for (int i = 0; i < ths.length; i++) {
            ths[i].start();
        }

        if (join) {
            for (int i = 0; i < ths.length; i++) {
                ZUtil.joinThead(ths[i]);
            }
        }
    }

    /**
     * Both ends are inclusive, so (3, 5) gives [3, 4, 5] and (5, 4) gives an empty list. When fr
     * is more than one above to, the negative capacity makes ArrayList throw
     * IllegalArgumentException.
     */
    public static List<Integer> makeListFromTo(int fr, int to) {
        int sz = (to - fr) + 1;
        List<Integer> ret = new ArrayList(sz);

        for (int i = fr; i <= to; i++) {
            ret.add(i);
        }

        return ret;
    }

    public static List<Long> makeListFromTo(long fr, long to) {
        long sz = (to - fr) + 1;
        List<Long> ret = new ArrayList((int) sz);

        for (long i = fr; i <= to; i++) {
            ret.add(i);
        }

        return ret;
    }

    /**
     * Joins the two inclusive ranges in order. The ordering check runs only with JVM assertions
     * enabled.
     */
    public static List<Long> makeList2FromTo(long fr1, long to1, long fr2, long to2) {
        assert (to1 < fr2);

        long sz = (to1 - fr1) + 1 + (to2 - fr2) + 1;
        List<Long> ret = new ArrayList((int) sz);

        for (long i = fr1; i <= to1; i++) {
            ret.add(i);
        }

        for (long i = fr2; i <= to2; i++) {
            ret.add(i);
        }

        return ret;
    }

    public static List<Integer> makeList(int... ints) {
        List<Integer> ret = new ArrayList(ints.length);

        for (int o : ints) {
            ret.add(o);
        }

        return ret;
    }
}
