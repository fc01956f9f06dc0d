/*
 * Puts counter updates of key and value into a named in-process queue, and queue worker threads
 * apply them through an inner Counter64Client. The constructor creates the client and then
 * registers the queue, setting its callback and limits from ZConfig. count and multiCount only
 * enqueue, so their results report whether a job was queued, not whether the update was applied.
 */
package com.quadeno.zing.counter64.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.counter64.thrift.TCounter64Job;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;

import java.util.List;

import org.apache.log4j.Logger;

public class Counter64ClientWithQueue {

    private static final Logger _Logger = ZLogger.getLogger(Counter64ClientWithQueue.class);
    //State of Client with Queue
    private final String _name;
    private final String _queueName;
    private Counter64Client _innerClient = null;

    public Counter64ClientWithQueue(String name) {
        _name = name;
        // The queue name comes from the client name, so two wrappers with the same name use the
        // same queue name.
        _queueName = "counter64@@" + _name;
        _innerClient = new Counter64Client(_name);
        setupQueue();
    }

    public String getName() {
        return _name;
    }

    public Counter64Client getInnerClient() {
        return _innerClient;
    }

    public ZQueueBase.Stat getStat() {
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }

    /**
     * Returns false when the queue rejects the job, and that case is logged as a full queue.
     */
    public boolean count(long key, long value) {
        TCounter64Job job = new TCounter64Job(key, value);

        return __enqueueJob(job);
    }

    public boolean count(TCounter64Job job) {
        return __enqueueJob(job);
    }

    public int multiCount(List<TCounter64Job> jobs) {
        return __multiEnqueueJobs(jobs);
    }

    private boolean __enqueueJob(TCounter64Job job) {
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);
        if(!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }

    /**
     * Returns the number of jobs accepted, which can be less than jobs.size(). A shortfall is
     * logged but not otherwise reported.
     */
    private int __multiEnqueueJobs(List<TCounter64Job> jobs) {
        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);
        if(ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }

    /**
     * Supplies blank TCounter64Job instances to the queue through the ctor hook.
     */
    public static class JobStructor implements IZStructor<TCounter64Job> {

        @Override
        public TCounter64Job ctor() {
            return new TCounter64Job();
        }
    }

    /**
     * Runs on queue worker threads and turns each job into a call on the client passed in.
     */
    public static class JobCb implements ZQueueBase.IJobCallback<TCounter64Job> {

        private static Logger _Log = ZLogger.getLogger(Counter64ClientWithQueue.JobCb.class);
        private final Counter64Client _client;

        public JobCb(Counter64Client client) {
            _client = client;
        }

        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TCounter64Job> compProj, TCounter64Job job) {
            // a negative value is applied as a decrease by its magnitude
            if(job.value >= 0) {
                // A value of zero takes this increase path, while a value of -5, for example,
                // becomes a decrease of 5.
                _client.ow_increaseWithCreateKey(job.getKey(), job.getValue());
            }
            else {
                _client.ow_decrease(job.getKey(), -1 * job.getValue());
            }
            // No JobResult is produced for any job.
            return null;
        }
    }

    /**
     * Called from the constructor after _innerClient is set, because the callback captures that
     * client. Settings are read for this class and name, with defaults of 1,000,000 for maxSize,
     * 100 for numJobsAtime, 16 for numThreads and 3 for maxRedo. If addQueue returns null, nothing
     * is configured.
     */
    private void setupQueue() {
        ProducerConsumerQueue<TCounter64Job> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        if(queue != null) {
            queue.setJobCallback(new Counter64ClientWithQueue.JobCb(_innerClient));
            queue.setMaxSize(
                    ZConfig.Instance.getLong(this.getClass(), _name, "maxSize", 1000 * 1000)
            );
            queue.setNumJobsAtime(
                    ZConfig.Instance.getInt(this.getClass(), _name, "numJobsAtime", 100)
            );
            queue.setNumThreads(
                    ZConfig.Instance.getInt(this.getClass(), _name, "numThreads", 16)
            );
            queue.setMaxRedo(
                    ZConfig.Instance.getInt(this.getClass(), _name, "maxRedo", 3)
            );
        }
    }
}
