/*
 * Queues plain keyed counter updates under a name and applies them later through a
 * StrNCounter64Client, one job at a time in JobCb or grouped by key in MultiJobCb. count and
 * multiCount only enqueue, report acceptance and log a warning when the queue refuses jobs. The
 * constructor builds the inner client before setupQueue binds both callbacks to it and applies the
 * per-name configuration.
 */
package com.quadeno.zing.strncounter64.thrift.wrapper;

import com.quadeno.zing.common.IZStructor;
import com.quadeno.zing.common.ZPair;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.jni.znfqueue.MultiProdConsQueue;
import com.quadeno.zing.jni.znfqueue.ProducerConsumerQueue;
import com.quadeno.zing.jni.znfqueue.ZQueueBase;
import com.quadeno.zing.logger.ZLogger;
import com.quadeno.zing.strncounter64.thrift.TCountsParam;
import com.quadeno.zing.strncounter64.thrift.TPairIndexValue;
import com.quadeno.zing.strncounter64.thrift.TStrNCounter64Job;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StrNCounter64ClientWithQueue {
    private static final Logger _Logger = ZLogger.getLogger(StrNCounter64ClientWithQueue.class);
    
    private final String _name;
    private final String _queueName;
    private StrNCounter64Client _innerClient;
    
    public StrNCounter64ClientWithQueue(String name) {
        _name = name;
        // The name "hits" gives "strncounter64@@hits", which is distinct from the by-date
        // wrapper's queue for the same name.
        _queueName = "strncounter64@@" + _name;
        // This must be set before setupQueue runs, because the callbacks capture this client
        // there.
        _innerClient = new StrNCounter64Client(_name);
        setupQueue();
    }
    
    public String getName() { return _name; }
    
    public StrNCounter64Client getInnerClient() {
        return  _innerClient;
    }
    
    public ZQueueBase.Stat getStat() {
        return MultiProdConsQueue.Instance.getQueue(_queueName).getStat();
    }
    
    /**
     * The job carries the key, the signed value and the counter index, and the sign later decides
     * between increase and decrease.
     */
    public boolean count(String key, long value, int counterIndex) {
        TStrNCounter64Job job = new TStrNCounter64Job(key, value, counterIndex);
        return __enqueueJob(job);
    }
    
    public boolean count(TStrNCounter64Job job) {
        return __enqueueJob(job);
    }
    
    public int multiCount(List<TStrNCounter64Job> jobs) {
        return __multiEnqueueJobs(jobs);
    }
    
    private boolean __enqueueJob(TStrNCounter64Job job) {
        // A false result means the job was refused; it is logged and dropped rather than retried.
        boolean ret = MultiProdConsQueue.Instance.enqueue(_queueName, job);        
        if(!ret) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing a job: " + job);
        }
        return ret;
    }
    
    private int __multiEnqueueJobs(List<TStrNCounter64Job> jobs) {
        // The returned count of accepted jobs is passed back unchanged, and a warning is logged
        // only when it falls short of the list size.
        int ret = MultiProdConsQueue.Instance.multiEnqueue(_queueName, jobs);
        if(ret < jobs.size()) {
            _Logger.warn("Queue " + _queueName + " was full while enqueuing " + jobs.size() + " job(s)");
        }
        return ret;
    }
    
    public static class JobStructor implements IZStructor<TStrNCounter64Job> {
        @Override
        public TStrNCounter64Job ctor() {
            return new TStrNCounter64Job();
        }
    } // End class JobStructor
    
    public static class JobCb implements ZQueueBase.IJobCallback<TStrNCounter64Job> {
        private static Logger _Log = ZLogger.getLogger(JobCb.class);
        private final StrNCounter64Client _client;
        
        public JobCb(StrNCounter64Client client) {
            _client = client;
        }
        
        @Override
        public ZQueueBase.JobResult perform(ZQueueBase.Worker<TStrNCounter64Job> sender, TStrNCounter64Job job) {
            // Value 7 calls ow_increase with 7, value -7 calls ow_decrease with 7, and 0 takes the
            // increase path.
            if(job.value >= 0)
                _client.ow_increase(job.getKey(), job.getValue(), job.getCounterIndex(), true);
            else
                _client.ow_decrease(job.getKey(), -1 * job.getValue(), job.getCounterIndex());
            return null;
        }
    } // End class JobCb
    
    public static class MultiJobCb implements ZQueueBase.IMultiJobCallback<TStrNCounter64Job> {
        private static Logger _Log = ZLogger.getLogger(MultiJobCb.class);
        private final StrNCounter64Client _client;
        
        public MultiJobCb(StrNCounter64Client client) {
            _client = client;
        }
        
        @Override
        public List<ZPair<TStrNCounter64Job,ZQueueBase.JobResult>> perform(ZQueueBase.Worker<TStrNCounter64Job> sender, List<TStrNCounter64Job> jobs) {
            // Jobs are grouped by key alone; the map finds a key's group, while the list keeps
            // groups in first-seen order for the client call.
            Map<String, TCountsParam> mapParams = new HashMap<String, TCountsParam> (jobs.size());
            List<TCountsParam> listParams = new ArrayList<TCountsParam> (jobs.size());
            
            for(TStrNCounter64Job job : jobs) {
                String jobKey = job.getKey();
                TCountsParam aparam = mapParams.get(jobKey);
                if(aparam == null) {
                    aparam = new TCountsParam(jobKey, new ArrayList<TPairIndexValue>(1));
                    mapParams.put(jobKey, aparam);
                    listParams.add(aparam);
                }
                List<TPairIndexValue> listIndexValues = aparam.getIndexValues();
                // Two jobs for key "a" with indexes 1 and 3 end up as one TCountsParam holding two
                // pairs, and negative values are added unchanged rather than turned into
                // decreases.
                listIndexValues.add(new TPairIndexValue(job.getCounterIndex(), job.getValue()));
            }
            
            // One client call sends every group in the batch.
            _client.ow_multiCounts(listParams, true);
            return null;
        }
    } // End class MultiJobCb
    
    private void setupQueue() {
        ProducerConsumerQueue<TStrNCounter64Job> queue = MultiProdConsQueue.Instance.addQueue(_queueName, new JobStructor());
        // If addQueue returns null, nothing below is configured by this instance.
        if(queue != null) {
            queue.setJobCallback(new JobCb(_innerClient));
            queue.setMultiJobCallback(new MultiJobCb(_innerClient));
            // These settings are read per class and name and fall back to the shown defaults:
            // maxSize 1000000, numJobsAtime 100, numThreads 16, maxRedo 3.
            queue.setMaxSize(ZConfig.Instance.getLong(this.getClass(), _name, "maxSize", 1000000));
            queue.setNumJobsAtime(ZConfig.Instance.getInt(this.getClass(), _name, "numJobsAtime", 100));
            queue.setNumThreads(ZConfig.Instance.getInt(this.getClass(), _name, "numThreads", 16));
            queue.setMaxRedo(ZConfig.Instance.getInt(this.getClass(), _name, "maxRedo", 3));
        }
    }   
}
