/*
 * Shared constants: library version and required companion libraries, Thrift client timeouts and
 * retries, cache defaults, stat server names, ports and storage, watcher defaults, and common
 * separators.
 */
package com.quadeno.zing.common;

import com.quadeno.zing.zeventbus.WatcherBase;

public class ZCommonDef {

    public static final String StrLIBVERSION = "1.2.1.9";
    public static final String ZServerLibDir = "/zserver/lib/zx/";
    public static final String[] CommonLibNames = {
        "FenbeLiaX",
        "ZiCacheX",
        "KcdbX",
        "jffi"};
    /**
     * Paired by index with CommonLibNames, so both arrays must keep the same length and order;
     * "jffi" pairs with "1.2".
     */
    public static final String[] CommonLibVersionsRequired = {"1.2.1.3","1.2.0.8","1.0.0.0","1.2"};
    //TClient
    public static final int TClientTimeoutMilisecsDefault = 5000;
    public static final int TClientNRetriesDefault = 3;
    public static final int TClientMaxRdAtimeDefault = 50;
    public static final int TClientMaxWrAtimeDefault = 10;
    // ZiCache Client
    public static final long CacheTblSizeDefault = 1048576L;
    public static final long CacheLruSizeDefault = 1000000L;
    public static final long CacheMaxSizeQueueLoadDefault = 1000000L;
    public static final int CacheNLoadsAtimeDefault = 50;
    public static final int CacheNThreadsLoadDefault = 16;
    /**
     * 3600 seconds is one hour.
     */
    public static final int CacheItemExpSecondsDefault = 3600; //1hr
    public static final CompressMed CacheCompressMedDefault = CompressMed.SNAPPY;
    public static final int CacheThresholdCompDefault = 256;
    public static final boolean CacheCopyOnGetDefault = false;
    public static final boolean CacheAutoDumpDefault = false;
    public static final int CacheAutoDumpRestSecondsDefault = 3600;
    /**
     * 5000 microseconds is five milliseconds.
     */
    public static final int CacheDumpSleepMicrosecsDefault = 5000;
    public static final boolean CacheRestoreFlagDefault = false;
    /**
     * 60*60*48 is 172800 seconds.
     */
    public static final int CacheAutoRestorationSecondsDefault = 60*60*48; //48h
    public static final int CachePurgeCountDefault = 5;
    public static final String ZDebugKey = "YOUR_DEBUG_KEY";
    public static final int StatCtrlPort = 65000;
    /**
     * Stat server ports lie between StatPortBeg and StatPortEnd, just above the control port
     * 65000.
     */
    public static final int StatPortBeg = 65001;
    public static final int StatPortEnd = 65200;
    public static final String StatCtrlServerName = "StatCtrlServer";
    public static final String StatServerName = "StatServer";
    /**
     * The ${zappname} placeholder is kept literally here and is not expanded in this class.
     */
    public static final String StatDbHomeDefault = "/data/apps/${zappname}/db_data/stats";
    public static final String StatDbNameDefault = "stat";
    public static final String StatDistribTypeDefault = "uniform";
    public static final int StatPartitionsDefault = 1;
    public static final boolean WatcherPersistEventDefault = false;
    public static final WatcherBase.MultiWatcher WatcherMultiWatcherDefault =
            WatcherBase.MultiWatcher.SHARE_ALL_SERVERS;
    public static final short WatcherNEventsPerPackageDefault = 1;
    /**
     * 60*60*24 is 86400 seconds, one day.
     */
    public static final int WatcherConnRenewPeriod = 60 * 60 * 24; //seconds
    public static final int WatcherReadTimeoutMilisecsDefault = 60000;
    // Common
    public static final String ListSeparator = ",|&";
    public static final String SyslogHostDefault = "127.0.0.1:514";
}
