/*
 * Holds one cache's table size, LRU size, item expiry, compression method, compression threshold
 * and copy-on-get flag. loadConfig fills every field from ZConfig, using the given class and
 * instance name, and applies a default for each missing key. The ZiCache constructor reads the
 * fields directly after loading them.
 */
package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.CompressMed;
import com.quadeno.zing.common.ZCommonDef;
import com.quadeno.zing.configer.ZConfig;

public class ZiCacheConfig
{
    protected long tblSize;
    protected long lruSize;
    protected int expSeconds;
    protected CompressMed compressMed;
    protected int thresholdComp;
    protected boolean copyOnGet;
    
    public long getTblSize() {
        return tblSize;
    }

    public void setTblSize(long tblSize) {
        this.tblSize = tblSize;
    }

    public long getLruSize() {
        return lruSize;
    }

    public void setLruSize(long lruSize) {
        this.lruSize = lruSize;
    }
    
    public int     getExpSeconds()                  { return expSeconds; }
    
    public void    setExpSeconds(int expSeconds)    { this.expSeconds = expSeconds; }
    
    public CompressMed
                   getCompressMed()                 { return compressMed; }
    
    public void    setCompressMed(CompressMed compressMed)
                                                    { this.compressMed = compressMed; }
    
    public int     getThresholdComp()               { return thresholdComp; }
    
    public void    setThresholdComp(int thresholdComp)
                                                    { this.thresholdComp = thresholdComp; }
    
    public boolean getCopyOnGet()                   { return copyOnGet; }
    
    public void    setCopyOnGet(boolean copyOnGet)  { this.copyOnGet = copyOnGet; }
    
    /**
     * Always returns true, so the load check in ZiCache's constructor cannot fail because of this
     * method. Defaults: table 1048576 (1024*1024) slots, LRU 1000000, expiry 3600 seconds,
     * threshold 256, copy-on-get false.
     */
    public boolean loadConfig(Class clazz, String instName)
    {
        this.tblSize =        ZConfig.Instance.getLong  (clazz, instName, "tbl_size", 1024*1024);
        this.lruSize =        ZConfig.Instance.getLong  (clazz, instName, "lru_size", 1000000);
        this.expSeconds =     ZConfig.Instance.getInt   (clazz, instName, "item_exp_seconds", 60 * 60);
        
        String strCompressMed = 
                              ZConfig.Instance.getString(clazz, instName, "compress_med", ZCommonDef.CacheCompressMedDefault.toString());
        // A name that matches no CompressMed falls back to NOCOMP, not to the configured default.
        this.compressMed =    CompressMed.findByName(strCompressMed);
        if (this.compressMed == null)
            this.compressMed = CompressMed.NOCOMP;
        
        this.thresholdComp =  ZConfig.Instance.getInt   (clazz, instName, "threshold_comp", 256);
        this.copyOnGet =      ZConfig.Instance.getBoolean
                                                        (clazz, instName, "copy_on_get", false);
        return true;
    }
}
