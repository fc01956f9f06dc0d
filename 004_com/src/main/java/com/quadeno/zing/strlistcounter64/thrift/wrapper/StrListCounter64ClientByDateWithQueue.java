/*
 * Wraps a StrListCounter64Client behind a named queue in the shared MultiProdConsQueue, so
 * date-bucketed counter updates are accepted at once and applied later by worker threads, with
 * their results discarded. Producers call count or multiCount, which only enqueue
 * TStrListCounter64ByDateJob objects and report whether the queue took them. The JobCb and
 * MultiJobCb callbacks registered in setupQueue are the consumers. The single-job path picks a
 * one-way increase or decrease by the sign of the value. The batch path groups jobs by key and by
 * the month/week/day/hour flags into one one-way multi-count call. Both callbacks share the one
 * inner client created in the constructor.
 */
package com.quadeno.zing.strlistcounter64.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlistcounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strlistcounter64.thrift.TStrListCounter64ByDateJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Client thrift duoc boc lop cache de xu ly bulk. Cho cac truong hop cap nhat
 * cac sai so chinh xac khong quan trong qua, se xin increase/decrease roi bo qua
 * Cac API se bo qua ket qua tra ve
 *
 */
public class StrListCounter64ClientByDateWithQueue {

    private final static Logger _Logger = ZLogger.getLogger(StrListCounter64ClientByDateWithQueue.class);

    private final String _name;
    /**
     * Registry key in MultiProdConsQueue; the "strlistcounter64bydate@@" prefix keeps it apart
     * from the plain wrapper's queue for the same name.
     */
    private final String _queueName;
    private StrListCounter64Client _innerClient;

    /**
     * The inner client is built before setupQueue because the callbacks registered there capture
     * it.
     */
    public StrListCounter64ClientByDateWithQueue(String name) {
        _name = name;
        _queueName = "strlistcounter64bydate@@" + _name;
        _innerClient = new StrListCounter64Client(_name);
        setupQueue();
    }

    public String getName() {
        return _name;
    }

    public StrListCounter64Client getInnerClient() {
        return _innerClient;
    }

    /**
     * Looks the queue up by name on every call instead of holding a reference.
     */
    public ZQueueBase.Stat getStat() {
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }

    /**
     * Returns as soon as the job is enqueued, not when the counter is updated; a negative value is
     * later applied as a decrease by its magnitude.
     */
    public boolean count(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour, long value, int counterIndex) {
        TStrListCounter64ByDateJob job = new TStrListCounter64ByDateJob(key, cntMonth, cntWeek, cntDay, cntHour, value, counterIndex);
        return __enqueueJob(job);
    }

    public boolean count(TStrListCounter64ByDateJob job) {
        return __enqueueJob(job);
    }

    /**
     * Returns how many jobs the queue accepted, not how many were applied to the counters.
     */
    public int multiCount(List<TStrListCounter64ByDateJob> jobs) {
        return __multiEnqueueJobs(jobs);
    }

    /**
     * A rejected job is only logged and dropped; the false return is the caller's only signal.
     */
    private boolean __enqueueJob(TStrListCounter64ByDateJob job) {
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);
        if (!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }

    private int __multiEnqueueJobs(List<TStrListCounter64ByDateJob> jobs) {
        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);
        // Example: 10 jobs with 7 accepted returns 7 and logs one warning, which quotes the
        // requested count of 10.
        if (ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }

    /**
     * Factory handed to addQueue so the queue can create empty job instances.
     */
    public static class JobStructor implements IZStructor<TStrListCounter64ByDateJob> {

        @Override
        public TStrListCounter64ByDateJob ctor() {
            return new TStrListCounter64ByDateJob();
        }

    }

    public static class JobCb implements ZQueueBase.IJobCallback<TStrListCounter64ByDateJob> {

        private static Logger _Log = ZLogger.getLogger(JobCb.class);

        private final StrListCounter64Client _client;

