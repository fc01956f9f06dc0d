/*
 * Turns by-date counter updates into jobs on a named producer-consumer queue, and later applies
 * them through a StrNCounter64Client on the queue's workers. Callers enqueue with count or
 * multiCount, which only report whether the queue accepted the jobs. The real counter calls happen
 * afterwards, in JobCb for single jobs or in MultiJobCb for batches. The constructor builds the
 * inner client before setupQueue registers the queue and binds both callbacks to that same client,
 * so queued work and direct use through getInnerClient reach one client. Queue size, batch size,
 * thread count and redo limit come from configuration read under this class and the wrapper name.
 */
package com.quadeno.zing.strncounter64.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strncounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strncounter64.thrift.TStrNCounter64ByDateJob;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StrNCounter64ClientByDateWithQueue {
    private static final Logger _Logger = ZLogger.getLogger(StrNCounter64ClientByDateWithQueue.class);
    
    private final String _name;
    private final String _queueName;
    private StrNCounter64Client _innerClient;
    
    public StrNCounter64ClientByDateWithQueue(String name) {
        _name = name;
        // The prefix keeps this queue apart from the plain wrapper's "strncounter64@@" queue even
        // when both wrappers use the same name, so the name "hits" gives
        // "strncounter64bydate@@hits".
        _queueName = "strncounter64bydate@@" + _name;
        // This must be assigned before setupQueue, which hands this client to both callbacks;
        // swapping these two lines would bind the callbacks to a null client.
        _innerClient = new StrNCounter64Client(_name);
        setupQueue();
    }
    
    public String getName() { return _name; }
    
    public StrNCounter64Client getInnerClient() {
        return  _innerClient;
    }
    
    public ZQueueBase.Stat getStat() {
        // The queue is looked up by name on every call instead of keeping the reference obtained
        // in setupQueue.
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }
    
    // byDate
    public boolean count(String key, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour, long value, int counterIndex) {
        // The flags choose which periods (month, week, day, hour) the value is counted in, and a
        // negative value is later turned into a decrease by JobCb.
        TStrNCounter64ByDateJob job = new TStrNCounter64ByDateJob(key, cntMonth, cntWeek, cntDay, cntHour, value, counterIndex);
        return __enqueueJob(job);
    }
    
    // byDate
    public boolean count(TStrNCounter64ByDateJob job) {
        return __enqueueJob(job);
    }
    
    // byDate
    public int multiCount(List<TStrNCounter64ByDateJob> jobs) {
        return __multiEnqueueJobs(jobs);
    }
    
    private boolean __enqueueJob(TStrNCounter64ByDateJob job) {
        // False means the queue refused the job, which is logged as the queue being full; the job
        // is not retried here, and the caller only gets false.
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);        
        if(!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }
    
    private int __multiEnqueueJobs(List<TStrNCounter64ByDateJob> jobs) {
        // ret is the number of jobs accepted, so a value below jobs.size() means the rest were not
        // queued, and the caller gets that count back.
        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);
        if(ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }
    
    /**
     * Supplies new empty job instances to the queue; it is passed to addQueue in setupQueue.
     */
    public static class JobStructor implements IZStructor<TStrNCounter64ByDateJob> {
        @Override
        public TStrNCounter64ByDateJob ctor() {
            return new TStrNCounter64ByDateJob();
        }
    } // End class JobStructor
    
    public static class JobCb implements ZQueueBase.IJobCallback<TStrNCounter64ByDateJob> {
        private static Logger _Log = ZLogger.getLogger(JobCb.class);
        private final StrNCounter64Client _client;
        
        public JobCb(StrNCounter64Client client) {
            _client = client;
        }
        
        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TStrNCounter64ByDateJob> sender, TStrNCounter64ByDateJob job) {
            // The sign picks the call: value 5 calls ow_increaseByDate with 5, value -5 calls
            // ow_decreaseByDate with 5, and 0 takes the increase path.
            if(job.value >= 0) {
                _client.ow_increaseByDate(
                    job.getKey(), job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour(), 
                    job.getValue(), job.getCounterIndex(), true);
            } else {
                _client.ow_decreaseByDate(
                    job.getKey(), job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour(), 
                    -1L * job.getValue(), job.getCounterIndex());
            }
            // No JobResult is produced for the job.
            return null;
        }
    } // End class JobCb
    
    public static class MultiJobCb implements ZQueueBase.IMultiJobCallback<TStrNCounter64ByDateJob> {
        private static Logger _Log = ZLogger.getLogger(MultiJobCb.class);
        private final StrNCounter64Client _client;
        
        public MultiJobCb(StrNCounter64Client client) {
            _client = client;
        }
        
        /**
         * One digit is appended per flag, in month, week, day, hour order, so key "abc" with month
         * and day set gives "abc1010"; jobs that share a key but differ in flags fall into
         * separate groups.
         */
        private String buildKeyWithDate(String jobKey, boolean cntMonth, boolean cntWeek, boolean cntDay, boolean cntHour) {
            return jobKey + (cntMonth?"1":"0") + (cntWeek?"1":"0") + (cntDay?"1":"0") + (cntHour?"1":"0");
        }
        
        @Override
        public List<ZPair<TStrNCounter64ByDateJob,ZQueueBase.JobResult>> perform(ZQueueBase.Worker<TStrNCounter64ByDateJob> sender, List<TStrNCounter64ByDateJob> jobs) {
            // The map finds an existing group by key plus flags, while the list keeps groups in
            // the order their first job arrived, which is the order sent to the client.
            Map<String, StrNCounter64Client.TupleKeyTimeIndexValues> mapParams = new HashMap<String, StrNCounter64Client.TupleKeyTimeIndexValues> (jobs.size());
            List<StrNCounter64Client.TupleKeyTimeIndexValues> listParams = new ArrayList<StrNCounter64Client.TupleKeyTimeIndexValues> (jobs.size());
            
            for(TStrNCounter64ByDateJob job : jobs) {
                String jobKey = job.getKey();
                String mapParamsKey = buildKeyWithDate(jobKey, job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour());
                StrNCounter64Client.TupleKeyTimeIndexValues aparam = mapParams.get(mapParamsKey);
                if(aparam == null) {
                    aparam = new StrNCounter64Client.TupleKeyTimeIndexValues(jobKey, job.isCntMonth(), job.isCntWeek(), job.isCntDay(), job.isCntHour(), new ArrayList<TPairIndexValue>(1));
                    mapParams.put(mapParamsKey, aparam);
                    listParams.add(aparam);
                }
                // Values go in unchanged, so unlike JobCb a negative value is not turned into a
                // decrease call; two "abc1010" jobs with indexes 0 and 2 end up as one tuple
                // holding two index-value pairs.
                aparam.indexValues.add(new TPairIndexValue(job.getCounterIndex(), job.getValue()));
            }
            
            // One client call covers the whole batch, however many jobs it held.
            _client.ow_multiCountsByDate(listParams, true);
            return null;
        }
    } // End class MultiJobCb
    
    private void setupQueue() {
        ProducerConsumerQueue<TStrNCounter64ByDateJob> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        // When addQueue returns null, this instance applies none of the callbacks or settings
        // below.
        if(queue != null) {
            queue.setJobCallback(new JobCb(_innerClient));
            queue.setMultiJobCallback(new MultiJobCb(_innerClient));
            queue.getStat().nJob();
            // Each setting is read for this class and name, with the default shown as the
            // fallback: maxSize 1000000, numJobsAtime 100, numThreads 16, maxRedo 3.
            queue.setMaxSize(ZConfig.Instance.getLong(this.getClass(), _name, "maxSize", 1000000));
            queue.setNumJobsAtime(ZConfig.Instance.getInt(this.getClass(), _name, "numJobsAtime", 100));
            queue.setNumThreads(ZConfig.Instance.getInt(this.getClass(), _name, "numThreads", 16));
            queue.setMaxRedo(ZConfig.Instance.getInt(this.getClass(), _name, "maxRedo", 3));
        }
    }   
}
