/*
 * Caches LocalProfile objects in two bounded, independent maps, one keyed by user id and one by
 * user name, with the stdprofile Thrift pool behind them for misses. The lookups check the local
 * map first, fetch on a miss, then store the result; the id map is also filled by batch fetches.
 * setProfileToLocalCache evicts from the id map only, and ProfileWorker calls it when a change
 * message arrives.
 */
package com.quadeno.zing.lib.cache;

import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;
import com.quadeno.jcore.common.Config;
import com.quadeno.zing.stdprofile2.thrift.StdProfile2Service_RdUPool;
import com.quadeno.zing.stdprofile2.thrift.TMapDataResult;
import com.quadeno.zing.stdprofile2.thrift.TValueResult;
import com.quadeno.zing.zcommon.thrift.OpHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProfileCache {

    private static final Logger _logger = LoggerFactory.getLogger(ProfileCache.class);
    private static final StdProfile2Service_RdUPool _stdProfileCli = StdProfile2Service_RdUPool.getInstance("stdprofile", Config.getParam("stdprofile", "master"), Config.getParam("stdprofile", "slave"));
    private static final OpHandle _ophandle = new OpHandle();
    /**
     * Each map gets the configured capacity; a profile fetched by name never fills the id map, and
     * the reverse also holds.
     */
    private static final ConcurrentMap<Integer, LocalProfile> _localCache = new ConcurrentLinkedHashMap.Builder<Integer, LocalProfile>().maximumWeightedCapacity(Config.getParamInt("stdprofile", "number_cache_item")).build();
    private static final ConcurrentMap<String, LocalProfile> _localCacheByName = new ConcurrentLinkedHashMap.Builder<String, LocalProfile>().maximumWeightedCapacity(Config.getParamInt("stdprofile", "number_cache_item")).build();

    static {
        _ophandle.source = Config.getParam("stdprofile", "source");
        _ophandle.auth = Config.getParam("stdprofile", "auth");
    }

    /**
     * Returns null when the service gives no value or a uID <= 0, and after an exception, which is
     * logged at info level; negative results are never cached.
     */
    public static LocalProfile getProfile(int userId) {
        try {
            LocalProfile profile = _localCache.get(userId);
            if (profile != null) {
                return profile;
            }
            TValueResult std = _stdProfileCli.get(_ophandle, userId);
            if (std == null || std.value == null || std.value.uID <= 0) {
                return null;
            }

            profile = new LocalProfile(std.value);
            _localCache.put(userId, profile);
            return profile;
        } catch (Exception ex) {
            _logger.info("getProfile", ex);
        }
        return null;
    }

    /**
     * Adds to the caller's map and returns 0, or -5 after an exception; ids the service does not
     * return are left out, and an exception can leave the map partly filled.
     */
    public static int getProfiles(List<Integer> userIds, Map<Integer, LocalProfile> profiles) {
        int rs = 0;
        try {
            List<Integer> listKeyMiss = new ArrayList<Integer>();
            for (Integer userId : userIds) {
                LocalProfile profile = _localCache.get(userId);
                if (profile != null) {
                    profiles.put(userId, profile);
                } else {
                    listKeyMiss.add(userId);
                }
            }
            if (listKeyMiss.size() > 0) {
                TMapDataResult mapRs = _stdProfileCli.multiGet(_ophandle, listKeyMiss);
                if (mapRs.dataMap != null && mapRs.dataMap.size() > 0) {
                    // Entries are keyed by each profile's uID, which is also the key used for
                    // _localCache.
                    Map<Integer, LocalProfile> mapLocal = LocalProfile.getLocalProflie(mapRs.dataMap);
                    if (mapLocal != null) {
                        profiles.putAll(mapLocal);
                        for (LocalProfile localProfile : mapLocal.values()) {
                            _localCache.put(localProfile.userId, localProfile);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            rs = -5;
            _logger.error("getProfiles", ex);
        }
        return rs;
    }

    /**
     * Caches any value the service returns, with no uID check, and returns null when there is no
     * value.
     */
    public static LocalProfile getProfileByName(String username) {
        try {
            LocalProfile profile = _localCacheByName.get(username);
            if (profile != null) {
                return profile;
            }
            TValueResult std = _stdProfileCli.getByName(_ophandle, username);
            if (std != null && std.value != null) {
                profile = new LocalProfile(std.value);
                _localCacheByName.put(username, profile);
            }

            return profile;
        } catch (Exception ex) {
            _logger.info("getProfileByName", ex);
        }
        return null;
    }
    
    /**
     * Drops only the id-keyed entry, so the next getProfile fetches it again while the name cache
     * keeps its copy; it returns null in every case.
     */
    public static LocalProfile setProfileToLocalCache(int userId){
        try{
            _localCache.remove(userId);
        } catch (Exception ex){
            _logger.info("setProfileToLocalCache", ex);
        }
        return null;
    }
}
