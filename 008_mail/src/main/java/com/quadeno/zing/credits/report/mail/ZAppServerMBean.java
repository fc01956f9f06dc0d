/*
 * Declares one accessor, getStartTime, which returns the start time as text.
 */
package com.quadeno.zing.credits.report.mail;

public interface ZAppServerMBean {
    String getStartTime();
}
