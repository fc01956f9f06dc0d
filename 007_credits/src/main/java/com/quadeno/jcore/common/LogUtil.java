package com.quadeno.jcore.common;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Starts logging: log4j's own configuration (-Dlog4j.configuration) when it gave the root logger an
 * appender, otherwise INFO and above to the console.
 */
public class LogUtil {

	public static void init() {
		Logger root = Logger.getRootLogger();
		// An appender on the root means log4j is already configured. It is left alone, so a second
		// init adds no second console appender.
		if (!root.getAllAppenders().hasMoreElements()) {
			BasicConfigurator.configure();
			root.setLevel(Level.INFO);
		}
	}
}
