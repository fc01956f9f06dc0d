/*
 * Stands in as the shared profiler that Profiler.getThreadProfiler hands back when the current
 * thread has no open profiler, so callers can push, pop and log without null checks. It records
 * nothing. When its configured loggingEnable flag is on, each recording call logs a warning with a
 * fresh exception, which shows where the call came from.
 */
package com.quadeno.zing.stats;

import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.ZRuntimeException;
import com.quadeno.zing.logger.ZLogger;

import org.apache.log4j.Logger;

//--------------------------------------------------------------------------------------------------
public final class NullThreadProfiler extends ThreadProfiler {

    private static final Class _ThisClass = NullThreadProfiler.class;
    private static final Logger _Logger = ZLogger.getLogger(_ThisClass);

    /**
     * The single shared instance, built once when the class loads.
     */
    protected static final NullThreadProfiler Instance = new NullThreadProfiler("NullThreadProfiler");

    protected final String _name;
    protected boolean _loggingEnable;

    //----------------------------------------------------------------------------------------------
    private NullThreadProfiler(String name) {
        _name = name;
        // Read once at construction from ZConfig under this class and the name
        // "NullThreadProfiler", defaulting to off.
        _loggingEnable = ZConfig.Instance.getBoolean(_ThisClass, _name, "loggingEnable", false);
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public boolean isOpenning() {
        // Reports itself as open, so code that checks isOpenning carries on as it would with a
        // real profiler.
        return true;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public long push(Class clazz, String sig) {
        if (_loggingEnable)
            _Logger.warn("push: Missing thread profiler creation call!", new ZRuntimeException());
        // Returns the current nanoTime, so callers still get a timestamp, but no scope stack is
        // kept.
        return System.nanoTime();
    }

    @Override
    public long pop(Class clazz, String sig) {
        if (_loggingEnable)
            _Logger.warn("pop: Missing thread profiler creation call!", new ZRuntimeException());
        return System.nanoTime();
    }

    @Override
    public void logObject(Object obj, Object class_) {
        if (_loggingEnable)
            _Logger.warn("logObject: Missing thread profiler creation call!", new ZRuntimeException());
    }

    @Override
    public String exportHtml(boolean ignoreDebug) {
        if (_loggingEnable)
            _Logger.warn("exportHtml: Missing thread profiler creation call!", new ZRuntimeException());
        return "";
    }
}
