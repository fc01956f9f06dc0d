/*
 * Proxy invocation handler that forwards each call to a wrapped target, opening a per-thread
 * Profiler named SimpleClassName.methodName around it when the target's public implementation
 * method carries @ZProfiler. InvocationTargetException is unwrapped so callers see the target's
 * own throwable.
 */
package com.quadeno.zing.dmp.common.zprofiler;

import com.quadeno.zing.stats.Profiler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ZProfilerInvokeHandler<T> implements InvocationHandler {

    private T target;

    public ZProfilerInvokeHandler(T target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Reads the annotation from the target's runtime class, not the interface; getMethod sees
        // only public methods.
        Method concreteMethod = target.getClass().getMethod(method.getName(), method.getParameterTypes());
        if (concreteMethod.isAnnotationPresent(ZProfiler.class)) {
            String methodName = concreteMethod.getName();
            String clazzSimpleName = target.getClass().getSimpleName();
            Profiler.createThreadProfiler(clazzSimpleName + "." + methodName, false);
            try {
                Object ret = method.invoke(target, args);
                return ret;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            } finally {
                // Closes the profiler even when the target throws.
                Profiler.closeThreadProfiler();
            }
        } else {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
