package com.quadeno.zing.lib;

/**
 * The sectioned config file of com.quadeno.jcore.common.Config (-Dconfig=FILE), with number and
 * text forms.
 */
public class Config extends com.quadeno.jcore.common.Config {

    public static int getParamInt(String section, String key) {
        return Integer.parseInt(getParam(section, key));
    }

    public static String getParamStr(String section, String key) {
        return getParam(section, key);
    }
}
