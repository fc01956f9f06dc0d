/*
 * Resolves user names to numeric ids, with a bounded in-memory ConcurrentLinkedHashMap in front of
 * the stdprofile Thrift client pool. The client, the cache capacity and the OpHandle credentials
 * are all read from the "stdprofile" config section when the class loads. Single lookups cache
 * only positive ids, while batch lookups cache whatever the service returns.
 */
package com.quadeno.zing.lib.cache;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.quadeno.jcore.common.Config;
import com.quadeno.zing.stdprofile2.thrift.StdProfile2Service_RdUPool;
import com.quadeno.zing.stdprofile2.thrift.TMapNameIDResult;
import com.quadeno.zing.stdprofile2.thrift.TUIDResult;
import com.quadeno.zing.zcommon.thrift.OpHandle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Name2IdCache {

    private static final Logger _logger = LoggerFactory.getLogger(Name2IdCache.class);
    /**
     * Created once at class load from config; if the config is bad, class initialization fails
     * before any lookup can run.
     */
    private static final StdProfile2Service_RdUPool _stdProfileCli = StdProfile2Service_RdUPool.getInstance("stdprofile", Config.getParam("stdprofile", "master"), Config.getParam("stdprofile", "slave"));
    private static final OpHandle _ophandle = new OpHandle();
    private static final ConcurrentMap<String, Integer> _localCache = new ConcurrentLinkedHashMap.Builder<String, Integer>().maximumWeightedCapacity(Config.getParamInt("stdprofile", "number_cache_item")).build();

    static {
        // The static initializer fills source and auth before any static method can use _ophandle.
        _ophandle.source = Config.getParam("stdprofile", "source");
        _ophandle.auth = Config.getParam("stdprofile", "auth");
    }

    /**
     * Returns the cached or remote id when it is positive, the service error code otherwise, and
     * -5 after an exception; a result with error >= 0 but value <= 0 returns that error value, for
     * example 0.
     */
    public static int getUserIdByUserName(String userName) {
        try {
            Integer uid = _localCache.get(userName);
            if (uid != null) {
                return uid;
            }
            TUIDResult tUId = _stdProfileCli.getUID(_ophandle, userName);
            // Only positive ids are cached, so unknown names go to the service again on every
            // call.
            if (tUId.error >= 0 && tUId.value > 0) {
                _localCache.put(userName, tUId.value);
                return tUId.value;
            }
            return tUId.error;
        } catch (Exception ex) {
            _logger.error("get", ex);
        }
        return -5;
    }
    
    /**
     * Returns cached hits plus the service's answers for misses; names the service does not return
     * are absent, a service error (error < 0) leaves only the cached hits, and an exception
     * returns null.
     */
    public static Map<String, Integer> multiGetUserIdByUserName(List<String> userNames) {
        try {
            Map<String, Integer> mapData = new HashMap<String, Integer>();
            List<String> listKeyMiss = new ArrayList<String>();
            for(String uName:userNames){
                Integer userId = _localCache.get(uName);
                if(userId != null ){
                    mapData.put(uName, userId);
                }
                else{
                    listKeyMiss.add(uName);
                }
            }
            if(listKeyMiss.size() > 0){
                TMapNameIDResult multiGetUID = _stdProfileCli.multiGetUID(_ophandle, listKeyMiss);
                if(multiGetUID.error >= 0){
                    // Unlike the single lookup, every returned id is cached without a positivity
                    // check.
                    for(String uName:multiGetUID.dataMap.keySet()){ 
                        int uId = multiGetUID.dataMap.get(uName);
                        mapData.put(uName, uId);
                        _localCache.put(uName, uId);
                    }
                }   
            }
            return mapData;
        } catch (Exception ex) {
            _logger.error("get", ex);
        }
        return null;
    }
}
