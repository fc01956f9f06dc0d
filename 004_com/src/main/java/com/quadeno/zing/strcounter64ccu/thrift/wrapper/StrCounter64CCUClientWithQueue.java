/*
 * Buffers counter changes for a named strcounter64ccu service in a queue and lets worker threads
 * apply them to the service. Building the wrapper creates the inner client and then registers a
 * queue named after the wrapper in the shared MultiProdConsQueue registry. Callers only enqueue,
 * singly or in batches, while JobCb applies each job as an increase or a decrease. Limits and
 * thread counts for the queue are read from ZConfig for this wrapper name.
 */
package com.quadeno.zing.strcounter64ccu.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strcounter64ccu.thrift.TStrCounter64CCUJob;

import java.util.List;

import org.apache.log4j.Logger;

/*
 * Wraps a strcounter64ccu client behind a producer-consumer queue; counts are enqueued
 * and applied by the queue's worker threads
 */

public class StrCounter64CCUClientWithQueue {

    private static final Logger _Logger = ZLogger.getLogger(StrCounter64CCUClientWithQueue.class);

    private final String _name;
    private final String _queueName;
    private StrCounter64CCUClient _innerClient;

    public StrCounter64CCUClientWithQueue(String name) {

        _name = name;
        // Name prefix separating this queue kind in the process-wide registry; wrappers sharing a
        // name share one queue.
        _queueName = "strcounter64ccu@@" + _name;
        _innerClient = new StrCounter64CCUClient(_name);

        // Order matters: setupQueue hands _innerClient to the callback, so the client must already
        // exist.
        setupQueue();
    }

    public String getName() {
        return _name;
    }

    public StrCounter64CCUClient getInnerClient() {
        return _innerClient;
    }

    public ZQueueBase.Stat getStat() {
        // Looks the queue up by name on each call rather than holding a reference.
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }

    public boolean count(String key, long value) {
        TStrCounter64CCUJob job = new TStrCounter64CCUJob(key, value);
        return __enqueueJob(job);
    }

    public boolean count(TStrCounter64CCUJob job) {
        return __enqueueJob(job);
    }

    public int multiCount(List<TStrCounter64CCUJob> jobs) {

        return __multiEnqueueJobs(jobs);
    }

    ////////////////////////////////////////////////////////////////////////////
    private boolean __enqueueJob(TStrCounter64CCUJob job) {

        // On false the job is dropped from this path; a warning is logged and the caller gets
        // false.
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);
        if (!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }

    private int __multiEnqueueJobs(List<TStrCounter64CCUJob> jobs) {

        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);

        // Partial acceptance is reported once per batch, not per job; with 5 jobs and 3 accepted
        // the method returns 3 and logs one warning.
        if (ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////
    public static class JobStructor implements IZStructor<TStrCounter64CCUJob> {

        @Override
        public TStrCounter64CCUJob ctor() {
            return new TStrCounter64CCUJob();
        }
    }

    public static class JobCb implements ZQueueBase.IJobCallback<TStrCounter64CCUJob> {

        private static Logger _Log = ZLogger.getLogger(JobCb.class);
        private final StrCounter64CCUClient _client;

        public JobCb(StrCounter64CCUClient client) {
            _client = client;
        }

        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TStrCounter64CCUJob> sender, TStrCounter64CCUJob job) {
            // Sign picks the operation: value 0 or more increases with key creation, while a
            // negative value is flipped, so -8 calls ow_decrease(key, 8).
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
        ProducerConsumerQueue<TStrCounter64CCUJob> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        // A null queue from addQueue leaves the callback and settings unset by this instance.
        if (queue != null) {
            queue.setJobCallback(new JobCb(_innerClient));

            // Config lookups use this class and the wrapper name; absent keys default to maxSize
            // 1000000, numJobsAtime 100, numThreads 16 and maxRedo 3.
            queue.setMaxSize(ZConfig.Instance.getLong(this.getClass(), _name, "maxSize", 1000000));
            queue.setNumJobsAtime(ZConfig.Instance.getInt(this.getClass(), _name, "numJobsAtime", 100));
            queue.setNumThreads(ZConfig.Instance.getInt(this.getClass(), _name, "numThreads", 16));
            queue.setMaxRedo(ZConfig.Instance.getInt(this.getClass(), _name, "maxRedo", 3));
        }
    }
}
