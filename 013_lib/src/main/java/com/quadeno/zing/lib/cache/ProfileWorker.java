/*
 * Consumes profile-change messages from a Kafka topic through the notifybus consumer and evicts
 * the named user from ProfileCache's id cache, so the next read fetches fresh data.
 * initWorkerWarmup must run once to start consuming, and only does so when the notifybus_profile
 * "enable" setting parses to 1. Each message is a JSON object with a "uid" field.
 */
package com.quadeno.zing.lib.cache;

import bakainz.notifybus.ZConsumerBase;
import bakainz.notifybus.ZConsumerManager;
import bakainz.notifybus.ZConsumerWorkerIF;
import bakainz.notifybus.impl.ZConsumerKafka08;

import com.quadeno.jcore.common.Config;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ProfileWorker implements ZConsumerWorkerIF{
    private static String workerName = "ntb.profile";
    private static final Logger _logger = Logger.getLogger(ProfileWorker.class);
    
    public static void initWorkerWarmup() {
        try{
            // A missing or non-numeric setting throws NumberFormatException, which is caught
            // below, and the worker is not started.
            int notifybus_enable = Integer.parseInt(Config.getParam("notifybus_profile", "enable"));
            if(notifybus_enable == 1)
            {
                String notifybus_host = Config.getParam("notifybus_profile", "host");
                int notifybus_port = Integer.parseInt(Config.getParam("notifybus_profile", "port"));
                String notifybus_topic = Config.getParam("notifybus_profile", "topicv5");
                ZConsumerWorkerIF worker = new ProfileWorker();
                ZConsumerBase consumer = new ZConsumerKafka08(notifybus_host, notifybus_port, notifybus_topic,worker);
                // init must be called on the named manager before process starts consuming.
                ZConsumerManager.getInstance(workerName).init(consumer);
                ZConsumerManager.getInstance(workerName).process();
                _logger.info("started "+workerName+" worker with topic="+notifybus_topic);
            }
        }
        catch(Exception ex){
            _logger.error("BakainzConsumerWorker.config error: can not init worker", ex);
        }
    }
    
    /**
     * process data from consumer
     */
    @Override
    public void process(byte[] data, int msg_size, long offset) {
        try{
            if(data != null){
                // Decodes with the platform default charset.
                String value = new String(data);
                if(!value.isEmpty()) {
                    JSONObject jData = new JSONObject(value);
                    // A missing or non-integer "uid" throws, and the message is only logged; a uid
                    // <= 0 is logged without any eviction.
                    int uid = jData.getInt("uid");
                    if(uid > 0){
                        ProfileCache.setProfileToLocalCache(uid);
                    }     
                    _logger.info("ProfileWorker " + workerName + " warmup uid=" + uid);
                }
            }
        }
        catch(Exception ex){
            _logger.error("BakainzConsumerWorker.process:" + ex.getMessage(), ex);
        }
    }
}
