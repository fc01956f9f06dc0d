package com.quadeno.zing.logger;

import com.quadeno.zing.common.ZUtil;

import org.apache.log4j.Logger;

/**
 * Entry point of the library's logging: log4j loggers, never null.
 */
public class ZLogger {

    public static Logger getLogger(Class clazz) {
        return ZUtil.getLogger(clazz);
    }

    public static Logger getLogger(String name) {
        return ZUtil.getLogger(name);
    }
}
