/*
 * Per-thread connection details (app name, host address, port and protocol version) held in a
 * ThreadLocal, so each thread sees only the values it set. Every setter creates the holder on
 * first use, and getters return null or 0 when the current thread has set nothing.
 */
package com.quadeno.zing.thrift.encrypt;

public class ZTThreadLocalAppInfo extends ThreadLocal<ZTThreadLocalAppInfo.ConnInfo> {

    /**
     * Mutable holder, one per thread; fields are written directly by the setters below.
     */
    static class ConnInfo {

        public String _appName;
        public String _hostAddr;
        public int _port = 0;
        public byte protocolVerion;
    }

    public void setAppName(String appName) {
        ConnInfo ci = super.get();
        if (ci == null) {
            ci = new ConnInfo();
            super.set(ci);
        }
        ci._appName = appName;
    }

    public String getAppName() {
        ConnInfo ci = super.get();
        return ci == null ? null : ci._appName;
    }

    public void setHostAddr(String hostAddr) {
        ConnInfo ci = super.get();
        if (ci == null) {
            ci = new ConnInfo();
            super.set(ci);
        }
        ci._hostAddr = hostAddr;
    }

    public String getHostAddr() {
        ConnInfo ci = super.get();
        return ci == null ? null : ci._hostAddr;
    }

    public void setPort(int port) {
        ConnInfo ci = super.get();
        if (ci == null) {
            ci = new ConnInfo();
            super.set(ci);
        }
        ci._port = port;
    }

    public int getPort() {
        ConnInfo ci = super.get();
        return ci == null ? 0 : ci._port;
    }

    public void setProtocolVersion(byte protocolVersion) {
        ConnInfo ci = super.get();
        if (ci == null) {
            ci = new ConnInfo();
            super.set(ci);
        }
        ci.protocolVerion = protocolVersion;
    }

    public byte getProtocolVersion() {
        ConnInfo ci = super.get();
        return ci == null ? 0 : ci.protocolVerion;
    }

    /**
     * Sets three fields at once and leaves the protocol version as it was.
     */
    public void setAppInfo(String appName, String hostAddr, int port) {
        ConnInfo ci = super.get();
        if (ci == null) {
            ci = new ConnInfo();
            super.set(ci);
        }
        ci._appName = appName;
        ci._hostAddr = hostAddr;
        ci._port = port;
    }
}
