/*
 * Guice module that attaches ThreadProfilerInterceptor to methods annotated @ThreadProfiler and
 * ApiProfilerInterceptor to methods annotated @ApiProfiler, on any class Guice constructs. Guice
 * runs interceptors in binding order, so for a method carrying both, the thread profiler is opened
 * before the API section is pushed.
 */
package com.quadeno.zing.dmp.common.module;

import com.google.inject.AbstractModule;
import com.google.inject.matcher.AbstractMatcher;
import com.google.inject.matcher.Matchers;
import com.quadeno.zing.dmp.common.interceptor.ApiProfiler;
import com.quadeno.zing.dmp.common.interceptor.ApiProfilerInterceptor;
import com.quadeno.zing.dmp.common.interceptor.ThreadProfiler;
import com.quadeno.zing.dmp.common.interceptor.ThreadProfilerInterceptor;

import java.lang.reflect.Method;

public class CommonModule extends AbstractModule {

    @Override
    protected void configure() {
        bindInterceptor(Matchers.any(),
                new InterceptorMatcher(ThreadProfiler.class),
                new ThreadProfilerInterceptor()
        );
        bindInterceptor(Matchers.any(),
                new InterceptorMatcher(ApiProfiler.class),
                new ApiProfilerInterceptor()
        );
    }

    private static class InterceptorMatcher extends AbstractMatcher<Method> {
        private Class annotation;

        public InterceptorMatcher(Class annocation) {
            this.annotation = annocation;
        }

        @Override
        public boolean matches(Method method) {
            // Synthetic methods are excluded even when they carry the annotation, so one call is
            // not intercepted twice.
            return method.isAnnotationPresent(annotation) && !method.isSynthetic();
        }
    }
}
