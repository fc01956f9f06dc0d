package com.quadeno.zing.thrift.encrypt;

/*
 *
 * \brief
 * Placeholder for all global information
 * of an connection. Note that thread local storage is used.
 */

public class ZTConnectionInfo {
    /**
     * Local thread info that stores info about kind of app.
     */
    protected static final ZTThreadLocalAppInfo THREAD_LOCAL_APP_INFO = new ZTThreadLocalAppInfo();
    /**
     * App information for debugging purpose.
     */
    protected String appName_ = null;
    /**
     * Per-instance value, unlike the static accessors, which act on the calling thread's local
     * storage.
     */
    protected Byte protocolVersion_ = null;
    /**
     * Setting the app-name to current thread local storage
     */
    public static void setAppName(String appName) {
        THREAD_LOCAL_APP_INFO.setAppName(appName);
    }

    public static String getAppName() {
        return THREAD_LOCAL_APP_INFO.getAppName();
    }

    public static void setHostAddr(String hostAddr) {
        THREAD_LOCAL_APP_INFO.setHostAddr(hostAddr);
    }

    public static String getHostAddr() {
        return THREAD_LOCAL_APP_INFO.getHostAddr();
    }

    public static void setPort(int port) {
        THREAD_LOCAL_APP_INFO.setPort(port);
    }

    public static int getPort() {
        return THREAD_LOCAL_APP_INFO.getPort();
    }

    /**
     * A null version is ignored, so the thread keeps whatever version it already had.
     */
    public static void setProtocolVersion(Byte versionProtocol) {
        if(versionProtocol != null){
            THREAD_LOCAL_APP_INFO.setProtocolVersion(versionProtocol);                    
        }
    }
    
    public static byte getProtocolVersion() {
        return THREAD_LOCAL_APP_INFO.getProtocolVersion();
    }        

    public static void setAppInfo(String appName, String hostAddr, int port) {
        THREAD_LOCAL_APP_INFO.setAppInfo(appName, hostAddr, port);
    }

        
    /**
     * The Trans accessors keep per-connection copies on this object and do not touch thread local
     * storage.
     */
    public void setProtocolVersionTrans(byte protocolVersion){
        protocolVersion_ = protocolVersion;
    }
    
    public Byte getProtocolVersionTrans(){
        return protocolVersion_;
    }

    public void setAppNameTrans(String appName) {
        appName_ = appName;
    }

    public String getAppNameTrans() {
        return appName_;
    }

    /**
     * For debugging purpose.
     */
    public static String getInfoString() {
        // Reads the current thread's values only, so another thread sees its own name, address and
        // port.
        String s = "";
        s += "Appname: " + getAppName() + ", Addr: " + getHostAddr() + ":" + getPort();
        return s;
    }

}
