/*
 * Queues counter updates for a named strcounter64 service and applies them later on the queue's
 * worker threads. The constructor builds the inner client, then registers a queue under a derived
 * name in the process-wide MultiProdConsQueue. count and multiCount only enqueue jobs there, and
 * JobCb turns each dequeued job into an increase or decrease on that client. Queue settings come
 * from ZConfig, keyed by the wrapper name.
 */
package com.quadeno.zing.strcounter64.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strcounter64.thrift.TStrCounter64Job;

import java.util.List;

import org.apache.log4j.Logger;

/*
 * Wraps a strcounter64 client behind a producer-consumer queue; counts are enqueued
 * and applied by the queue's worker threads
 */

public class StrCounter64ClientWithQueue {

    private static final Logger _Logger = ZLogger.getLogger(StrCounter64ClientWithQueue.class);

    private final String _name;
    private final String _queueName;
    private StrCounter64Client _innerClient;

    public StrCounter64ClientWithQueue(String name) {

        _name = name;
        // The prefix keeps this queue apart from other queue kinds in the shared registry; two
        // wrappers given the same name address the same queue.
        _queueName = "strcounter64@@" + _name;
        _innerClient = new StrCounter64Client(_name);

        // Must run after _innerClient is assigned, because the job callback captures that client.
        setupQueue();
    }

    public String getName() {
        return _name;
    }

    public StrCounter64Client getInnerClient() {
        return _innerClient;
    }

    public ZQueueBase.Stat getStat() {
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }

    public boolean count(String key, long value) {
        TStrCounter64Job job = new TStrCounter64Job(key, value);
        return __enqueueJob(job);
    }

    public boolean count(TStrCounter64Job job) {
        return __enqueueJob(job);
    }

    public int multiCount(List<TStrCounter64Job> jobs) {

        return __multiEnqueueJobs(jobs);
    }

    ////////////////////////////////////////////////////////////////////////////
    private boolean __enqueueJob(TStrCounter64Job job) {

        // A false result means the job was not queued and will not be counted; it is logged and
        // passed back to the caller.
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);
        if (!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }

    private int __multiEnqueueJobs(List<TStrCounter64Job> jobs) {

        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);

        // ret is how many jobs the queue accepted; for example 10 jobs with 7 accepted returns 7
        // and logs one warning for the whole batch.
        if (ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////
    public static class JobStructor implements IZStructor<TStrCounter64Job> {

        @Override
        public TStrCounter64Job ctor() {
            return new TStrCounter64Job();
        }
    }

    public static class JobCb implements ZQueueBase.IJobCallback<TStrCounter64Job> {

        private static Logger _Log = ZLogger.getLogger(JobCb.class);
        private final StrCounter64Client _client;

        public JobCb(StrCounter64Client client) {
            _client = client;
        }

        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TStrCounter64Job> sender, TStrCounter64Job job) {
            // Zero and positive values increase the key, creating it if needed; a negative value
            // is negated first, so -5 becomes ow_decrease(key, 5).
            if (job.value >= 0) {
                _client.ow_increaseWithCreateKey(job.getKey(), job.getValue());
            } else {
                _client.ow_decrease(job.getKey(), -1L * job.getValue());
            }
            return null;
        }
    }

    private void setupQueue() {

        //Set the queue
        ProducerConsumerQueue<TStrCounter64Job> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        // When addQueue returns null, this instance sets no callback and applies no settings.
        if (queue != null) {
            queue.setJobCallback(new JobCb(_innerClient));

            // Each setting is read from ZConfig under this class and wrapper name, falling back to
            // maxSize 1000000, numJobsAtime 100, numThreads 16 and maxRedo 3.
            queue.setMaxSize(ZConfig.Instance.getLong(this.getClass(), _name, "maxSize", 1000000));
            queue.setNumJobsAtime(ZConfig.Instance.getInt(this.getClass(), _name, "numJobsAtime", 100));
            queue.setNumThreads(ZConfig.Instance.getInt(this.getClass(), _name, "numThreads", 16));
            queue.setMaxRedo(ZConfig.Instance.getInt(this.getClass(), _name, "maxRedo", 3));
        }
    }
}
