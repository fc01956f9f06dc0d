/*
 * Defines what every per-thread profiler offers: a name, open and debug state, push and pop of
 * class-and-signature scopes returning a long, object logging and HTML export. Profiler hands out
 * real or null implementations.
 */
package com.quadeno.zing.stats;

//--------------------------------------------------------------------------------------------------
// @NOTE: high code coupling between this class and Profiler class.

public abstract class ThreadProfiler {
    
    public abstract String getName();
    
    public abstract boolean isOpenning();
    
    public abstract boolean isDebug();
    
    //----------------------------------------------------------------------------------------------
    public abstract long push(Class clazz, String sig);
    
    public abstract long pop(Class clazz, String sig);
    
    public abstract void logObject(Object obj, Object class_);
    
    public abstract String exportHtml(boolean ignoreDebug);
}
