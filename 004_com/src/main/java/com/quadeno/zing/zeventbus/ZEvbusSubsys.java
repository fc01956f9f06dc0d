/*
 * Builds a named group of watchers from configuration, optionally maps them onto a list of hosts,
 * and runs one thread per watcher. The constructor reads the host pairs, then setup() reads the
 * watcher count and pool size and creates every watcher up front, all sharing one optional job
 * executor. setHandler and setDefaultHandler pass each handler to every watcher. start() launches
 * the threads. stop() requests every watcher to stop, interrupts the threads, then joins them. The
 * watchers list and threads list stay parallel by index.
 */
package com.quadeno.zing.zeventbus;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Quản lý subsys thông qua create n watchers, để nhận dữ liệu từ center-system
 * Watchers chỉ đóng vai trò cầu nối, lắng nghe sự kiện từ center-system đẩy về rồi gọi đến hàm callback
 * Lớp thực thi logic công việc là các class định nghĩa để nhận up data -> handler
 */
public class ZEvbusSubsys {

    private static final org.apache.log4j.Logger _Logger 
            = com.quadeno.zing.logger.ZLogger.getLogger(ZEvbusSubsys.class);
    
    /**
     * instance mặc định của event-bus, nhận message xuống và dựa vào eventname đẩy trỏ đến callback
     */
    public static final ZEvbusSubsys Instance = new ZEvbusSubsys("main");
    
    private final String _name;
    public final Notifier notifier;
    private final List<Watcher> watchers;
    /**
     * Same size and order as watchers; a null slot means that watcher has no running thread (never
     * started, launch returned null, or already stopped).
     */
    private final List<Thread> threads;
    /**
     * Host/port pairs from configuration, possibly null; watcher i is given host i % size.
     */
    private final List<com.quadeno.zing.common.ZPair<String, Integer>> pairHosts;
    
    public ZEvbusSubsys(String name) {
        // Asserts run only with -ea; without them a null name fails at trim() and a blank name is
        // accepted.
        assert (name != null);
        _name = name.trim();
        assert (!_name.isEmpty());
        
        this.notifier = new Notifier(_name);
        this.watchers = new java.util.ArrayList<Watcher>();
        this.threads = new java.util.ArrayList<Thread>();
        //eg: nwatcher=4, host1|host2 thì host1 watch 0|2|...|n, host2 watch 1|3|...| m(n-1 hoặc n-2) 
        this.pairHosts  =  com.quadeno.zing.configer.ZConfigUtil.GetListPairHost(
                              getWatcherClass(), _name);
                
        setup();
    }

    public String getName() {
        return _name;
    }

    /**
     * Config section used to write each watcher's host and to copy shared settings; overriding it
     * moves all those reads and writes.
     */
    protected Class getWatcherClass(){
        return Watcher.class;
    }

    /**
     * Called from the constructor, so any subclass override of getWatcherClass, createJobsExecutor
     * or createWatcherCtor runs before the subclass constructor body.
     */
    private void setup() {
        final int nwatchers = com.quadeno.zing.configer.ZConfig.Instance.getInt(getClass(), _name, "nwatchers", 0);
        final int jobsExecutorMaxPoolSize = com.quadeno.zing.configer.ZConfig.Instance.getInt(getClass(), _name, "jobsExecutorMaxPoolSize", 0);
        // Every host needs at least one watcher, because only watchers 0..hosts-1 have a host
        // written; e.g. 3 hosts with nwatchers=2 ends the JVM with status -1.
        if (pairHosts != null && nwatchers < pairHosts.size()) {
            //misconfig
            System.err.println(String.format("\n%s@%s has watcher number (%d) < host number (%d)!\n",
                    getClass(), _name, nwatchers, pairHosts.size()));
            Runtime.getRuntime().exit(-1);
        }

        // With the default nwatchers of 0 no watchers exist, and start, stop and the handler
        // setters do nothing.
        if (nwatchers > 0) {            
            ThreadPoolExecutor jobsExecutor = null;
            // With no pool size configured, every watcher gets a null executor.
            if (jobsExecutorMaxPoolSize > 0) {
                jobsExecutor = createJobsExecutor(nwatchers, jobsExecutorMaxPoolSize);
            }

            for (int i = 0; i < nwatchers; i++) {
                watchers.add(createWatcher(i, _name, jobsExecutor));
                // Reserves the slot so that start() can set(i, thread) and stop() can get(i).
                threads.add(null);
            }
            _Logger.info("Setup " + watchers.size() + " watchers");

        }
    }

