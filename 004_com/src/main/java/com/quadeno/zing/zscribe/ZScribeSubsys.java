/*
 * Turns log calls into TScribeRow records and hands them to a named producer-consumer queue, from
 * which worker threads send them through a ZScribeClient. Each log or multiLog call borrows rows
 * from ZScribeUtil and enqueues them on the queue named "zscribe@@" plus the instance name. It
 * then gives the rows back to the row pool before returning. The constructor registers that queue
 * once through setupQueue, wiring JobCb for single rows and MultiJobCb for batches to the same
 * client, with limits read from ZConfig. StatHandler looks the same queue up by name to render its
 * counters as HTML.
 */
package com.quadeno.zing.zscribe;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZErrorHelper;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.common.ZUtil;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.logger.object.LogJobV2;
import com.quadeno.zing.stats.CustomStats;
import com.quadeno.zing.zscribe.thrift.TScribeRow;
import com.quadeno.zing.zscribe.thrift.wrapper.ZScribeClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class ZScribeSubsys {

    public final static ZScribeSubsys Instance = new ZScribeSubsys("main");
    private final static Logger _Logger = ZLogger.getLogger(ZScribeSubsys.class);

    private final String _name;
    private final String _queueName;
    private final ZScribeClient _innerClient;

    public ZScribeSubsys(String name) {
        _name = name;
        // Both enqueue paths and StatHandler find the queue only by this name, so two instances
        // built with the same name address the same entry in MultiProdConsQueue.
        _queueName = "zscribe@@" + _name;
        _innerClient = new ZScribeClient(_name);
        // setupQueue must run after _innerClient is assigned, because the callbacks it installs
        // capture that client.
        setupQueue();
    }

    public ZScribeClient getInnerClient() {
        return _innerClient;
    }

    /**
     * Borrows a row holding the caller's list, enqueues it, then clears the fields and returns the
     * row to the pool. The result is enqueue's flag, or false if no row could be borrowed. This
     * List path and the LogJobV2 path that delegates to it are the only single-row paths that call
     * unsetFields. That matches BorrowLogRow(List), which attaches the list with setFields rather
     * than addToFields.
     */
    public boolean log(String category, List messageFields) {
        TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
        if (row == null) return false;
        boolean ret = __logRow(row);
        // Drop the caller's list from the row before the row goes back to the pool.
        row.unsetFields();
        ZScribeUtil.ReturnLogRow(row);
        return ret;
    }

    /**
     * Same flow as the List overload, but BorrowLogRow fills the row with addToFields, and the row
     * is returned without unsetFields.
     */
    public boolean log(String category, Collection messageFields) {
        TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
        if (row == null) return false;
        boolean ret = __logRow(row);
        ZScribeUtil.ReturnLogRow(row);
        return ret;
    }

    /**
     * The array is passed to ZScribeUtil as is; a null or failed borrow gives false without
     * touching the queue.
     */
    public boolean log(String category, Object... messageFields) {
        TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
        if (row == null) return false;
        boolean ret = __logRow(row);
        ZScribeUtil.ReturnLogRow(row);
        return ret;
    }

    public boolean log(String category, String... messageFields) {
        // The cast sends the call to the Object... overload; without it a String[] would match
        // this String... overload again and recurse.
        return log(category, (Object[]) messageFields);
    }

    public boolean log(String category, LogJobV2 logJobv2){
        // The converted list is freshly built per call, so it goes through the List overload and
        // its unsetFields step.
        List<Object> messageFields = convertTo(logJobv2);
        return log(category, messageFields);
    }

    /**
     * Builds the fixed 12-column layout of a LogJobV2 row. The add order is the column order in
     * the formatted message, so reordering these lines shifts every column after the change.
     */
    private List<Object> convertTo(LogJobV2 logJobv2) {
        List<Object> messageFields = new ArrayList<Object>(12);
        messageFields.add(logJobv2.getIp());
        messageFields.add(logJobv2.getSrcId());
        messageFields.add(logJobv2.getDesId());
        messageFields.add(logJobv2.getCommand());
        messageFields.add(logJobv2.getSubCommand());
        messageFields.add(logJobv2.getResult());
        messageFields.add(logJobv2.getStartTime());
        messageFields.add(logJobv2.getExecuteTime());
        messageFields.add(logJobv2.getParam());
        messageFields.add(logJobv2.getClientType());
        messageFields.add(logJobv2.getClientVersion());
        messageFields.add(logJobv2.getExtParam());
        return messageFields;
    }

    //<editor-fold defaultstate="collapsed" desc="Multiple log methods">
    public int multiLogListColl(String category, Collection<? extends List> messageFieldss) {
        // Batch form: borrows one row per entry, enqueues them all with a single multiEnqueue call
        // and returns its result; an empty input returns 0 without touching the queue. If any
        // borrow yields null, 0 is returned and nothing is enqueued. The finally block releases
        // every row borrowed so far, also on that early return or an exception, with unsetFields
        // because each row holds a caller's list.
        if (messageFieldss.isEmpty()) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(messageFieldss.size());
        try {
            for (List messageFields : messageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
                // A failed borrow aborts the whole batch, not just this entry; rows already
                // collected are still released by the finally block.
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogCollColl(String category, Collection<? extends Collection> messageFieldss) {
        // Same batch flow as multiLogListColl; rows filled from a Collection are released without
        // unsetFields, as in the single-row Collection overload.
        if (messageFieldss.isEmpty()) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(messageFieldss.size());
        try {
            for (Collection messageFields : messageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, false);
        }
    }

    public int multiLogLogJobV2Coll(String category, Collection<LogJobV2> logJobv2s) {
        // Each LogJobV2 becomes a fresh 12-field list through convertTo, so these rows are
        // released with unsetFields like the List batches.
        if (logJobv2s.isEmpty()) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(logJobv2s.size());
        try {
            for (LogJobV2 logJobV2 : logJobv2s) {
                List<Object> messageFields = convertTo(logJobV2);
                TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogListArr(String category, List... messageFieldss) {
        // Array form of multiLogListColl, with the same empty, null-borrow and release rules.
        if (messageFieldss.length == 0) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(messageFieldss.length);
        try {
            for (List messageFields : messageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogCollArr(String category, Collection... messageFieldss) {
        // Array form of multiLogCollColl; rows are released without unsetFields.
        if (messageFieldss.length == 0) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(messageFieldss.length);
        try {
            for (Collection messageFields : messageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, false);
        }
    }

    public int multiLogLogJobV2Arr(String category, LogJobV2... logJobv2s) {
        // Array form of multiLogLogJobV2Coll; rows are released with unsetFields.
        if (logJobv2s.length == 0) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(logJobv2s.length);
        try {
            for (LogJobV2 logJobV2 : logJobv2s) {
                List<Object> messageFields = convertTo(logJobV2);
                TScribeRow row = ZScribeUtil.BorrowLogRow(category, messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogCateListColl(Collection<ZPair<String, List>> cateMessageFieldss) {
        // Per-entry category: each pair gives the category first and the fields second, so one
        // batch can span several categories while still going through one multiEnqueue. Categories
        // are stored as given and standardized only when a log entry is built.
        if (cateMessageFieldss.isEmpty()) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(cateMessageFieldss.size());
        try {
            for (ZPair<String, List> cateMessageFields : cateMessageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(cateMessageFields.getFirst(), cateMessageFields.getSecond());
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogCateCollColl(Collection<ZPair<String, Collection>> cateMessageFieldss) {
        // Category-pair batch with Collection fields, released without unsetFields.
        if (cateMessageFieldss.isEmpty()) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(cateMessageFieldss.size());
        try {
            for (ZPair<String, Collection> cateMessageFields : cateMessageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(cateMessageFields.getFirst(), cateMessageFields.getSecond());
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, false);
        }
    }

    public int multiLogCateLogJobV2Coll(Collection<ZPair<String, LogJobV2>> cateLogJobv2s) {
        // Category-pair batch of LogJobV2 values, each converted by convertTo and released with
        // unsetFields.
        if (cateLogJobv2s.isEmpty()) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(cateLogJobv2s.size());
        try {
            for (ZPair<String, LogJobV2> cateLogJobv2 : cateLogJobv2s) {
                List<Object> messageFields = convertTo(cateLogJobv2.getSecond());
                TScribeRow row = ZScribeUtil.BorrowLogRow(cateLogJobv2.getFirst(), messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogCateListArr(ZPair<String, List>... cateMessageFieldss) {
        // Array form of multiLogCateListColl with the same rules.
        if (cateMessageFieldss.length == 0) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(cateMessageFieldss.length);
        try {
            for (ZPair<String, List> cateMessageFields : cateMessageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(cateMessageFields.getFirst(), cateMessageFields.getSecond());
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    public int multiLogCateCollArr(ZPair<String, Collection>... cateMessageFieldss) {
        // Array form of multiLogCateCollColl; rows are released without unsetFields.
        if (cateMessageFieldss.length == 0) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(cateMessageFieldss.length);
        try {
            for (ZPair<String, Collection> cateMessageFields : cateMessageFieldss) {
                TScribeRow row = ZScribeUtil.BorrowLogRow(cateMessageFields.getFirst(), cateMessageFields.getSecond());
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, false);
        }
    }

    public int multiLogCateLogJobV2Arr(ZPair<String, LogJobV2>... cateLogJobv2s) {
        // Array form of multiLogCateLogJobV2Coll; rows are released with unsetFields.
        if (cateLogJobv2s.length == 0) return 0;
        List<TScribeRow> rows = new ArrayList<TScribeRow>(cateLogJobv2s.length);
        try {
            for (ZPair<String, LogJobV2> cateLogJobv2 : cateLogJobv2s) {
                List<Object> messageFields = convertTo(cateLogJobv2.getSecond());
                TScribeRow row = ZScribeUtil.BorrowLogRow(cateLogJobv2.getFirst(), messageFields);
                if (row == null) return 0;
                rows.add(row);
            }
            return __logRows(rows);
        } finally {
            __returnLogRows(rows, true);
        }
    }

    /**
     * Gives borrowed rows back to the row pool. unsetFields must be true for rows that got their
     * fields through BorrowLogRow(List), which covers the List and LogJobV2 batches, and false for
     * the Collection ones. A null list is ignored.
     */
    private void __returnLogRows(List<TScribeRow> rows, boolean unsetFields) {
        if (rows == null) {
            return;
        }

        if (unsetFields) {
            for (TScribeRow row : rows) {
                row.unsetFields();
                ZScribeUtil.ReturnLogRow(row);
            }
        } else {
            for (TScribeRow row : rows) {
                ZScribeUtil.ReturnLogRow(row);
            }
        }
    }

    private int __logRows(List<TScribeRow> rows) {
        // The int is whatever multiEnqueue reports for the batch; every multiLog method passes it
        // straight to its caller.
        return MultiProdConsQueue.Instance.multiEnqueue(_queueName, rows);
    }

    private boolean __logRow(TScribeRow row) {
        return MultiProdConsQueue.Instance.enqueue(_queueName, row);
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Daemon operating on queue and jobs">
    public static class JobStructor implements IZStructor<TScribeRow> {

        /**
         * Element constructor for the queue: its rows come from TScribeRowFactory, the same pool
         * that JobCb and MultiJobCb return rows to after sending.
         */
        @Override
        public TScribeRow ctor() {
            return TScribeRowFactory.BorrowExless();
        }
    }

    /**
     * Sends one dequeued row and returns it to TScribeRowFactory before checking the result, so
     * the row is back in the pool on success and failure alike. An error code that
     * ZErrorHelper.isFail flags maps to JobResult.FAIL; otherwise perform returns null.
     */
    public static class JobCb implements ZQueueBase.IJobCallback<TScribeRow> {

        private static Logger _Log = ZLogger.getLogger(JobCb.class);
        private final ZScribeClient _client;

        public JobCb(ZScribeClient client) {
            _client = client;
        }

        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TScribeRow> sender, TScribeRow dat) {
            int er = _client.ow_LogRow(dat);
            TScribeRowFactory.Return(dat);
            if (ZErrorHelper.isFail(er)) {
                return ZQueueBase.JobResult.FAIL;
            }
            return null;
        }
    }

    /**
     * Batch counterpart of JobCb: one ow_LogRows call covers the whole list, every row is returned
     * to the pool afterwards, and that single error code decides the outcome for all rows.
     */
    public static class MultiJobCb implements ZQueueBase.IMultiJobCallback<TScribeRow> {

        // Single-entry result marking the whole batch as failed
        private final static List<ZPair<TScribeRow, ZQueueBase.JobResult>> FAIL_ALL;

        static {
            // Built once and made unmodifiable because every failing perform call hands out this
            // same list object.
            List<ZPair<TScribeRow, ZQueueBase.JobResult>> failAll = new LinkedList<ZPair<TScribeRow, ZQueueBase.JobResult>>();
            failAll.add(new ZPair<TScribeRow, ZQueueBase.JobResult>(null, ZQueueBase.JobResult.FAIL));
            FAIL_ALL = Collections.unmodifiableList(failAll);
        }
        private static Logger _Log = ZLogger.getLogger(MultiJobCb.class);
        private final ZScribeClient _client;

        public MultiJobCb(ZScribeClient client) {
            _client = client;
        }

        @Override
        public List<ZPair<TScribeRow, ZQueueBase.JobResult>> perform(ZQueueBase.Worker<TScribeRow> sender, List<TScribeRow> dats) {
            int er = _client.ow_LogRows(dats);
            for (TScribeRow row : dats) {
                TScribeRowFactory.Return(row);
            }
            if (ZErrorHelper.isFail(er)) {
                return FAIL_ALL;
            }
            return null;
        }
    }

    /**
     * Configures the queue only when addQueue returns a non-null queue; on null this instance sets
     * no callbacks or limits. Each limit is read under this class and the instance name, with
     * defaults of 1000000 for maxSize, 100 for numJobsAtime, 16 for numThreads and 3 for maxRedo.
     */
    private void setupQueue() {
        ProducerConsumerQueue<TScribeRow> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        if (queue != null) {
            // Both callbacks get this instance's client, so single rows and batches leave through
            // the same ZScribeClient.
            queue.setJobCallback(new JobCb(_innerClient));
            queue.setMultiJobCallback(new MultiJobCb(_innerClient));
            queue.setMaxSize(ZConfig.Instance.getLong(this.getClass(), _name, "maxSize", 1000000L));
            queue.setNumJobsAtime(ZConfig.Instance.getInt(this.getClass(), _name, "numJobsAtime", 100));
            queue.setNumThreads(ZConfig.Instance.getInt(this.getClass(), _name, "numThreads", 16));
            queue.setMaxRedo(ZConfig.Instance.getInt(this.getClass(), _name, "maxRedo", 3));
        }
    }
    //</editor-fold>

    public class StatHandler implements CustomStats.ICustomStatsHandler {

        /**
         * Appends the queue name, capacity, current size and the enqueued, done and failed counts
         * as HTML lines ending in <br/>. It is an inner class so it can reach this instance's
         * _queueName. It writes nothing when sb is null or no queue is registered under that name.
         */
        @Override
        public void prepareStatsContent(StringBuilder sb) {
            if (sb == null) {
                return;
            }
            ProducerConsumerQueue<TScribeRow> queue = MultiProdConsQueue.Instance.getQueue(_queueName);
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
