package com.quadeno.zing.common;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.NOPLogger;
import org.apache.log4j.spi.NOPLoggerRepository;

/**
 * Holds a log4j Logger that drops everything; handed out where no real logger can be had.
 */
public class ZNOPLogger {

    /**
     * Built on its own NOP repository rather than log4j's configured one.
     */
    public static final Logger instance = new NOPLogger(new NOPLoggerRepository(), ZNOPLogger.class.getSimpleName());
}
