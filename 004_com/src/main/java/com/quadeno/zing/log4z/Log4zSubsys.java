/*
 * Turns log4j events, real-time category/message pairs and alerts into pooled TLoggingEvent rows
 * and hands them to a named queue in MultiProdConsQueue. Worker callbacks then send the rows
 * through a Log4zClient. Every logging method first checks the enable flag, which is read from
 * configuration in the constructor; when it is off, no client or queue is created and each logging
 * call returns false or 0. Rows are borrowed from Log4zUtil.TLoggingEventPool, enqueued and then
 * returned to the pool by the calling method, and the queue callbacks return the rows they receive
 * once the client call finishes. Alerts use the urgent enqueue path and all other methods use the
 * normal one, while StatHandler finds the same queue by name to print its counters.
 */
package com.quadeno.zing.log4z;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.log4z.thrift.LogLevel;
import com.quadeno.zing.log4z.thrift.TLoggingEvent;
import com.quadeno.zing.log4z.thrift.wrapper.Log4zClient;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.stats.CustomStats;
import com.quadeno.zing.zscribe.ZScribeUtil;
import com.quadeno.zing.zscribe.thrift.FormatRowOption;
import com.quadeno.zing.zscribe.thrift.TLogEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class Log4zSubsys {

    public final static Log4zSubsys Instance = new Log4zSubsys("main");

    private static final Logger _Logger = ZLogger.getLogger(Log4zSubsys.class);
    private final String _name;
    private final String _queueName;
    private final Log4zClient _innerClient;
    private final boolean _enable;

    public Log4zSubsys(String name) {
        _name = name;
        // The queue is registered and looked up in MultiProdConsQueue by this name, so each
        // subsystem name gets its own queue; for example, "main" gives "log4z@@main".
        _queueName = "log4z@@" + _name;
        // Read with true as the fallback. The flag is final, so it is fixed for the life of the
        // instance.
        _enable = ZConfig.Instance.getBoolean(getClass(), _name, "enable", true);

        if (_enable) {
            // The client must exist before setupQueue runs, because setupQueue passes it to both
            // job callbacks.
            _innerClient = new Log4zClient(_name);
            setupQueue();
        } else {
            _innerClient = null;
        }
    }

    /**
     * Returns null when the subsystem is disabled.
     */
    public Log4zClient getInnerClient() {
        return _innerClient;
    }

    /**
     * Converts a log4j event into a pooled row, enqueues it on the normal path and gives the row
     * back to the pool before returning. The result is the enqueue outcome, or false when the
     * subsystem is disabled or no row was produced.
     */
    public boolean log(LoggingEvent le) {
        if (!_enable) {
            return false;
        }

        TLoggingEvent row = Log4zUtil.borrowLoggingEvent(le);
        if (row == null) {
            return false;
        }

        boolean ret = __logRow(row, false);
        // The row goes back to the pool whatever the enqueue result, so this method never keeps
        // it.
        Log4zUtil.TLoggingEventPool.returnObject(row);
        return ret;
    }

    /**
     * Same flow as log, but the row is an RT_LOG entry built from a bare category and message,
     * with no timestamp or level set.
     */
    public boolean rtlog(String category, String message) {
        if (!_enable) {
            return false;
        }

        TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(category, message);
        if (row == null) {
            return false;
        }

        boolean ret = __logRow(row, false);
        Log4zUtil.TLoggingEventPool.returnObject(row);
        return ret;
    }

    /**
     * Formats the fields into one message through ZScribeUtil, logs the entry's category and
     * message via rtlog, then hands the entry back with ReturnLogEntry.
     */
    public boolean rtlogAsScribe(String category, Object... messageFields) {
        if (!_enable) {
            return false;
        }

        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(FormatRowOption.FIELDS, category, messageFields);
        boolean ret = rtlog(alogEntry.category, alogEntry.message);
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }

    /**
     * Collection form of the method above, with the same flow.
     */
    public boolean rtlogAsScribe(String category, Collection messageFields) {
        if (!_enable) {
            return false;
        }

        TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(FormatRowOption.FIELDS, category, messageFields);
        boolean ret = rtlog(alogEntry.category, alogEntry.message);
        ZScribeUtil.ReturnLogEntry(alogEntry);
        return ret;
    }

    /**
     * Alerts carry a level and an event name, and they are the only rows sent on the urgent
     * enqueue path.
     */
    public boolean alert(String category, LogLevel level, String eventName, String message) {
        if (!_enable) {
            return false;
        }

        TLoggingEvent row = Log4zUtil.borrowAlertLoggingEvent(category, level, eventName, message);
        if (row == null) {
            return false;
        }

        boolean ret = __logRow(row, true);
        Log4zUtil.TLoggingEventPool.returnObject(row);
        return ret;
    }

    /**
     * Builds one RT_LOG row per message and enqueues them all in one multiEnqueue call. It returns
     * that call's int result, or 0 when the subsystem is disabled, the collection is empty or any
     * row is null.
     */
    public int multiRTLog(String category, Collection<String> messages) {
        if (!_enable || messages.isEmpty()) {
            return 0;
        }

        List<TLoggingEvent> rows = new ArrayList<TLoggingEvent>(messages.size());
        try {
            for (String message : messages) {
                TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(category, message);
                // Returning here still runs the finally block, which gives back the rows borrowed
                // so far, so a partial batch is never enqueued.
                if (row == null) {
                    return 0;
                }

                rows.add(row);
            }

            return __logRows(rows, false);

        } finally {
            // Runs on every exit, success included, so each row borrowed above goes back to the
            // pool.
            __returnLogRows(rows);
        }
    }

    /**
     * Array form: each collection of fields becomes one scribe-formatted message under the shared
     * category and then one RT_LOG row, and the batch is enqueued together.
     */
    public int multiRTLogAsScribeCollArr(String category, Collection... messageFieldss) {
        if (!_enable || messageFieldss.length == 0) {
            return 0;
        }

        List<TLoggingEvent> rows = new ArrayList<TLoggingEvent>(messageFieldss.length);
        try {
            for (Collection messageFields : messageFieldss) {
                TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(FormatRowOption.FIELDS, category, messageFields);
                // The inner finally returns the scribe entry even when a null row makes the method
                // return 0.
                try {
                    TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(category, alogEntry.message);
                    if (row == null) {
                        return 0;
                    }

                    rows.add(row);

                } finally {
                    ZScribeUtil.ReturnLogEntry(alogEntry);
                }
            }

            return __logRows(rows, false);

        } finally {
            __returnLogRows(rows);
        }
    }

    /**
     * Same as the array form, but takes a collection of field collections.
     */
    public int multiRTLogAsScribeCollColl(String category, Collection<? extends Collection> messageFieldss) {
        if (!_enable || messageFieldss.isEmpty()) {
            return 0;
        }

        List<TLoggingEvent> rows = new ArrayList<TLoggingEvent>(messageFieldss.size());
        try {
            for (Collection messageFields : messageFieldss) {
                TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(FormatRowOption.FIELDS, category, messageFields);
                try {
                    TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(category, alogEntry.message);
                    if (row == null) {
                        return 0;
                    }

                    rows.add(row);

                } finally {
                    ZScribeUtil.ReturnLogEntry(alogEntry);
                }
            }

            return __logRows(rows, false);

        } finally {
            __returnLogRows(rows);
        }
    }

    /**
     * Each pair supplies its own category (first) and message (second), so one batch can mix
     * categories.
     */
    public int multiRTLog(Collection<ZPair<String, String>> cateMessages) {
        if (!_enable || cateMessages.isEmpty()) {
            return 0;
        }

        List<TLoggingEvent> rows = new ArrayList<TLoggingEvent>(cateMessages.size());
        try {
            for (ZPair<String, String> cateMessage : cateMessages) {
                TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(cateMessage.getFirst(), cateMessage.getSecond());
                if (row == null) {
                    return 0;
                }

                rows.add(row);
            }

            return __logRows(rows, false);

        } finally {
            __returnLogRows(rows);
        }
    }

    /**
     * Takes pairs of category and field collection; the category is used both to format the scribe
     * entry and as the row's logger.
     */
    public int multiRTLogAsScribeCateCollArr(ZPair<String, Collection>... cateMessageFieldss) {
        if (!_enable || cateMessageFieldss.length == 0) {
            return 0;
        }

        List<TLoggingEvent> rows = new ArrayList<TLoggingEvent>(cateMessageFieldss.length);
        try {
            for (ZPair<String, Collection> cateMessageFields : cateMessageFieldss) {
                TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(FormatRowOption.FIELDS, cateMessageFields.getFirst(), cateMessageFields.getSecond());
                try {
                    TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(cateMessageFields.getFirst(), alogEntry.message);
                    if (row == null) {
                        return 0;
                    }

                    rows.add(row);

                } finally {
                    ZScribeUtil.ReturnLogEntry(alogEntry);
                }
            }

            return __logRows(rows, false);

        } finally {
            __returnLogRows(rows);
        }
    }

    /**
     * Collection form of the pair-array method, with the same flow and return values.
     */
    public int multiRTLogAsScribeCateCollColl(Collection<ZPair<String, Collection>> cateMessageFieldss) {
        if (!_enable || cateMessageFieldss.isEmpty()) {
            return 0;
        }

        List<TLoggingEvent> rows = new ArrayList<TLoggingEvent>(cateMessageFieldss.size());
        try {
            for (ZPair<String, Collection> cateMessageFields : cateMessageFieldss) {
                TLogEntry alogEntry = ZScribeUtil.BorrowLogEntry(FormatRowOption.FIELDS, cateMessageFields.getFirst(), cateMessageFields.getSecond());
                try {
                    TLoggingEvent row = Log4zUtil.borrowRtLoggingEvent(cateMessageFields.getFirst(), alogEntry.message);
                    if (row == null) {
                        return 0;
                    }

                    rows.add(row);

                } finally {
                    ZScribeUtil.ReturnLogEntry(alogEntry);
                }
            }

            return __logRows(rows, false);

        } finally {
            __returnLogRows(rows);
        }
    }

    /**
     * Accepts a null list; each row in a non-null list goes back to TLoggingEventPool.
     */
    private void __returnLogRows(List<TLoggingEvent> rows) {
        if (rows == null) {
            return;
        }

        for (TLoggingEvent row : rows) {
            Log4zUtil.TLoggingEventPool.returnObject(row);
        }
    }

    /**
     * Returns the int result of the multi-enqueue on this subsystem's queue; urgent selects
     * multiEnqueueUrgent.
     */
    private int __logRows(List<TLoggingEvent> rows, boolean urgent) {
        if (urgent) {
            return MultiProdConsQueue.Instance.multiEnqueueUrgent(_queueName, rows);
        } else {
            return MultiProdConsQueue.Instance.multiEnqueue(_queueName, rows);
        }
    }

    /**
     * Returns the result of the single enqueue on this subsystem's queue; urgent selects
     * enqueueUrgent.
     */
    private boolean __logRow(TLoggingEvent row, boolean urgent) {
        if (urgent) {
            return MultiProdConsQueue.Instance.enqueueUrgent(_queueName, row);
        } else {
            return MultiProdConsQueue.Instance.enqueue(_queueName, row);
        }
    }

    /**
     * Supplies queue job objects by borrowing from the same pool the logging methods use.
     */
    public static class JobStructor implements IZStructor<TLoggingEvent> {

        public TLoggingEvent ctor() {
            return Log4zUtil.TLoggingEventPool.borrowObject();
        }
    }

    /**
     * Single-job callback: sends one row with ow_put and then returns the row to the pool whatever
     * the outcome. It reports FAIL when ZErrorHelper.isFail judges the code a failure, and null
     * otherwise.
     */
    public static class JobCb implements ZQueueBase.IJobCallback<TLoggingEvent> {

        private static Logger _Log = ZLogger.getLogger(JobCb.class);
        private final Log4zClient _client;

        public JobCb(Log4zClient client) {
            assert client != null;
            _client = client;
        }

        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TLoggingEvent> sender, TLoggingEvent dat) {
            int er = _client.ow_put(dat);
            Log4zUtil.TLoggingEventPool.returnObject(dat);

            if (ZErrorHelper.isFail(er)) {
                return ZQueueBase.JobResult.FAIL;
            } else {
                return null;
            }
        }
    }

    public static class MultiJobCb implements ZQueueBase.IMultiJobCallback<TLoggingEvent> {

        /**
         * A single pair of a null event and FAIL, built once in the static block and made
         * unmodifiable, so every failing batch can return the same list.
         */
        private static final List<ZPair<TLoggingEvent, ZQueueBase.JobResult>> FAIL_ALL;

        static {
            List<ZPair<TLoggingEvent, ZQueueBase.JobResult>> failAll = new LinkedList<ZPair<TLoggingEvent, ZQueueBase.JobResult>>();
            failAll.add(new ZPair<TLoggingEvent, ZQueueBase.JobResult>(null, ZQueueBase.JobResult.FAIL));
            FAIL_ALL = Collections.unmodifiableList(failAll);
        }
        private static Logger _Log = ZLogger.getLogger(MultiJobCb.class);

        private final Log4zClient _client;

        public MultiJobCb(Log4zClient client) {
            assert client != null;
            _client = client;
        }

        /**
         * Sends the whole batch in one ow_multiPut call and returns every row to the pool before
         * checking the code. It answers FAIL_ALL on failure and null otherwise.
         */
        public List<ZPair<TLoggingEvent, ZQueueBase.JobResult>> perform(ZQueueBase.Worker<TLoggingEvent> sender, List<TLoggingEvent> dats) {
            int er = _client.ow_multiPut(dats);
            for (TLoggingEvent le : dats) {
                Log4zUtil.TLoggingEventPool.returnObject(le);
            }

            if (ZErrorHelper.isFail(er)) {
                return FAIL_ALL;
            } else {
                return null;
            }
        }
    }

    /**
     * Registers the named queue with a JobStructor. When addQueue returns a queue, it wires both
     * callbacks to the client and applies the configured limits; a null result leaves the settings
     * unapplied.
     */
    private void setupQueue() {
        ProducerConsumerQueue<TLoggingEvent> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());

        if (queue != null) {
            assert _innerClient != null;
            queue.setJobCallback(new JobCb(_innerClient));
            queue.setMultiJobCallback(new MultiJobCb(_innerClient));

            // Fallbacks when nothing is configured: maxSize 1,000,000, numJobsAtime 100,
            // numThreads 16 and maxRedo 3.
            queue.setMaxSize(ZConfig.Instance.getLong(getClass(), _name, "maxSize", 1000000L));
            queue.setNumJobsAtime(ZConfig.Instance.getInt(getClass(), _name, "numJobsAtime", 100));
            queue.setNumThreads(ZConfig.Instance.getInt(getClass(), _name, "numThreads", 16));
            queue.setMaxRedo(ZConfig.Instance.getInt(getClass(), _name, "maxRedo", 3));
        }
    }

    /**
     * A non-static inner class, so it reads the enclosing instance's queue name. It appends an
     * HTML fragment with the queue's capacity, size and job counters, and appends nothing when sb
     * is null or the queue is not registered.
     */
    public class StatHandler implements CustomStats.ICustomStatsHandler {

        public void prepareStatsContent(StringBuilder sb) {
            if (sb == null) {
                return;
            }

            ProducerConsumerQueue<TLoggingEvent> queue = MultiProdConsQueue.Instance.getQueue(_queueName);
            if (queue == null) {
                return;
            }

            ZUtil.sbExpandMore(sb, 512);
            sb.append("Queue name: <b>").append(_queueName).append("</b><br/>");
            sb.append("Queue capacity: ").append(ZUtil.formatNum(queue.getMaxSize())).append("<br/>");
            sb.append("Queue size: ").append(ZUtil.formatNum(queue.size())).append("<br/>");
            sb.append("Number of enqueued jobs: ").append(ZUtil.formatNum(queue.getStat().nJob())).append("<br/>");
            sb.append("Number of done jobs: ").append(ZUtil.formatNum(queue.getStat().nJobDone())).append("<br/>");
            sb.append("Number of fail jobs: ").append(ZUtil.formatNum(queue.getStat().nJobFail())).append("<br/>");
        }
    }
}
