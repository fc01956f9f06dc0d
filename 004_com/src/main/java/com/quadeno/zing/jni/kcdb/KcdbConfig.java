/*
 * Holds the settings for opening a KcdbGeneric store, read from ZConfig under a class and an
 * instance name, or filled in through the setters. loadConfig fills every field, using empty
 * strings or -1 as defaults for the optional keys. isValid checks only the settings that
 * KcdbGeneric.open(KcdbConfig) requires.
 */
package com.quadeno.zing.jni.kcdb;

import com.quadeno.zing.common.ZSystemProp;
import com.quadeno.zing.configer.ZConfig;
import com.quadeno.zing.logger.ZLogger;

public class KcdbConfig
{
    /**
     * After loadConfig, holds the configured home with each "${zappname}" replaced by the
     * application name.
     */
    protected String dbHome;
    protected String dbName;
    protected String dbType;
    protected boolean autoSync;
    protected String distribType;
    protected int partitions;
    protected int partitionMBs;
    protected long partitionRecords;
    protected String tuneOps;
    /**
     * One entry per partition, built only when partitions is above zero; otherwise it keeps its
     * earlier value, which is null on a fresh object.
     */
    protected String[] dbPaths;

    public String getDbHome() {
        return dbHome;
    }

    public void setDbHome(String dbHome) {
        this.dbHome = dbHome;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbType() {
        return dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
    }

    public boolean isAutoSync() {
        return autoSync;
    }

    public void setAutoSync(boolean autoSync) {
        this.autoSync = autoSync;
    }

    public String getDistribType() {
        return distribType;
    }

    public void setDistribType(String distribType) {
        this.distribType = distribType;
    }

    public int getPartitions() {
        return partitions;
    }

    public void setPartitions(int partitions) {
        this.partitions = partitions;
    }

    public int getPartitionMBs() {
        return partitionMBs;
    }

    public void setPartitionMBs(int partitionMBs) {
        this.partitionMBs = partitionMBs;
    }

    public long getPartitionRecords() {
        return partitionRecords;
    }

    public void setPartitionRecords(long partitionRecords) {
        this.partitionRecords = partitionRecords;
    }

    public String getTuneOps() {
        return tuneOps;
    }

    public void setTuneOps(String tuneOps) {
        this.tuneOps = tuneOps;
    }

    public String[] getDbPaths() {
        return dbPaths;
    }

    public void setDbPaths(String[] dbPaths) {
        this.dbPaths = dbPaths;
    }

    //--------------------------------------------------------------------------
    // begin public functions

    public boolean loadConfig(Class clazz, String instName) {
        try {
            // home, dbname and distrib_type are read without defaults; the others fall back to "",
            // false or -1.
            dbHome = ZConfig.Instance.getString(clazz, instName,
                    "home").replace("${zappname}", ZSystemProp.GetAppName());

            dbName = ZConfig.Instance.getString(clazz, instName,
                    "dbname");

            dbType = ZConfig.Instance.getString(clazz, instName,
                    "dbtype", "");

            autoSync = ZConfig.Instance.getBoolean(clazz, instName,
                    "auto_sync", false);

            distribType = ZConfig.Instance.getString(clazz, instName,
                    "distrib_type");

            partitions = ZConfig.Instance.getInt(clazz, instName,
                    "partitions", -1);

            partitionMBs = ZConfig.Instance.getInt(clazz, instName,
                    "partition_megabytes", -1);

            // Read through getInt and widened to long, so this setting cannot exceed the int
            // range.
            partitionRecords = ZConfig.Instance.getInt(clazz, instName,
                    "partition_records", -1);

            tuneOps = ZConfig.Instance.getString(clazz, instName,
                    "tune_options", "");

            // With partitions = 3 the keys read are partitions[0].path, partitions[1].path and
            // partitions[2].path; a missing key gives "".
            if (partitions > 0) {
                dbPaths = new String[partitions];
                for (int i = 0; i < partitions; ++i) {
                    dbPaths[i] = ZConfig.Instance.getString(clazz, instName,
                        "partitions[" + i + "].path", "");
                }
            }

            return true;
        } catch (Exception ex) {
            ZLogger.getLogger(clazz).error(ex);
        }
        return false;
    }

    public boolean isValid() {
        // Only home, name and distribution type must be non-empty; dbType, partition counts, tune
        // options and paths are not checked.
        if (dbHome == null || dbHome.isEmpty() ||
            dbName == null || dbName.isEmpty() ||
            distribType == null || distribType.isEmpty()) {
            return false;
        }
        return true;
    }

    // end public functions
    //--------------------------------------------------------------------------
}
