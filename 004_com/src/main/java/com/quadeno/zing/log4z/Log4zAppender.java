/*
 * Log4j appender that passes each logging event to the shared Log4zSubsys.Instance and declares
 * that it needs no layout.
 */
package com.quadeno.zing.log4z;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class Log4zAppender extends AppenderSkeleton {

    protected void append(LoggingEvent le) {
        Log4zSubsys.Instance.log(le);
    }

    public void close() {
    }

    public boolean requiresLayout() {
        return false;
    }
}
