/*
 * Opens a thread Profiler around each @ThreadProfiler method call and closes it in finally, so it
 * is closed whether the method returns or throws.
 */
package com.quadeno.zing.dmp.common.interceptor;

import com.quadeno.zing.stats.Profiler;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ThreadProfilerInterceptor implements MethodInterceptor {

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        Profiler.createThreadProfiler(buildProfilerName(invocation), false);
        try {
            return invocation.proceed();
        } finally {
            Profiler.closeThreadProfiler();
        }
    }

    /**
     * Uses the annotation value when it is non-empty, else SimpleName.methodName of the declaring
     * class (the superclass of the Guice subclass), e.g. ReportJob.run.
     */
    private String buildProfilerName(MethodInvocation invocation) {
        ThreadProfiler annotated = invocation.getMethod().getAnnotation(ThreadProfiler.class);
        if (!annotated.value().isEmpty()) {
            return annotated.value();
        }

        String className = invocation.getThis().getClass().getSuperclass().getSimpleName();
        String methodName = invocation.getMethod().getName();
        return String.format("%s.%s", className, methodName);
    }
}
