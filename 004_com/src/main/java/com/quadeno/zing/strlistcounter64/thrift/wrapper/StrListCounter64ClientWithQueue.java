/*
 * Wraps a StrListCounter64Client behind a named queue in the shared MultiProdConsQueue, so counter
 * updates are accepted at once and applied later by worker threads, with no results returned.
 * count and multiCount only enqueue TStrListCounter64Job objects and report how many the queue
 * took. JobCb applies one job as a one-way increase or decrease, chosen by the sign of its value.
 * MultiJobCb groups a batch by key into TCountsParam entries and sends them in one one-way
 * multi-count call. Both callbacks share the inner client made in the constructor, and the queue
 * limits come from ZConfig in setupQueue.
 */
package com.quadeno.zing.strlistcounter64.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strlistcounter64.thrift.TCountsParam;
import com.quadeno.zing.strlistcounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strlistcounter64.thrift.TStrListCounter64Job;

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
public class StrListCounter64ClientWithQueue {

    private final static Logger _Logger = ZLogger.getLogger(StrListCounter64ClientWithQueue.class);

    private final String _name;
    /**
     * The "strlistcounter64@@" prefix separates this queue from the by-date wrapper's queue of the
     * same name.
     */
    private final String _queueName;
    private StrListCounter64Client _innerClient;

    /**
     * The inner client must exist before setupQueue, since both callbacks are built around it.
     */
    public StrListCounter64ClientWithQueue(String name) {
        _name = name;
        _queueName = "strlistcounter64@@" + _name;
        _innerClient = new StrListCounter64Client(_name);
        setupQueue();
    }

    public String getName() {
        return _name;
    }

    public StrListCounter64Client getInnerClient() {
        return _innerClient;
    }

    public ZQueueBase.Stat getStat() {
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }

    /**
     * Returns true once the job is queued; the counter changes later, on a worker thread.
     */
    public boolean count(String key, long value, int counterIndex) {
        TStrListCounter64Job job = new TStrListCounter64Job(key, value, counterIndex);
        return __enqueueJob(job);
    }

    public boolean count(TStrListCounter64Job job) {
        return __enqueueJob(job);
    }

    /**
     * The result is the number of jobs the queue accepted, which can be fewer than jobs.size().
     */
    public int multiCount(List<TStrListCounter64Job> jobs) {
        return __multiEnqueueJobs(jobs);
    }

    /**
     * A rejected job is logged as a full queue and dropped; nothing retries it here.
     */
    private boolean __enqueueJob(TStrListCounter64Job job) {
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);
        if (!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }

    private int __multiEnqueueJobs(List<TStrListCounter64Job> jobs) {
        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);
        // Example: 5 jobs with 3 accepted returns 3 and logs a warning naming 5 jobs.
        if (ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }

    /**
     * Lets the queue construct empty TStrListCounter64Job instances.
     */
    public static class JobStructor implements IZStructor<TStrListCounter64Job> {

        @Override
        public TStrListCounter64Job ctor() {
            return new TStrListCounter64Job();
        }

    }

    public static class JobCb implements ZQueueBase.IJobCallback<TStrListCounter64Job> {

        private static Logger _Log = ZLogger.getLogger(JobCb.class);

        private final StrListCounter64Client _client;

        public JobCb(StrListCounter64Client client) {
            _client = client;
        }

        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TStrListCounter64Job> sender, TStrListCounter64Job job) {
            // Value -3 becomes ow_decrease with 3; zero and positive values go to ow_increase.
            if (job.value >= 0) {
                _client.ow_increase(job.getKey(), job.getValue(), job.getCounterIndex(), true);
            } else {
                _client.ow_decrease(job.getKey(), -1 * job.getValue(), job.getCounterIndex());
            }
            // Hinh nhu khong can tra ve gi cho producer
            // No thing to reply back to producer
            return null; 
        }
    }

    public static class MultiJobCb implements ZQueueBase.IMultiJobCallback<TStrListCounter64Job> {

        private static Logger _Log = ZLogger.getLogger(MultiJobCb.class);

        private final StrListCounter64Client _client;

        public MultiJobCb(StrListCounter64Client client) {
            _client = client;
        }

        @Override
        public List<ZPair<TStrListCounter64Job, ZQueueBase.JobResult>> perform(ZQueueBase.Worker<TStrListCounter64Job> sender, List<TStrListCounter64Job> jobs) {
            // Groups jobs by key alone. For example, (a,1,+2), (b,0,+1), (a,1,-1) become
            // a:[(1,2),(1,-1)] and b:[(0,1)], listed in first-seen key order.
            Map<String, TCountsParam> mapParams = new HashMap<>(jobs.size());
            List<TCountsParam> listParams = new ArrayList<>(jobs.size());

            //Gom key va TPairIndexValue vao mapParams de khong bi gop lap
            for (TStrListCounter64Job job : jobs) {
                String jobKey = job.getKey();
                TCountsParam aparam = mapParams.get(jobKey);
                if (aparam == null) {
                    aparam = new TCountsParam(jobKey, new ArrayList<>(1));
                    mapParams.put(jobKey, aparam);
                    listParams.add(aparam);
                }

                List<TPairIndexValue> listIndexValues = aparam.getIndexValues();

                listIndexValues.add(new TPairIndexValue(job.getCounterIndex(), job.getValue()));
            }
            // One one-way call sends every key's signed values together, so this path never calls
            // ow_decrease.
            _client.ow_multiCounts(listParams, true);
            // Hinh nhu khong can tra ve gi cho producer
            return null;
        }
    }

    

    private void setupQueue() {
        ProducerConsumerQueue<TStrListCounter64Job> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        // When addQueue returns null, no callbacks or limits are set on the queue.
        if (queue == null) return;
        queue.setJobCallback(new JobCb(_innerClient));
        queue.setMultiJobCallback(new MultiJobCb(_innerClient));

        // Settings are looked up per class and _name in ZConfig, with the literal defaults used
        // when absent.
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
