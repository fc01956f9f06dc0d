/*
 * Checks that profiling annotations record stats into Profiler, both on a class built by ZInjector
 * and on an interface proxy wrapped in ZProfilerInvokeHandler. The asserted keys show the naming.
 * Thread stats use the simple class name plus the method name. An ApiProfiler stat uses the nested
 * class's binary name plus the annotation value.
 */
package com.quadeno.zing.dmp.common.module;

import static org.junit.Assert.*;

import com.quadeno.zing.dmp.common.exception.ZInvalidParamException;
import com.quadeno.zing.dmp.common.interceptor.ApiProfiler;
import com.quadeno.zing.dmp.common.interceptor.ThreadProfiler;
import com.quadeno.zing.dmp.common.zprofiler.ZProfiler;
import com.quadeno.zing.dmp.common.zprofiler.ZProfilerInvokeHandler;
import com.quadeno.zing.stats.Profiler;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ProfilerInterceptorsTest {

    public static class Reports {
        @ThreadProfiler
        public int build() {
            // Only build is called from the test, yet a countRows stat is expected afterwards, so
            // this call through this is profiled as well.
            return count();
        }

        @ApiProfiler("countRows")
        public int count() {
            return 3;
        }
    }

    public interface Job {
        int run();

        int check(int n) throws ZInvalidParamException;
    }

    public static class NightJob implements Job {
        @ZProfiler
        public int run() {
            return 1;
        }

        @ZProfiler
        public int check(int n) throws ZInvalidParamException {
            throw new ZInvalidParamException("n = " + n);
        }
    }

    @Test
    public void annotatedMethodsRecordIntoProfiler() {
        assertEquals(3, ZInjector.getInstance(Reports.class).build());
        assertTrue(Profiler.containsThreadStat("Reports.build"));
        assertTrue(Profiler.containsApiStat("ProfilerInterceptorsTest$Reports.countRows"));

        Job job = (Job) Proxy.newProxyInstance(Job.class.getClassLoader(), new Class[]{Job.class},
                new ZProfilerInvokeHandler<>(new NightJob()));
        assertEquals(1, job.run());
        assertTrue(Profiler.containsThreadStat("NightJob.run"));
        // The checked exception thrown by NightJob reaches the caller through the proxy as itself,
        // not wrapped.
        assertThrows(ZInvalidParamException.class, () -> job.check(-1));
    }
}
