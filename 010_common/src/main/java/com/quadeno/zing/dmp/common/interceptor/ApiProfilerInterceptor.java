/*
 * Guice method interceptor that wraps each call to an @ApiProfiler method in a push and pop on the
 * current thread's Profiler, keyed by the declaring class and a section name, with the pop in
 * finally so the pair stays balanced when the method throws.
 */
package com.quadeno.zing.dmp.common.interceptor;

import com.quadeno.zing.stats.Profiler;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

public class ApiProfilerInterceptor implements MethodInterceptor {

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        // getThis() is the subclass Guice generates for interception, so its superclass is the
        // class that declared the annotated method.
        Class invokerClass = invocation.getThis().getClass().getSuperclass();
        ApiProfiler annotated = invocation.getMethod().getAnnotation(ApiProfiler.class);
        String profilerName = annotated.value().isEmpty() ?
                invocation.getMethod().getName() :
                annotated.value();

        Profiler.getThreadProfiler().push(invokerClass, profilerName);
        try {
            return invocation.proceed();
        } finally {
            Profiler.getThreadProfiler().pop(invokerClass, profilerName);
        }
    }
}
