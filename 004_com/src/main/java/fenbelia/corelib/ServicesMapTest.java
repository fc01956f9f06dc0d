/*
 * Holds two entry points for a services-map server, and main runs only adminRun. adminRun writes
 * 5000 keys with modified values. localRun prints server info, registers an agent, writes 5000
 * keys, and then starts a TestAgent that polls those keys and prints each change set. TestAgent
 * owns one SyncWorker thread that calls syncProc and sleeps for the sync period, repeating until
 * stop asks it to end. syncProc fetches the changes since the last seen update time and passes the
 * changed map to every registered listener.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZEventListener;
import com.quadeno.zing.common.ZListEventListeners;
import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmap.thrift.AgentStatus;
import com.quadeno.zing.servicesmap.thrift.TAgentInfo;
import com.quadeno.zing.servicesmap.thrift.TMapChangeResult;
import com.quadeno.zing.servicesmap.thrift.TRegisterInfo;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.wrapper.ServicesMapClient;
import com.quadeno.zing.zcommon.thrift.ECode;
import com.quadeno.zing.zcommon.thrift.PutPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ServicesMapTest {

    public static class TestAgent {

        private static class SyncWorker implements Runnable {

            private final TestAgent _agent;
            /**
             * requestStop sets the stop flag; when the loop ends, run resets both flags so the
             * worker state reads as idle again.
             */
            private final AtomicBoolean _isRqStop = new AtomicBoolean(false);
            private final AtomicBoolean _isRunning = new AtomicBoolean(false);

            public SyncWorker(TestAgent agent) {
                assert agent != null;
                _agent = agent;
            }

            public boolean isStopping() {
                return _isRqStop.get();
            }

            public boolean isRunning() {
                return _isRunning.get();
            }

            public void requestStop() {
                _isRqStop.set(true);
            }

            @Override
            public void run() {
                ZLogger.getLogger(TestAgent.class).info("TestAgent start syncing");
                _isRunning.set(true);
                // The flag is checked once per pass. stop also interrupts the thread, so a pending
                // sleep ends early with InterruptedException, which is logged, and the loop then
                // sees the flag.
                while (!_isRqStop.get()) {
                    try {
                        _agent.syncProc();
                        // The period is read on every pass, so a changed value takes effect on the
                        // next sleep.
                        Thread.sleep(_agent._syncPeriodMilisecs.get());
                    } catch (InterruptedException ex) {
                        ZLogger.getLogger(TestAgent.class).info("Sync proc is cancelled");
                    } catch (Exception ex) {
                        ZLogger.getLogger(TestAgent.class).error("Fail sync proc", ex);
                    }
                }
                _isRunning.set(false);
                _isRqStop.set(false);
                ZLogger.getLogger(TestAgent.class).info("TestAgent stop syncing");
            }
        }

        private Thread _threadSync;
        private SyncWorker _workerSync;
        private final Object thrdSyncMutex = new Object();
        /**
         * Sync period in milliseconds, 1000 by default.
         */
        private final AtomicLong _syncPeriodMilisecs = new AtomicLong(1000);
        /**
         * Keys watched by syncProc; localRun adds them and the handler before calling start.
         */
        private final List<String> _listKeys = new LinkedList<String>();
        /**
         * Update time of the last change set passed to listeners. It starts at 0, so the first
         * sync asks for all changes since time 0.
         */
        private long _lastDtUpdate = 0;
        private final ZListEventListeners syncEventListeners = new ZListEventListeners();
        private final String _name;

        public TestAgent(String name) {
            assert name != null;
            _name = name.trim();
            assert !_name.isEmpty();
        }

        public boolean addHandler(ZEventListener evListener) {
            this.syncEventListeners.add(evListener);
            return true;
        }

        public boolean addKeys(Collection<String> keys) {
            _listKeys.addAll(keys);
            return true;
        }

        public boolean isStarted() {
            return (_threadSync != null);
        }

        /**
         * The outer check skips the lock once a thread exists. The inner check under thrdSyncMutex
         * stops two callers from both creating a thread. The method returns true whether it
         * started a thread or one was already running.
         */
        public boolean start() {
            if (_threadSync == null) {
                synchronized (thrdSyncMutex) {
                    if (_threadSync == null) {
                        _workerSync = new SyncWorker(this);
                        _threadSync = new Thread(_workerSync);
                        _threadSync.start();
                    }
                }
            }
            return true;
        }

        /**
         * Requests the stop, interrupts and joins the thread, then clears both references so a
         * later start creates a fresh worker. If the join is interrupted, a message is printed and
         * the references are still cleared.
         */
        public void stop() {
            if (_threadSync == null) {
                return;
            }
            synchronized (thrdSyncMutex) {
                if (_threadSync == null) {
                    return;
                }
                assert _workerSync != null;
                _workerSync.requestStop();
                _threadSync.interrupt();
                try {
                    _threadSync.join();
                } catch (InterruptedException ex) {
                    System.err.println("Could not join the sync thread!");
                }
                _threadSync = null;
                _workerSync = null;
            }
        }

        /**
         * Builds a new client on every pass, named after the agent so it uses the same
         * configuration entries as the agent's name.
         */
        private void syncProc() {
            ServicesMapClient smClient = new ServicesMapClient(_name);
            if (_listKeys.isEmpty()) {
                return;
            }
            TMapChangeResult mcr = smClient.mmultiGetChange(_listKeys, _lastDtUpdate);
            // A NOT_EXIST result, reported as the negated ECode value, is not logged. Other
            // failures are logged, and the method still goes on to check dtUpdate and dataMap.
            if (ZErrorHelper.isFail(mcr.error) && mcr.error != -ECode.NOT_EXIST.getValue()) {
                ZLogger.getLogger(TestAgent.class).error("Sync change fail: " + ZErrorHelper.errorToString(mcr.error) + ". dtUpdate from server: " + mcr.dtUpdate);
            }
            // Listeners are called only for a positive dtUpdate with a non-empty map.
            // _lastDtUpdate advances after raise, so if a listener throws, the same window is
            // asked for again on the next pass.
            if (mcr.dtUpdate <= 0 || mcr.dataMap == null || mcr.dataMap.isEmpty()) {
                return;
            }

            syncEventListeners.raise(this, mcr.dataMap);
            _lastDtUpdate = mcr.dtUpdate;
        }
    }

    /**
     * Prints agent and key counts, the active agents and the first 50 keys.
     */
    private static void getInfo(ServicesMapClient smCli) {
        System.out.println("agentCount " + smCli.getAgentCount());
        System.out.println("activeAgents " + smCli.getActiveAgents() + "\n");
        System.out.println("keyCount " + smCli.getKeyCount());
        System.out.println("firstKeys " + smCli.getFirstKeys(50) + "\n");
    }

    public static void localRun() {
        // The host and auth entries are set under the name localRun before the client is built
        // with that same name, so the client and the agent below pick up these values.
        ZConfig.Instance.setProperty(ServicesMapClient.class, "localRun", "host", "127.0.0.1:27001", false);
        ZConfig.Instance.setProperty(ServicesMapClient.class, "localRun", "auth", "<username>:<password>", false);
        ServicesMapClient smCli = new ServicesMapClient("localRun");
        getInfo(smCli);

        TRegisterInfo registerInfo = smCli.registerAgent(new TAgentInfo("clientTest",
                "127.0.0.1:002",
                new ArrayList<>(),
                0L,
                AgentStatus.ACTIVE,
                1000));
        System.out.println(registerInfo);
        getInfo(smCli);

        final int n = 5000;
        ArrayList<String> keys = new ArrayList<String>(n);
        String keyPrefix = ZSystemProp.GetAppName() + "@" + ZSystemProp.GetAppProf() + "@" + "className.cfg";
        for (int i = 0; i < n; ++i) {
            TValue val = new TValue();
            val.setDesc(String.format("This is a description %03d", i));
            val.setExtraInfo(String.format("This is an extra info %03d", i));
            val.setServices(new ArrayList<>());
            String key = String.format("%s%03d", keyPrefix, i);
            // The put result is ignored, so a failed write shows up only as a missing key in later
            // output.
            smCli.put(key, val, PutPolicy.ADD_OR_UDP);
            keys.add(key);
        }
        getInfo(smCli);

        // The agent uses the name localRun, so each syncProc client reads the host and auth set
        // above.
        TestAgent smaAgent = new TestAgent("localRun");
        smaAgent.addKeys(keys);
        smaAgent.addHandler(new ZEventListener() {
            @Override
            public void perform(Object sender, Object parameter) {
                // The parameter is the dataMap that syncProc passes to raise, so the cast matches
                // its key and value types.
                @SuppressWarnings("unchecked")
                Map<String, TValue> tvmap = (Map<String, TValue>) parameter;
                System.out.println("Changes keys (" + tvmap.size() + ") <<<");
                for (Map.Entry<String, TValue> entry : tvmap.entrySet()) {
                    System.out.println("key " + entry.getKey());
                    System.out.println("value " + entry.getValue());
                }
                System.out.println(">>> Changes keys (" + tvmap.size() + ")");
            }
        });
        smaAgent.start();
        long i = 0;
        // The endless loop keeps the main thread alive while the agent thread syncs, printing a
        // counter every 10 seconds.
        while (true) {
            System.out.println("Sleep " + i);
            ZUtil.sleep(10000L);
            ++i;
        }
    }

    /**
     * Writes the same 5000 key names as localRun with modified texts, through a client configured
     * under the name adminRun for port 17001.
     */
    private static void adminRun() {
        ZConfig.Instance.setProperty(ServicesMapClient.class, "adminRun", "host", "127.0.0.1:17001", false);
        ZConfig.Instance.setProperty(ServicesMapClient.class, "adminRun", "auth", "<username>:<password>", false);
        ServicesMapClient smCli = new ServicesMapClient("adminRun");

        final int n = 5000;
        ArrayList<String> keys = new ArrayList<String>(n);
        String keyPrefix = ZSystemProp.GetAppName() + "@" + ZSystemProp.GetAppProf() + "@" + "className.cfg";
        for (int i = 0; i < n; ++i) {
            TValue val = new TValue();
            val.setDesc(String.format("This is a modified description %03d", i));
            val.setExtraInfo(String.format("This is a modified extra info %03d", i));
            val.setServices(new ArrayList<>());
            String key = String.format("%s%03d", keyPrefix, i);
            smCli.put(key, val, PutPolicy.ADD_OR_UDP);
            keys.add(key);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        adminRun();
    }
}
