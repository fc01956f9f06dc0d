/*
 * Runtime method annotation naming a profiling section; an empty value makes the interceptor use
 * the method name.
 */
package com.quadeno.zing.dmp.common.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiProfiler {
    String value() default "";
}