        public JobCb(StrListCounter64Client client) {
            _client = client;
        }

        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TStrListCounter64ByDateJob> sender, TStrListCounter64ByDateJob job) {
            // Reads the public field directly; value -5 calls ow_decreaseByDate with 5, while 0
            // takes the increase branch.
            if (job.value >= 0) {
                _client.ow_increaseByDate(job.getKey(), job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour(), job.getValue(), job.getCounterIndex(), true);
            } else {
                _client.ow_decreaseByDate(job.getKey(), job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour(), -1 * job.getValue(), job.getCounterIndex());
            }
            return null; //No thing to reply back to producer
        }
    }

    public static class MultiJobCb implements ZQueueBase.IMultiJobCallback<TStrListCounter64ByDateJob> {

        private static Logger _Log = ZLogger.getLogger(MultiJobCb.class);

        private final StrListCounter64Client _client;

        public MultiJobCb(StrListCounter64Client client) {
            _client = client;
        }

        /**
         * Appends one digit per flag to the key: "abc" with month and day set gives "abc1010". The
         * suffix always has four characters, so different key and flag combinations cannot produce
         * the same string.
         */
        private String buildKeyWithDate(String jobKey, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour) {
            return "" + jobKey + (cntMonth ? "1" : "0") + (cntWeek ? "1" : "0") + (cntDay ? "1" : "0") + (cntHour ? "1" : "0");
        }

        @Override
        public List<ZPair<TStrListCounter64ByDateJob, ZQueueBase.JobResult>> perform(ZQueueBase.Worker<TStrListCounter64ByDateJob> sender, List<TStrListCounter64ByDateJob> jobs) {
            // mapParams finds the group for a key plus its flags, and listParams keeps the groups
            // in first-seen order for the single batched call.
            Map<String, StrListCounter64Client.TupleKeyTimeIndexValues> mapParams = new HashMap<>(jobs.size());
            List<StrListCounter64Client.TupleKeyTimeIndexValues> listParams = new ArrayList<>(jobs.size());

            //Gom key va TPairIndexValue vao mapParams de khong bi gop lap
            for (TStrListCounter64ByDateJob job : jobs) {
                String jobKey = job.getKey();
                String mapParamsKey = buildKeyWithDate(jobKey, job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour());
                StrListCounter64Client.TupleKeyTimeIndexValues aparam = mapParams.get(mapParamsKey);
                if (aparam == null) {
                    // The same key with different flags gets a separate group, because the flags
                    // are part of the map key.
                    aparam = new StrListCounter64Client.TupleKeyTimeIndexValues(jobKey, job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour(), new ArrayList<>(1));
                    mapParams.put(mapParamsKey, aparam);
                    listParams.add(aparam);
                }

                // Values keep their sign and are appended in job order; two jobs with the same
                // key, flags and counter index give two pairs, not one summed pair.
                aparam.indexValues.add(new TPairIndexValue(job.getCounterIndex(), job.getValue()));
            }
            // One one-way call covers the whole batch with signed values, unlike JobCb, which
            // splits work into increase and decrease calls.
            _client.ow_multiCountsByDate(listParams, true);
            
            // Hinh nhu khong can tra ve gi cho producer
            return null;
        }
    }

    

    private void setupQueue() {
        ProducerConsumerQueue<TStrListCounter64ByDateJob> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        // When addQueue returns null, the method returns before any callback or setting is
        // applied.
        if (queue == null) return;
        queue.setJobCallback(new JobCb(_innerClient));
        queue.setMultiJobCallback(new MultiJobCb(_innerClient));

        queue.getStat().nJob();

        // Each setting is read from ZConfig under this class and _name and falls back to the
        // literal default, here 1,000,000.
        queue.setMaxSize(
                ZConfig.Instance.getLong(
                        getClass(), _name,
                        "maxSize",
                        1000 * 1000 //1M
                )
        );

        queue.setNumJobsAtime(
                ZConfig.Instance.getInt(
                        getClass(), _name,
                        "numJobsAtime",
                        100
                )
        );

        queue.setNumThreads(
                ZConfig.Instance.getInt(
                        getClass(), _name,
                        "numThreads",
                        16
                )
        );

        queue.setMaxRedo(
                ZConfig.Instance.getInt(
                        getClass(), _name,
                        "maxRedo",
                        3
                )
        );
    }
}
