/*
 * Reads host and authentication settings from ZConfig for a config class and instance name, and
 * parses "addr:port" and "src:pwd" strings into ZPair values. Single-host lookups parse the "host"
 * or "auth" key and fall back to the separate "addr"/"port" or "auth_src"/"auth_pwd" keys for
 * missing parts. List lookups gather comma-separated entries from "hosts" and, optionally, from
 * "host", and drop any entry that cannot be parsed.
 */
package com.quadeno.zing.configer;

import com.quadeno.zing.common.ZPair;

import java.util.ArrayList;
import java.util.List;

public class ZConfigUtil {

    public static String GetHostCfgKey(Class clazzOfCfg, String instName) {
        return ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "host");
    }

    public static String GetAuthCfgKey(Class clazzOfCfg, String instName) {
        return ZConfig.ClazzKeyToKey(clazzOfCfg, instName, "auth");
    }

    public static ZPair<String, Integer> GetPairHost(Class clazzOfCfg, String instName) {
        return GetPairHost(clazzOfCfg, instName, true);
    }

    public static ZPair<String, Integer> GetPairHost(Class clazzOfCfg, String instName, boolean readAddrPort) {
        String HOST = ZConfig.Instance.getString(clazzOfCfg, instName, "host", "");
        ZPair<String, Integer> ret = GetPairHost(HOST);
        if(ret.getFirst() == null && readAddrPort) {
            ret.setFirst(ZConfig.Instance.getString(clazzOfCfg, instName, "addr", null));
        }
        if(ret.getSecond() < 0 && readAddrPort) {
            ret.setSecond(ZConfig.Instance.getInt(clazzOfCfg, instName, "port", -1));
        }
        return ret;
    }

    /**
     * Only the first two colon-separated fields are used. For example, " a : 80 " gives ("a", 80),
     * "a:80:9" gives ("a", 80), "a" gives (null, -1) and "a:x" gives ("a", -1). A null HOST throws
     * NullPointerException at split.
     */
    public static ZPair<String, Integer> GetPairHost(String HOST) {
        String ADDR = null;
        int PORT = -1;
        String HOST_SEPARATOR = ":";
        String lsStrs[] = HOST.split(HOST_SEPARATOR);
        if(lsStrs != null) {
            if(lsStrs.length >= 2) {
                if(lsStrs[0] != null) {
                    ADDR = lsStrs[0].trim();
                }

                if(lsStrs[1] != null) {
                    try {
                        PORT = Integer.parseInt(lsStrs[1].trim());
                    }
                    catch(Exception e) {
                        // invalid port: keep -1
                    }
                }
            }
        }
        return new ZPair<String, Integer>(ADDR, PORT);
    }

    public static List<ZPair<String, Integer>> GetListPairHost(Class clazzOfCfg, String instName) {
        return GetListPairHost(clazzOfCfg, instName, true, true);
    }

    /**
     * Entries from "hosts" come first, followed by those from "host", and duplicates are kept. An
     * entry is dropped if it lacks an address or has a negative port.
     */
    public static List<ZPair<String, Integer>> GetListPairHost(Class clazzOfCfg, String instName, boolean readHost, boolean readAddrPort) {
        final String HOSTS_SEPARATOR = ",";

        String HOSTS = ZConfig.Instance.getString(clazzOfCfg, instName, "hosts", "");
        // An empty "hosts" value splits into one empty string, which parses to (null, -1) and is
        // skipped, so ret becomes an empty list.
        String lsStrs[] = HOSTS.split(HOSTS_SEPARATOR);
        ArrayList<ZPair<String, Integer>> ret = null;
        if(lsStrs != null) {
            ret = new ArrayList<ZPair<String, Integer>>(lsStrs.length);
            for(int i = 0; i < lsStrs.length; i++) {
                if(lsStrs[i] == null) {
                    continue;
                }

                ZPair<String, Integer> pair = GetPairHost(lsStrs[i]);
                if(pair.getFirst() == null || pair.getSecond() < 0) {
                    continue;
                }

                ret.add(pair);
            }
        }

        if(readHost) {
            String HOST = ZConfig.Instance.getString(clazzOfCfg, instName, "host", "");
            lsStrs = HOST.split(HOSTS_SEPARATOR); //the "host" config may also list several hosts separated by ","
            if(lsStrs != null && lsStrs.length > 1) { //nhieu hon 1 host moi co y nghia
                if(ret == null) {
                    ret = new ArrayList<ZPair<String, Integer>>(lsStrs.length);
                }
                else {
                    ret.ensureCapacity(ret.size() + lsStrs.length);
                }

                for(int i = 0; i < lsStrs.length; i++) {
                    if(lsStrs[i] == null) {
                        continue;
                    }

                    ZPair<String, Integer> pair = GetPairHost(lsStrs[i]);
                    if(pair.getFirst() == null || pair.getSecond() < 0) {
                        continue;
                    }

                    ret.add(pair);
                }
            }
            else {
                // With zero or one comma-separated entry, the single-host path is used, and the
                // addr/port fallback applies only here. For example, host "h:1" adds ("h", 1).
                ZPair<String, Integer> pair = GetPairHost(clazzOfCfg, instName, readAddrPort);
                if(pair.getFirst() != null && pair.getSecond() >= 0) {
                    if(ret == null) {
                        ret = new ArrayList<ZPair<String, Integer>>(1);
                    }

                    ret.add(pair);
                }
            }
        }

        return ret;
    }

    /**
     * Uses built-in default source and password values when neither "auth" nor the separate keys
     * supply them.
     */
    public static ZPair<String, String> GetPairAuth(Class clazzOfCfg, String instName) {
        return GetPairAuth(clazzOfCfg, instName, "testor", "testor123");
    }

    public static ZPair<String, String> GetPairAuth(Class clazzOfCfg, String instName, String defaultSrc, String defaultPwd) {
        return GetPairAuth(clazzOfCfg, instName, defaultSrc, defaultPwd, true);
    }

    public static ZPair<String, String> GetPairAuth(Class clazzOfCfg, String instName, String defaultSrc, String defaultPwd, boolean readSrcPwd) {
        String AUTH = ZConfig.Instance.getString(clazzOfCfg, instName, "auth", "");
        ZPair<String, String> ret = GetPairAuth(AUTH);
        // Each part falls back on its own, either to the auth_src or auth_pwd key with the given
        // default, or straight to the default when readSrcPwd is false.
        if(ret.getFirst() == null) {
            if(readSrcPwd) {
                ret.setFirst(ZConfig.Instance.getString(clazzOfCfg, instName, "auth_src", defaultSrc));
            }
            else {
                ret.setFirst(defaultSrc);
            }
        }
        if(ret.getSecond() == null) {
            if(readSrcPwd) {
                ret.setSecond(ZConfig.Instance.getString(clazzOfCfg, instName, "auth_pwd", defaultPwd));
            }
            else {
                ret.setSecond(defaultPwd);
            }
        }
        return ret;
    }

    /**
     * Splits like GetPairHost but keeps both parts as strings. For example, "u : p" gives ("u",
     * "p") and ":p" gives ("", "p"). "u:" gives (null, null) because split drops the trailing
     * empty field, and an empty string is not treated as missing.
     */
    public static ZPair<String, String> GetPairAuth(String AUTH) {
        String AUTH_SRC = null;
        String AUTR_PWD = null;
        String AUTH_SEPARATOR = ":";
        String lsStrs[] = AUTH.split(AUTH_SEPARATOR);
        if(lsStrs != null) {
            if(lsStrs.length >= 2) {
                if(lsStrs[0] != null) {
                    AUTH_SRC = lsStrs[0].trim();
                }

                if(lsStrs[1] != null) {
                    AUTR_PWD = lsStrs[1].trim();
                }
            }
        }
        return new ZPair<String, String>(AUTH_SRC, AUTR_PWD);
    }
}
