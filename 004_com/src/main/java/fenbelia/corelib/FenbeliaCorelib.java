/*
 * Hand-run exercises of a shared utility library: configuration and logging, a remote key-value
 * map client and agent, listener lists raised in several ways, per-thread profiler timing, custom
 * stats handlers, embedded Jetty web servers, an in-process cache, a log subsystem, and two
 * clients that combine stored integer lists with OR and AND. Each method drives one area with
 * fixed inputs and prints what it gets back or checks it with assert statements, which fire only
 * when the JVM runs with assertions enabled. Most methods first write settings into the
 * process-wide ZConfig.Instance, under the component's class and instance name, and only then
 * construct the component. main runs only testStrList32bm; to reach the others, call them from
 * main or directly.
 */
package fenbelia.corelib;

import com.quadeno.zing.common.ByteBufferUtil;
import com.quadeno.zing.common.CompositeKey;
import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.PutPolicy;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZEventListener;
import com.quadeno.zing.common.ZListEventListeners;
import com.quadeno.zing.common.ZMapListEventListeners;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZStringBuilderPool;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.exception.ZException;
import com.quadeno.zing.jettyserver.WebServers;
import com.quadeno.zing.jni.ClassLoaderUtil;
import com.quadeno.zing.jni.zicache.ZiCache;
import com.quadeno.zing.list32bm.thrift.SetOp;
import com.quadeno.zing.list32bm.thrift.wrapper.List32bmClient;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.servicesmap.ServicesMapAgent;
import com.quadeno.zing.servicesmap.thrift.TSetKeyResult;
import com.quadeno.zing.servicesmap.thrift.TValue;
import com.quadeno.zing.servicesmap.thrift.TValueResult;
import com.quadeno.zing.servicesmap.thrift.wrapper.ServicesMapClient;
import com.quadeno.zing.servicesmap.thrift.wrapper.ServicesMapClientWithCache;
import com.quadeno.zing.stats.CustomStats;
import com.quadeno.zing.stats.Profiler;
import com.quadeno.zing.stats.ThreadProfiler;
import com.quadeno.zing.strlist32bm.thrift.wrapper.StrList32bmClient;
import com.quadeno.zing.zcommon_reqdtlist.thrift.TReqListStringHolder;
import com.quadeno.zing.zscribe.ZScribeSubsys;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class FenbeliaCorelib {

    /**
     * Reads settings with fallback defaults and writes three keys at increasing depth under one
     * section. It then prints and saves the configuration and emits log records at info, error and
     * trace levels in three forms: a plain message, an exception as the message object, and a
     * message plus a throwable.
     */
    void testConfigAndLog() {
        // The returned value is discarded, so only the lookup with its default of 299 is
        // exercised.
        ZConfig.Instance.getInt("test", 299);

        Logger _Log = ZLogger.getLogger(FenbeliaCorelib.class);

        int cacheExpired = ZConfig.Instance.getInt("cache.expired", 299);
        _Log.info("Get config \"cache.expired\" returns " + cacheExpired);

        String sample = ZConfig.Instance.getString("com.zing.vng.test.sample-key", "");
        _Log.info("Get config \"com.zing.vng.test.sample-key\" returns " + sample);

        // The three keys share a leading section and differ only in how many dotted segments lie
        // between it and sample-key.
        ZConfig.Instance.setProperty("1sample-section.sample-key", "sample-value");
        ZConfig.Instance.setProperty("1sample-section.subsection1.sample-key", "sample-value");
        ZConfig.Instance.setProperty("1sample-section.subsection1.subsection2.sample-key", "sample-value");
        ZConfig.Instance.print();
        // save follows the setProperty calls, so the persisted configuration includes the three
        // keys just added.
        ZConfig.Instance.save();

        _Log.info("sample info");
        _Log.error("sample error");
        _Log.trace("sample trace");

        _Log.info(new ZException("sample info2"));
        _Log.error(new ZException("sample error2"));
        _Log.trace(new ZException("sample trace2"));

        _Log.info("shit", new ZException("sample info3"));
        _Log.error("shit", new ZException("sample error3"));
        _Log.trace("shit", new ZException("sample trace3"));
    }

    /**
     * Fetches one key, then reads the key count and asks for that many keys in a single call,
     * loading each listed key's value through the caching client.
     */
    void testServicesMapCli() {

        // Both clients address the same "test" instance; the caching one is used only for the
        // per-key loads below.
        ServicesMapClient smapCli = new ServicesMapClient("test");

        ServicesMapClientWithCache smapCliWithCache = new ServicesMapClientWithCache("test");

        TValueResult valueResult = smapCli.get("a");
        System.out.println(valueResult);
        // Results carry a negative error code on failure, which ZErrorHelper turns into readable
        // text; the result is printed first either way.
        if (valueResult.getError() < 0) {
            System.err.println(ZErrorHelper.errorToString(valueResult.getError()));
        }

        // getKeyCount
        int keyCount = smapCli.getKeyCount();
        // getKeyCount returns either a count or a negative error code in the same int, and this
        // branch tells them apart; a count of zero still reaches getFirstKeys, asking for no keys.
        if (keyCount >= 0) {
            // getFirstKeys
            TSetKeyResult setKeyResult = smapCli.getFirstKeys(keyCount);
            System.out.println(setKeyResult);
            if (setKeyResult.getError() < 0) {
                System.err.println(ZErrorHelper.errorToString(setKeyResult.getError()));
            } else {
                for (String key : setKeyResult.value) {
                    // Each key listed by the plain client is loaded through the caching client, so
                    // both clients of the instance are exercised together.
                    TValue value = smapCliWithCache.getaLoad(key);
                    System.out.println(value);
                }
            }
        } else {
            System.err.println(ZErrorHelper.errorToString(keyCount));
        }
    }

    /**
     * Registers keys with a map agent both before and after starting it.
     */
    void testServicesMapAgent() {
        ServicesMapAgent smAgent = new ServicesMapAgent("test");

        // N is both the number of keys added before start and, through N * 30, the pause in
        // milliseconds afterwards: 50 keys give a 1500 ms wait.
        int N = 50;
        int i;
        for (i = 0; i < N; i++)
        {
            // Keys are the decimal strings of i, "0" through "49" here.
            smAgent.addKey("" + i);
        }

        smAgent.start();

        ZUtil.sleep(N * 30);

        // i is not reset, so this loop continues from 50 and adds keys "50" through "99", one
        // every 800 ms, roughly 40 seconds in all.
        for (; i < N * 2; i++) {
            smAgent.addKey("" + i);
            ZUtil.sleep(800);
        }

        System.out.println("Done testServicesMapAgent.");
    }

    /**
     * Listener that only prints its name, so the output shows which of the registered listeners
     * ran under each raise style and in what order.
     */
    static class Worker implements ZEventListener {
        private String _name;

        public Worker(String name) {
            _name = name;
        }

        @Override
        public void perform(Object sender, Object parameter) {
            System.out.println("Thread " + _name + " is running");
        }
    }

    /**
     * Registers 50 listeners and raises the list three ways: 100,000 asynchronous raises, then
     * 1,000 blocking synchronous ones, then 1,000 plain raises, the last two counts being t / 100.
     */
    void testSimpleThreadPool() {
        ZListEventListeners lel = new ZListEventListeners();

        for (int i = 0; i < 50; i++) {
            lel.add(new Worker("" + i));
        }
        final int t = 100000;
        for (int i = 0; i < t; i++) {
            // The sender is this object and the parameter is null; Worker reads neither.
            lel.raiseAsync(this, null);
        }

        for (int i = 0; i < t / 100; i++) {
            lel.blockingRaiseSync(this, null);
        }

        for (int i = 0; i < t / 100; i++) {
            lel.raise(this, null);
        }
    }

    /**
     * Times configuration reads with the calling thread's profiler, logs sample values of several
     * types, and registers a listener for changes to one key.
     */
    void testConfig() {
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        // Every push is closed by a pop with the same class and label, so each label brackets
        // exactly the reads between them.
        profiler.push(this.getClass(), "readkey");
        ZConfig.Instance.getString("samplesection.key", "");
        profiler.pop(this.getClass(), "readkey");

        final int N = 10;
        profiler.push(this.getClass(), "read10keys");
        // Reads ten distinct keys, samplesection.key0 through samplesection.key9, inside a single
        // timed block.
        for (int i = 0; i < N; i++) {
            ZConfig.Instance.getString("samplesection.key" + i, "");
        }
        profiler.pop(this.getClass(), "read10keys");

        profiler.push(this.getClass(), "readhost");
        ZConfig.Instance.getString("samplesection.host", "");
        profiler.pop(this.getClass(), "readhost");

        profiler.logObject("conc", new String("abc dta"));
        profiler.logObject("nnnum", new Integer(99987));
        // The same label is logged twice with the same value.
        profiler.logObject("nndoooble", new Double(99987.1250999145));
        profiler.logObject("nndoooble", new Double(99987.1250999145));

        // The listener is registered under one config key. When it fires, the parameter is a
        // PairKeyParameter holding the changed key and its new value, so the cast relies on
        // registration through this map.
        ZConfig.Instance.mapChangeConfigEventListeners.add("samplesection.key0", new ZEventListener() {
            @Override
            public void perform(Object sender, Object parameter) {
                ZMapListEventListeners.PairKeyParameter pkp = (ZMapListEventListeners.PairKeyParameter) parameter;
                System.out.println("Config changed: key=" + pkp.key + " | value=" + pkp.parameter);
            }
        });
    }

    /**
     * Walks every key in the "test" services map one at a time, collects those starting with
     * "zdemoapp@", and removes them afterwards.
     */
    void removeTestConfig() {
        ServicesMapClient cli = new ServicesMapClient("test");

        int keyCnt = cli.getKeyCount();

        System.out.println("keyCnt = " + keyCnt);

        List<String> listKeys = new LinkedList<String>();

        String lastKey = null;
        // The loop runs keyCnt times and takes one key per step; a negative error count from
        // getKeyCount keeps it from running at all.
        for (int nkeys = 0; nkeys < keyCnt; nkeys++) {
            TSetKeyResult skr = null;
            // Only the first step asks for the first key. Every later step resumes after lastKey,
            // so lastKey is updated on every key, matching or not.
            if (nkeys <= 0) {
                skr = cli.getFirstKeys(1);
            } else {
                skr = cli.getNextKeys(lastKey, 1);
            }

            // A failed page stops the walk, but removal below still runs for the keys collected so
            // far.
            if (ZErrorHelper.isFail(skr.error)) {
                System.err.println("error: " + ZErrorHelper.errorToString(skr.error));
                break;
            }
            if (skr.value != null) {
                for (String key : skr.value) {

                    if (key.startsWith("zdemoapp@")) {
                        listKeys.add(key);
                    }

                    lastKey = key;
                }
            }
        }

        // Removal happens only after the walk, so no removed key is used as a getNextKeys cursor;
        // the first failed removal stops the rest.
        for (String key : listKeys) {
            long err = cli.remove(key);
            if (ZErrorHelper.isFail(err)) {
                System.err.println("error: " + ZErrorHelper.errorToString(err));
                break;
            }
            System.out.println(key);
        }
    }

    /**
     * Profiles the cost of cloning formatters versus constructing them, then empty loops of
     * several lengths and repeated Math.pow calls, all inside a nested hierarchy of labels. It
     * sleeps 500 ms between rounds and exports the profile as HTML after the loop.
     */
    void doTestMonitorStats() {
        ThreadProfiler profiler = Profiler.getThreadProfiler();
        // These prototypes are built once and cloned in the first inner loop; its timings compare
        // with the second loop, which builds fresh formatters each time.
        DecimalFormat bintegeralFormatter = new DecimalFormat("#,##0");
        DecimalFormat bfloatFormatter = new DecimalFormat("#,##0.00");
        SimpleDateFormat bdateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        profiler.push(this.getClass(), "outside loop");
        // With 1,000,000,000 rounds and a 500 ms sleep in each, the HTML export after the loop is
        // reached only after that many rounds.
        for (int j = 0; j < 1000000000; j++) {
            profiler.push(this.getClass(), "loop1topow2,30");
            for (int i = 0; i < 100; i++) {
                // Labels ending in .cp cover the cloned formatters and the .new labels in the next
                // loop cover freshly built ones; each is split into ctor, tmp and use stages.
                profiler.push(this.getClass(), "New Formater.a.cp");

                profiler.push(this.getClass(), "New Formater.int.cp.ctor");
                DecimalFormat integeralFormatter = (DecimalFormat) bintegeralFormatter.clone();
                profiler.pop(this.getClass(), "New Formater.int.cp.ctor");

                profiler.push(this.getClass(), "New Formater.float.cp.ctor");
                DecimalFormat floatFormatter = (DecimalFormat) bfloatFormatter.clone();
                profiler.pop(this.getClass(), "New Formater.float.cp.ctor");

                profiler.push(this.getClass(), "New Formater.date.cp.ctor");
                SimpleDateFormat dateFormat = (SimpleDateFormat) bdateFormat.clone();
                profiler.pop(this.getClass(), "New Formater.date.cp.ctor");

                profiler.push(this.getClass(), "New Formater.tmp.cp");
                // The random inputs stay below 1,000,000 and 10,000, giving output such as
                // "123,456" and "1,234.57" for the integer and two-decimal patterns.
                int intNum = (int) (Math.random() * 1000000);
                float floatNum = (float) (Math.random() * 10000);
                Date curTime = new Date();
                profiler.pop(this.getClass(), "New Formater.tmp.cp");

                profiler.push(this.getClass(), "New Formater.int.cp.use");
                String sInt = integeralFormatter.format(intNum);
                profiler.pop(this.getClass(), "New Formater.int.cp.use");

                profiler.push(this.getClass(), "New Formater.float.cp.use");
                String sFloat = floatFormatter.format(floatNum);
                profiler.pop(this.getClass(), "New Formater.float.cp.use");

                profiler.push(this.getClass(), "New Formater.date.cp.use");
                String scurTime = dateFormat.format(curTime);
                profiler.pop(this.getClass(), "New Formater.date.cp.use");

                // The outer .a.cp block closes before the concatenation, so building ret falls
                // outside that timing.
                profiler.pop(this.getClass(), "New Formater.a.cp");
                String ret = sInt + sFloat + scurTime;
            }
            for (int i = 0; i < 100; i++) {
                profiler.push(this.getClass(), "New Formater.a.new");
                profiler.push(this.getClass(), "New Formater.int.new.ctor");
                DecimalFormat integeralFormatter = new DecimalFormat("#,##0");
                profiler.pop(this.getClass(), "New Formater.int.new.ctor");

                profiler.push(this.getClass(), "New Formater.float.new.ctor");
                DecimalFormat floatFormatter = new DecimalFormat("#,##0.00");
                profiler.pop(this.getClass(), "New Formater.float.new.ctor");

                profiler.push(this.getClass(), "New Formater.date.new.ctor");
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                profiler.pop(this.getClass(), "New Formater.date.new.ctor");

                profiler.push(this.getClass(), "New Formater.tmp.new");
                int intNum = (int) (Math.random() * 1000000);
                float floatNum = (float) (Math.random() * 10000);
                Date curTime = new Date();
                profiler.pop(this.getClass(), "New Formater.tmp.new");

                profiler.push(this.getClass(), "New Formater.int.new.use");
                String sInt = integeralFormatter.format(intNum);
                profiler.pop(this.getClass(), "New Formater.int.new.use");

                profiler.push(this.getClass(), "New Formater.float.new.use");
                String sFloat = floatFormatter.format(floatNum);
                profiler.pop(this.getClass(), "New Formater.float.new.use");

                profiler.push(this.getClass(), "New Formater.date.new.use");
                String scurTime = dateFormat.format(curTime);
                profiler.pop(this.getClass(), "New Formater.date.new.use");
                profiler.pop(this.getClass(), "New Formater.a.new");
                String ret = sInt + sFloat + scurTime;
            }

            profiler.push(this.getClass(), "limit after");
            // 2^10 gives limit 1024, reused below as the count for the loop after and, times 5,
            // for the loop that follows it.
            int limit = (int) Math.pow(2, 10);
            profiler.pop(this.getClass(), "limit after");

            profiler.push(this.getClass(), "limit after 2");
            // Each empty loop times a fixed count: 2^20 is 1,048,576 and 2^21 is 2,097,152.
            // Fractional sizes are truncated by the long cast, so 2^22 * 0.65 = 2,726,297.6
            // becomes 2,726,297.
            long lim = (long) Math.pow(2, 20);
            for (long i = 0; i < lim; i++) {

            }
            profiler.pop(this.getClass(), "limit after 2");

            profiler.push(this.getClass(), "limit after 3");
            long lim1 = (long) Math.pow(2, 21);
            for (long i = 0; i < lim1; i++) {

            }
            profiler.pop(this.getClass(), "limit after 3");

            profiler.push(this.getClass(), "limit after 4");
            long lim2 = (long) (Math.pow(2, 22) * 0.65);
            for (long i = 0; i < lim2; i++) {

            }
            profiler.pop(this.getClass(), "limit after 4");

            profiler.push(this.getClass(), "limit after 5");
            long lim3 = (long) (Math.pow(2, 22) * 0.75);
            for (long i = 0; i < lim3; i++) {

            }
            profiler.pop(this.getClass(), "limit after 5");

            profiler.push(this.getClass(), "limit after 6");
            long lim4 = (long) (Math.pow(2, 22) * 0.85);
            for (long i = 0; i < lim4; i++) {

            }
            profiler.pop(this.getClass(), "limit after 6");

            profiler.push(this.getClass(), "limit after 7");
            long lim5 = (long) Math.pow(2, 22);
            for (long i = 0; i < lim5; i++) {

            }
            profiler.pop(this.getClass(), "limit after 7");

            profiler.push(this.getClass(), "limit after 8");
            long lim6 = (long) Math.pow(2, 23);
            for (long i = 0; i < lim6; i++) {

            }
            profiler.pop(this.getClass(), "limit after 8");

            profiler.push(this.getClass(), "limit after 9");
            // These five sizes are 60, 70, 80, 87 and 94 percent of 2,097,152; the first is
            // 1,258,291 after truncation.
            long lim7 = (long) (Math.pow(2, 21) * 0.60);
            for (long i = 0; i < lim7; i++) {

            }
            profiler.pop(this.getClass(), "limit after 9");

            profiler.push(this.getClass(), "limit after 10");
            long lim8 = (long) (Math.pow(2, 21) * 0.70);
            for (long i = 0; i < lim8; i++) {

            }
            profiler.pop(this.getClass(), "limit after 10");

            profiler.push(this.getClass(), "limit after 11");
            long lim9 = (long) (Math.pow(2, 21) * 0.80);
            for (long i = 0; i < lim9; i++) {

            }
            profiler.pop(this.getClass(), "limit after 11");

            profiler.push(this.getClass(), "limit after 12");
            long lim10 = (long) (Math.pow(2, 21) * 0.87);
            for (long i = 0; i < lim10; i++) {

            }
            profiler.pop(this.getClass(), "limit after 12");

            profiler.push(this.getClass(), "limit after 13");
            long lim11 = (long) (Math.pow(2, 21) * 0.94);
            for (long i = 0; i < lim11; i++) {

            }
            profiler.pop(this.getClass(), "limit after 13");

            profiler.push(this.getClass(), "loop after");

            for (int i = 0; i < limit; i++) {
                profiler.push(this.getClass(), "loop body");
                // 2^1000 and 2^500 are both finite doubles above the int range, so the narrowing
                // cast yields Integer.MAX_VALUE (2,147,483,647) each time.
                int k = (int) Math.pow(2, 1000);
                profiler.pop(this.getClass(), "loop body");
                profiler.push(this.getClass(), "loop body 2");
                int l = (int) Math.pow(2, 500);
                profiler.pop(this.getClass(), "loop body 2");
            }
            // 1024 * 5 gives 5,120 iterations of loop body 3.
            int hLimit = limit * 5;

            for (int h = 0; h < hLimit; h++) {
                profiler.push(this.getClass(), "loop body 3");
                Math.pow(2, 50);
                profiler.pop(this.getClass(), "loop body 3");
            }
            profiler.pop(this.getClass(), "loop after");
            // Pops run in the reverse order of their pushes: loop after first, then the round
            // label opened at the top of the iteration.
            profiler.pop(this.getClass(), "loop1topow2,30");
            ZUtil.sleep(500 /*milliseconds*/);
        }
        profiler.pop(this.getClass(), "outside loop");
        System.out.println(profiler.exportHtml(true));
    }

    /**
     * Registers seven named stats handlers in two styles. Subclasses of CustomStatsHandlerBase
     * return their content as a String, while ICustomStatsHandler implementations append to the
     * StringBuilder they are given.
     */
    void testCustomStats() {
        CustomStats.addHandler(new CustomStats.CustomStatsHandlerBase("test") {
            @Override
            public String getStatsContent() {
                // The two lines are separated by an HTML br tag rather than a newline.
                String content = "abc - content line 1<br/>";
                content += "def - content line 2";
                return content;
            }
        });

        CustomStats.addHandler(new CustomStats.CustomStatsHandlerBase("test2") {
            @Override
            public String getStatsContent() {
                // Handlers test2, test3, test5 and test6 throw either a RuntimeException or an
                // Error, covering both failure kinds in both handler styles.
                throw new RuntimeException("Test Exception");

            }
        });

        CustomStats.addHandler(new CustomStats.CustomStatsHandlerBase("test3") {
            @Override
            public String getStatsContent() {
                throw new Error("Test Error!");
            }
        });

        CustomStats.addHandler("test4", new CustomStats.ICustomStatsHandler() {
            @Override
            public void prepareStatsContent(StringBuilder sb) {
                sb.append("abc - content line 1<br/>");
                sb.append("def - content line 2<br/>");
            }
        });

        CustomStats.addHandler("test5", new CustomStats.ICustomStatsHandler() {
            @Override
            public void prepareStatsContent(StringBuilder sb) {
                throw new RuntimeException("Test Exception");
            }
        });

        CustomStats.addHandler("test6", new CustomStats.ICustomStatsHandler() {
            @Override
            public void prepareStatsContent(StringBuilder sb) {

                throw new Error("Test Error!");
            }
        });

        CustomStats.addHandler("test7", new CustomStats.ICustomStatsHandler() {
            @Override
            public void prepareStatsContent(StringBuilder sb) {
                // setLength(0) discards whatever the builder held when handed over, so this
                // handler's text replaces that content instead of adding to it.
                sb.setLength(0);
                sb.append("My complete new content<br/>");
            }
        });
    }

    /**
     * Configures a web-server instance, tries a list of ports in turn until one starts and reports
     * running, stops it, and exits the JVM.
     */
    void testWebServers() {
        final String instName = "MyTestWebServers";
        WebServers servers = new WebServers(instName);

        // Settings are stored under the WebServers class and this instance name, each call passing
        // false, and are written before setup and start are called in the loop.
        ZConfig.Instance.setProperty(WebServers.class, instName, "host", "0.0.0.0", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nconnectors", "1", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nacceptors", "2", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "acceptQueueSize", "50", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nminThreads", "10", false);
        ZConfig.Instance.setProperty(WebServers.class, instName, "nmaxThreads", "20", false);


        // Six low ports come first, then 65001 through 65199, giving 205 candidates.
        List<Integer> servePorts = new ArrayList<>();
        servePorts.add(10);
        servePorts.add(250);
        servePorts.add(31);
        servePorts.add(649);
        servePorts.add(168);
        servePorts.add(946);

        for (int i = 65001; i < 65200; i++) {
            servePorts.add(i);
        }

        // i is declared outside the loop, so afterwards it still holds the stopping index, which
        // equals the list size only if every port failed.
        int i = 0;
        for (; i < servePorts.size(); i++) {

            // The port property is overwritten on each attempt before setup, so each attempt uses
            // the port at index i.
            ZConfig.Instance.setProperty(WebServers.class, instName, "port",
                    Integer.toString(servePorts.get(i)), false);


            // The handler writes nothing; the test checks only that the server starts and reports
            // running.
            class MyHandler extends AbstractHandler {

                public void handle(String target,
                                   Request baseRequest,
                                   HttpServletRequest request,
                                   HttpServletResponse response)
                        throws IOException, ServletException {
                }
            }
            MyHandler handler = new MyHandler();
            servers.setup(handler);

            // A server that fails to start, or is not running after start, is destroyed before the
            // next port is tried.
            if (!servers.start() || !servers.getServer().isRunning()) {
                servers.destroy();
                continue;
            }
            servers.stop();
            servers.destroy();
            System.out.println("Test Passed with port " + servePorts.get(i) + "!");
            break;
        }
        if (i == servePorts.size()) {
            System.err.println("Test Failed!");
        }
        // Exits with status 0 whether or not a port worked; the outcome appears only in the
        // printed text.
        System.exit(0);
    }

    /**
     * Prints the manifest text, its class path and its main class, each under a banner line.
     */
    static void printManifest() {
        System.out.println("============================== Manifest ==============================");
        System.out.println(ZUtil.readManifestAsString());
        System.out.println("============================== Class path in Manifest ==============================");
        System.out.println(ZUtil.getManifestClasspath());
        System.out.println("============================== Main class in Manifest ==============================");
        System.out.println(ZUtil.getManifestMainclass());
    }

    /**
     * Starts a "testservice" web server whose handler echoes the request target, and returns with
     * the server still started.
     */
    void testHServer() {
        WebServers servers = new WebServers("testservice");

        class MyHandler extends AbstractHandler {

            public void handle(String target,
                               Request baseRequest,
                               HttpServletRequest request,
                               HttpServletResponse response)
                    throws IOException, ServletException {
                try {
                    // Any exception while writing the reply is ignored, so a failed write leaves
                    // the response without this text.
                    response.getWriter().print("You are accessing /" + target);
                } catch (Exception ex) {
                }
            }
        }

        MyHandler handler = new MyHandler();
        servers.setup(handler);
        servers.start();
    }

    void testVersionToLong() {
        assert 16843265L == ZUtil.versionToLong("1.1.2.1");
    }

    /**
     * Fills a ZiCache with one list of random strings per thread, then starts threads that read
     * from it in a tight loop, each timing its gets with its own profiler.
     */
    void testZiCacheGet() {
        final int nStr = 20;
        final int strLen = 200;
        final int nThread = 4;
        final CompressMed compMed = CompressMed.LZF;
        final boolean copyOnGet = true;
        final boolean sameKey = true;

        final String instName = "testGet";
        // Compression and copy-on-get are set under the cache class and instance name before
        // construction; the print below reads them back from the cache.
        ZConfig.Instance.setProperty(ZiCache.class, instName, "compress_med", compMed.toString());
        ZConfig.Instance.setProperty(ZiCache.class, instName, "copy_on_get", "true");

        // The two structors supply Integer keys and create empty TReqListStringHolder values, one
        // for each generic type.
        final ZiCache<Integer, TReqListStringHolder> c =
                new ZiCache<Integer, TReqListStringHolder>(
                        instName,
                        new IZStructor.IntegerStructor(),
                        new IZStructor<TReqListStringHolder>() {
                            @Override
                            public TReqListStringHolder ctor() {
                                return new TReqListStringHolder();
                            }
                        });
        {
            // The boolean settings are printed as 1 or 0 through %d.
            System.out.println(String.format("compMed %s, copyOnGet %d, sameKey %d", c.getCompressMed().toString(), c.getCopyOnGet() ? 1 : 0, (sameKey ? 1 : 0)));

            //setup
            for (int i = 0; i < nThread; ++i) {

                // One entry is stored per thread under keys 0 to 3, each a list of 20 random
                // alphabetic strings of 200 characters, with the add-or-update put policy.
                TReqListStringHolder val = new TReqListStringHolder();
                val.setValue(new ArrayList<String>(nStr));
                for (int j = 0; j < nStr; ++j) {
                    String randomAlphabetic = RandomStringUtils.randomAlphabetic(strLen);
                    val.value.add(randomAlphabetic);
                }
                c.put(i, val, true, 0, PutPolicy.ADD_OR_UDP);
            }
        }

        Thread[] ths = new Thread[nThread];
        for (int i = 0; i < ths.length; ++i) {
            final int key;
            // With sameKey true, every thread reads key 2, so all four contend on one entry; with
            // false, each thread would read the key equal to its index.
            if (sameKey) key = 2;
            else key = i;
            class W implements Runnable {
                private int _key;

                public W(int key) {
                    _key = key;
                }

                @Override
                public void run() {
                    long tid = Thread.currentThread().getId();
                    String name = "get." + tid + "." + _key;

                    // The profiler is created inside run, so each thread times only its own
                    // 100,000,000 gets, and closeThreadProfiler ends it once the loop finishes.
                    ThreadProfiler tp = Profiler.createThreadProfiler("TestGet", false);
                    for (int j = 0; j < 100000000; ++j) {
                        tp.push(FenbeliaCorelib.class, name);

                        TReqListStringHolder value = c.get(_key);

                        tp.pop(FenbeliaCorelib.class, name);
                    }
                    Profiler.closeThreadProfiler();
                }
            }
            ths[i] = new Thread(new W(key));
        }

        // Threads are started but not joined, so the method returns while they are still reading.
        for (int i = 0; i < ths.length; ++i) {
            ths[i].start();
        }
    }

    // test ZUtil.timeMillisInDTZFromHiRTimeNanos
    public static void timeTest() {
        // Every 100 ms, turns the current high-resolution time into milliseconds past a fixed
        // reference moment and prints it as hours:minutes:seconds whenever that text changes; only
        // an interrupt ends the loop.
        String strTime = "";
        while (true) {
            long time = ZUtil.timeMillisInDTZFromHiRTimeNanos(System.nanoTime());

            // Subtracting the reference instant leaves elapsed milliseconds, which the assertion
            // requires to be at most one day, 86,400,000 ms, when assertions are enabled.
            time -= ZUtil.timeMillisInDTZ(2014, 7, 5, 13, 5, 0, 0);

            assert time <= 24 * 60 * 60 * 1000;

            // For 3,723,000 ms this gives 3,723 s, 62 min and 1 h, printed as "1:2:3" because the
            // fields are not zero-padded.
            long seconds = time / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            String strTime1 = "" + hours % 24 + ":" + minutes % 60l + ":" + seconds % 60;

            if (!strTime1.equals(strTime)) {
                strTime = strTime1;
                System.out.println(strTime);
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
                break;
            }
        }
    }

    /**
     * Prints a wrapped buffer's state and the bytes ByteBufferUtil.toByteArray returns for it; it
     * repeats this after three relative puts, then for a slice.
     */
    private static void testToByteArrayMethod() {
        byte[] array = new byte[30];
        for (int i = 0; i < array.length; ++i) {
            array[i] = (byte) i;
        }
        // wrap gives position 0 and limit 30 over the bytes 0 to 29.
        ByteBuffer bb = ByteBuffer.wrap(array);
        System.out.println(bb);

        byte[] toByteArray1 = ByteBufferUtil.toByteArray(bb);
        for (int i = 0; i < toByteArray1.length; ++i) {
            System.out.print(toByteArray1[i] + ", ");
        }
        System.out.println("");

        // Relative puts overwrite bytes 0, 1 and 2 with 5 and leave the position at 3, so the next
        // conversion sees a moved position.
        bb.put((byte) 5);
        bb.put((byte) 5);
        bb.put((byte) 5);
        System.out.println(bb);

        toByteArray1 = ByteBufferUtil.toByteArray(bb);
        for (int i = 0; i < toByteArray1.length; ++i) {
            System.out.print(toByteArray1[i] + ", ");
        }
        System.out.println("");

        // The slice starts at position 3 and runs to the limit: a 27-byte buffer whose own
        // position is 0.
        ByteBuffer bb2 = bb.slice();
        System.out.println(bb2);

        toByteArray1 = ByteBufferUtil.toByteArray(bb2);
        for (int i = 0; i < toByteArray1.length; ++i) {
            System.out.print(toByteArray1[i] + ", ");
        }
        System.out.println("");
    }

    /**
     * Starts eight threads that each make 10,000 × 1,000 = 10,000,000 calls to
     * ZScribeSubsys.Instance.log with ten copies of a 300-character value, and waits for all of
     * them.
     */
    public static void testProdConsQueue() {
        // Stats submission and alerting for the main profiler are turned off before any thread
        // creates a profiler.
        ZConfig.Instance.setProperty(Profiler.class, "main", "submitStatEnable", "false", false);
        ZConfig.Instance.setProperty(Profiler.class, "main", "alertStatEnable", "false", false);

        final int times = 10000000;
        final int valueLen = 300;

        final int nthread = 8;
        Thread[] threads = new Thread[nthread];

        for (int i = 0; i < threads.length; ++i) {
            class Worker implements Runnable {

                @Override
                public void run() {
                    final int innerTimes = 1000;
                    final int outerTimes = 10_000;
                    // Each outer pass fills the value with the digit i % 10; pass 13, for example,
                    // gives a string of 300 threes.
                    for (int i = 0; i < outerTimes; ++i) {

                        StringBuilder sb = new StringBuilder(valueLen);
                        for (int c = 0; c < valueLen; ++c) {
                            sb.append(i % 10);
                        }
                        String value = sb.toString();

                        // A fresh thread profiler is created for each outer pass and closed after
                        // its 1,000 log calls, so each profile covers one batch.
                        ThreadProfiler tp = Profiler.createThreadProfiler(Thread.currentThread().getName() + ".run", false);
                        for (int j = 0; j < innerTimes; j++) {
                            tp.push(Worker.class, "ZScribeSS.log");
                            ZScribeSubsys.Instance.log(value, value, value, value, value, value, value, value, value, value);
                            tp.pop(Worker.class, "ZScribeSS.log");
                        }
                        Profiler.closeThreadProfiler();
                    }
                }

            }
            // Threads are named W0 to W7, and each profiler name is built from that name plus
            // ".run".
            threads[i] = new Thread(new Worker(), "W" + i);
            threads[i].start();
        }

        // Joining each thread keeps the method from returning until every worker finishes; an
        // interrupted join is ignored and the next thread is joined.
        for (int i = 0; i < threads.length; ++i) {
            try {
                threads[i].join();
            } catch (InterruptedException ex) {
            }
        }
    }

    /**
     * Stores two integer lists, combines them with OR and AND through the list client, and asserts
     * the stored and returned lists after each step.
     */
    private static void testList32bm() {
        final String instName = "test";
        // Host and auth settings go under the client class and the instance name "test" before the
        // client is built.
        ZConfig.Instance.setProperty(List32bmClient.class, instName, "host", "127.0.0.1:9081", false);
        ZConfig.Instance.setProperty(List32bmClient.class, instName, "auth", "user:password", false);

        List32bmClient cli = new List32bmClient("test");

        // v1 is 0..9 and v2 is 5..14, so their union is 0..14 (orValue) and their intersection
        // 5..9 (andValue).
        List<Integer> v1 = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            v1.add(i);
        }
        List<Integer> v2 = new ArrayList<>();
        for (int i = 5; i < 15; ++i) {
            v2.add(i);
        }

        List<Integer> orValue = new ArrayList<>();
        for (int i = 0; i < 15; ++i) {
            orValue.add(i);
        }
        List<Integer> andValue = new ArrayList<>();
        for (int i = 5; i < 10; ++i) {
            andValue.add(i);
        }

        int key1 = 10;
        com.quadeno.zing.list32bm.thrift.TValue value1 = new com.quadeno.zing.list32bm.thrift.TValue();
        value1.entries = v1;
        int key2 = 11;
        com.quadeno.zing.list32bm.thrift.TValue value2 = new com.quadeno.zing.list32bm.thrift.TValue();
        value2.entries = v2;
        cli.put(key1, value1, com.quadeno.zing.zcommon.thrift.PutPolicy.ADD_OR_UDP);
        cli.put(key2, value2, com.quadeno.zing.zcommon.thrift.PutPolicy.ADD_OR_UDP);

        // Each write is followed by a 200 ms pause before the values are read back.
        ZUtil.sleep(200);
        com.quadeno.zing.list32bm.thrift.TValue retV1 = cli.get(key1).value;
        com.quadeno.zing.list32bm.thrift.TValue retV2 = cli.get(key2).value;

        assert retV1.entries.equals(value1.entries);
        assert retV2.entries.equals(value2.entries);

        // The assertions after this call expect key1 to hold the union and key2 to stay unchanged,
        // so the result lands in the first key.
        cli.combinKeys(key1, key2, SetOp.C_OR);

        ZUtil.sleep(200);
        retV1 = cli.get(key1).value;
        retV2 = cli.get(key2).value;

        assert retV1.entries.equals(orValue);
        assert retV2.entries.equals(value2.entries);

        // With false, the intersection is expected only in the returned value, and key2's stored
        // list stays 5..14.
        com.quadeno.zing.list32bm.thrift.TValue retV = cli.syn_combinWithL32(key2, v1, SetOp.C_AND, false).value;
        ZUtil.sleep(200);
        retV2 = cli.get(key2).value;

        assert retV2.entries.equals(value2.entries);

        assert retV.entries.equals(andValue);

        // With true, the same intersection is also expected to be stored under key2.
        retV = cli.syn_combinWithL32(key2, v1, SetOp.C_AND, true).value;
        ZUtil.sleep(200);

        retV2 = cli.get(key2).value;

        assert retV2.entries.equals(andValue);

        assert retV.entries.equals(andValue);
    }

    /**
     * Same sequence as testList32bm, but with string keys "10" and "11" and the string-key
     * client's own TValue and SetOp types.
     */
    private static void testStrList32bm() {
        final String instName = "test";
        ZConfig.Instance.setProperty(StrList32bmClient.class, instName, "host", "127.0.0.1:9081", false);
        ZConfig.Instance.setProperty(StrList32bmClient.class, instName, "auth", "user:password", false);

        StrList32bmClient cli = new StrList32bmClient("test");

        List<Integer> v1 = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            v1.add(i);
        }
        List<Integer> v2 = new ArrayList<>();
        for (int i = 5; i < 15; ++i) {
            v2.add(i);
        }

        List<Integer> orValue = new ArrayList<>();
        for (int i = 0; i < 15; ++i) {
            orValue.add(i);
        }
        List<Integer> andValue = new ArrayList<>();
        for (int i = 5; i < 10; ++i) {
            andValue.add(i);
        }

        String key1 = "10";
        com.quadeno.zing.strlist32bm.thrift.TValue value1 = new com.quadeno.zing.strlist32bm.thrift.TValue();
        value1.entries = v1;
        String key2 = "11";
        com.quadeno.zing.strlist32bm.thrift.TValue value2 = new com.quadeno.zing.strlist32bm.thrift.TValue();
        value2.entries = v2;

        cli.put(key1, value1, com.quadeno.zing.zcommon.thrift.PutPolicy.ADD_OR_UDP);
        cli.put(key2, value2, com.quadeno.zing.zcommon.thrift.PutPolicy.ADD_OR_UDP);

        ZUtil.sleep(200);
        com.quadeno.zing.strlist32bm.thrift.TValue retV1 = cli.get(key1).value;
        com.quadeno.zing.strlist32bm.thrift.TValue retV2 = cli.get(key2).value;

        assert retV1.entries.equals(value1.entries);
        assert retV2.entries.equals(value2.entries);

        // As with the integer client, the OR result is expected in key1 while key2 keeps 5..14.
        cli.combinKeys(key1, key2, com.quadeno.zing.strlist32bm.thrift.SetOp.C_OR);

        ZUtil.sleep(200);
        retV1 = cli.get(key1).value;
        retV2 = cli.get(key2).value;

        assert retV1.entries.equals(orValue);
        assert retV2.entries.equals(value2.entries);

        com.quadeno.zing.strlist32bm.thrift.TValue retV = cli.syn_combinWithL32(key2, v1, com.quadeno.zing.strlist32bm.thrift.SetOp.C_AND, false).value;
        ZUtil.sleep(200);
        retV2 = cli.get(key2).value;

        assert retV2.entries.equals(value2.entries);

        assert retV.entries.equals(andValue);

        retV = cli.syn_combinWithL32(key2, v1, com.quadeno.zing.strlist32bm.thrift.SetOp.C_AND, true).value;
        ZUtil.sleep(200);

        retV2 = cli.get(key2).value;

        assert retV2.entries.equals(andValue);

        assert retV.entries.equals(andValue);
    }

    /**
     * Runs assorted checks: a null comparison, equality of two composite keys, binLoga around
     * powers of two, string-builder pool capacities, JVM and host details, and configuration
     * references; it ends in the looping timeTest.
     */
    static void testFirst() {
        String s1 = null;
        String s2 = null;

        boolean eq1 = s1 == s2;

        // Two keys built from equal parts are compared by hashCode, equals and compareTo; the
        // results stay in locals and are not printed.
        CompositeKey.Two<Class, Long> compKey1 = new CompositeKey.Two<>(ZPair.class, new Long(3));
        CompositeKey.Two<Class, Long> compKey2 = new CompositeKey.Two<>(ZPair.class, new Long(3));
        int hc1 = compKey1.hashCode();
        boolean eq2 = compKey1.equals(compKey2);
        int cmp = compKey1.compareTo(compKey2);

        int x = 6;

        System.out.println(x);

        System.out.println("bin loga of 0: " + ZUtil.binLoga(0));
        // For each i from 0 to 31, prints binLoga of 2^i and of 2^i + 1; at i = 31, 2^31 cast to
        // int becomes -2,147,483,648 and the next value -2,147,483,647.
        for (int i = 0; i < 32; i++) {
            long n = (long) Math.pow(2, i);
            System.out.println("bin loga of " + (int) n + ": " + ZUtil.binLoga((int) n));
            ++n;
            System.out.println("bin loga of " + (int) n + ": " + ZUtil.binLoga((int) n));

            System.out.println("--");
        }
        System.out.println("2^3 8");


        System.out.println("~~~~~ Turn1 ~~~~~");
        // Turn1 borrows sizes 1 to 524,288 (2^0 to 2^19) and prints the capacity of each builder
        // handed out; none are returned.
        for (int i = 0; i < 20; ++i) {
            int sz = 1 << (i);
            StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(sz);
            System.out.println("borrow " + sz + ", took " + sb.capacity());
        }
        System.out.println("~~~~~ Turn2 ~~~~~");
        // Turn2 asks for one more than each power of two, for example 9 at i = 3, to show how a
        // size just past a power is served.
        for (int i = 0; i < 20; ++i) {
            int sz = 1 << (i);
            ++sz;
            StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(sz);
            System.out.println("borrow " + sz + ", took " + sb.capacity());
        }
        System.out.println("~~~~~ Turn3 ~~~~~");
        for (int i = 0; i < 20; ++i) {
            int sz = 1 << (i);
            ++sz;
            // Turn3 first returns a builder of capacity 1 + 2^(i+2), for example 33 at i = 3, then
            // borrows 2^i + 1, so the printed capacity shows whether the returned builder is
            // handed back out.
            ZStringBuilderPool.Instance.returnObject(new StringBuilder(1 + (1 << (i + 2))));
            StringBuilder sb = ZStringBuilderPool.Instance.borrowObject(sz);
            System.out.println("borrow " + sz + ", took " + sb.capacity());
        }

        FenbeliaCorelib fenbeliaCorelib = new FenbeliaCorelib();

        System.out.println("JVM exe path: " + ZUtil.getJVMExePath());
        System.out.println("JVM run options: " + ZUtil.getJVMRunOptions());
        System.out.println("List ips: " + ZUtil.getListIps());

        ClassLoaderUtil.loadCommonLibs();

        // Each reference lookup has its own try, so a failing key prints its stack trace and the
        // next key is still tried.
        try {
            System.out.println(ZConfig.Instance.getBoolean("samplesection.ref2"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            System.out.println(ZConfig.Instance.getString("samplesection.ref1"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            System.out.println(ZConfig.Instance.getString("samplesection.ref3"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            System.out.println(ZConfig.Instance.getString("samplesection.ref4"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            System.out.println(ZConfig.Instance.getString("samplesection.ref5"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // timeTest loops until interrupted, so testFirst does not return on its own.
        timeTest();
    }

    /**
     * Runs only the string-list test, then prints "Exit."
     */
    public static void main(String[] args) {
        testStrList32bm();

        System.out.println("Exit.");
    }
}