    protected ThreadPoolExecutor createJobsExecutor(final int nwatchers, final int jobsExecutorMaxPoolSize) {
        // Core size is nwatchers and max is the larger of the two, e.g. nwatchers=4 with max=2
        // gives 4/4 and with max=8 gives 4/8; the 300-second keep-alive applies to threads above
        // core.
        return new ThreadPoolExecutor(nwatchers,
                jobsExecutorMaxPoolSize >= nwatchers ? jobsExecutorMaxPoolSize : nwatchers,
                5 * 60, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new com.quadeno.zing.common.ZThreadFactory(_name));
    }

    private Watcher createWatcher(final int index,  String name, final ThreadPoolExecutor jobsExecutor) {
        name = prepareWatcherConfig(index, name);
                        
        return createWatcherCtor(name, jobsExecutor);
    }
    private String prepareWatcherConfig(final int i, final String commonName) {
        if (pairHosts != null && !pairHosts.isEmpty()) {
            // With 2 hosts and 5 watchers, i=0..4 gives names main0, main1, main0, main1, main0,
            // so watchers on the same host share one config name, and host plus copied settings
            // are written only for i=0 and i=1.
            final int index = i % pairHosts.size();
            final String name = commonName + index;
            //set host once, for the first watcher of each host
            if(i < pairHosts.size()){
                setHost(name, pairHosts.get(index));
                copyConfigFromCommon(commonName, name);
            }
            return name;
        }
        // With no hosts configured, every watcher reads the common section directly.
        return commonName;
    }
    private void setHost(final String instName, final com.quadeno.zing.common.ZPair<String, Integer> pairHost) {
        com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "host",
                (pairHost.getFirst() + ":") + pairHost.getSecond(), false);
    }
    /**
     * Copy watcher config from common name if the instance has none
     * @param commonName
     * @param instName 
     */
    private void copyConfigFromCommon(final String commonName, final String instName) {
        // -1 marks a setting as absent; a value is copied only when the common section has it and
        // the instance section does not, so per-instance settings win.
        final int commonMFS = com.quadeno.zing.configer.ZConfig.Instance.getInt(getWatcherClass(), commonName, "maxFrameSize", -1);
        if (commonMFS != -1 && com.quadeno.zing.configer.ZConfig.Instance.getInt(getWatcherClass(), instName, "maxFrameSize", -1) == -1) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "maxFrameSize", Integer.toString(commonMFS), false);
        }
        final int commonTimeout = com.quadeno.zing.configer.ZConfig.Instance.getInt(getWatcherClass(), commonName, "timeout", -1);    
        if (commonTimeout != -1 && com.quadeno.zing.configer.ZConfig.Instance.getInt(getWatcherClass(), instName, "timeout", -1) == -1) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "timeout", Integer.toString(commonTimeout), false);
        }

        final int commonCRP = com.quadeno.zing.configer.ZConfig.Instance.getInt(getWatcherClass(), commonName, "connRenewPeriod", -1);
        if (commonCRP != -1 && com.quadeno.zing.configer.ZConfig.Instance.getInt(getWatcherClass(), instName, "connRenewPeriod", -1) == -1) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "connRenewPeriod", Integer.toString(commonCRP), false);
        }

        final String commonAuth = com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), commonName, "auth", null);
        if (commonAuth != null && com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), instName, "auth", null) == null) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "auth", commonAuth, false);
        }

        final String commonBalanceName = com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), commonName, "balanceName", null);
        if (commonBalanceName != null && com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), instName, "balanceName", null) == null) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "balanceName", commonBalanceName, false);
        }
        
        final String commonInst = com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), commonName, "inst", null);
        if (commonInst != null && com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), instName, "inst", null) == null) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "inst", commonInst, false);
        }
        
        final String commonPersisEvent = com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), commonName, "persisEvent", null);
        if (commonPersisEvent != null && com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), instName, "persisEvent", null) == null) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "persisEvent", commonPersisEvent, false);
        }
        
        final String commonMultiWatcher = com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), commonName, "multiWatcher", null);
        if (commonMultiWatcher != null && com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), instName, "multiWatcher", null) == null) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "multiWatcher", commonMultiWatcher, false);
        }
        
        // The short is widened to int and stored as its decimal string.
        final int commonNEPP = com.quadeno.zing.configer.ZConfig.Instance.getShort(getWatcherClass(), commonName, "neventsPerPackage", (short)-1);
        if (commonNEPP != -1 && com.quadeno.zing.configer.ZConfig.Instance.getShort(getWatcherClass(), instName, "neventsPerPackage", (short)-1) == -1) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "neventsPerPackage", Integer.toString(commonNEPP), false);
        }
        
        final String commonEvRcv = com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), commonName, "eventsRecv", null);
        if (commonEvRcv != null && com.quadeno.zing.configer.ZConfig.Instance.getString(getWatcherClass(), instName, "eventsRecv", null) == null) {
            com.quadeno.zing.configer.ZConfig.Instance.setProperty(getWatcherClass(), instName, "eventsRecv", commonEvRcv, false);
        }
    }

    protected Watcher createWatcherCtor(final String name, final ThreadPoolExecutor jobsExecutor) {
        return new Watcher(name, jobsExecutor);
    }

    /**
     * Applies to every watcher in the list, which is fully built in the constructor.
     */
    public void setDefaultHandler(final Watcher.MessageWatResDatasHandler handler) {
        for (Watcher w : watchers) {
            w.setDefaultHandler(handler);
        }
    }

    public void setHandler(final String evName, final Watcher.MessageWatResDatasHandler handler) {
        for (Watcher w : watchers) {
            w.setHandler(evName, handler);
        }
    }

    /**
     * Stops all watchers first and joins only afterwards, so they shut down together rather than
     * one after another; join has no timeout and exceptions are ignored.
     */
    public void stop() {
        final int n = watchers.size();
        if (n > 0) {
            for (int i = 0; i < n; ++i) {
                Watcher w = watchers.get(i);
                if (w != null) {
                    w.reqStop();
                }
                Thread th = threads.get(i);
                if (th != null) {
                    try {
                        th.interrupt();
                    } catch (Exception e) {
                    }
                }
            }
            for (int i = 0; i < n; ++i) {
                Thread th = threads.get(i);
                if (th != null) {
                    try {
                        th.join();
                    } catch (Exception e) {
                    }
                }
                // Clears the slot so that a later start() can store a new thread.
                threads.set(i, null);
            }
            _Logger.info("All watchers stopped");
        }
    }

    public void start() {
        final int n = watchers.size();
        if (n > 0) {
            for (int i = 0; i < n; ++i) {
                Watcher w = watchers.get(i);
                // A null thread leaves the slot unset, and stop() skips it.
                Thread th = Watcher.launch(w);
                if (th != null) {
                    threads.set(i, th);
                }
            }
            _Logger.info("All watchers started");
        }
    }
    
    /**
     * Sum over all watchers, taken as a long.
     */
    public long getNEventsCompleted(){
        long ret = 0;
        for(Watcher w : watchers){
            ret += w.getNEventsCompleted();
        }
        return ret;
    }
}
