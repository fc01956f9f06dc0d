/*
 * Exposes one read-only StartTime attribute, as text, for JMX management.
 */
package com.quadeno.zing.credits.tranxfilter;

public interface ZAppServerMBean {

    public String getStartTime();
}
