package com.quadeno.zing.dmp.common.zprofiler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Đánh dấu các phương thức cần log profiler.
 * Sử dùng ở 1 public method trong 1 public class (tác dụng cho lớp Impl)
 * Cần implement interface với ZProfilerInvokeHandler
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ZProfiler {
    
}
