package com.quadeno.zing.jni.zicache;

import com.quadeno.zing.common.PutPolicy;

/**
 * Common cache contract. Null keys are treated as a miss or a failed operation rather than an
 * error; put behaviour on an existing key is decided by the PutPolicy argument.
 */
public interface IZCache<_KType, _VType>
{
    /**
     * Get total number of caching items. May be a wrong value at a given time.
     *
     * @return -1 if there is error, otherwise return total items
     *         found in the caching pool.
     */
    public long size();

    /**
     * Clear all cache engine content.
     */
    public void clear();

    /**
     * Get value by a key.
     *
     * @param key:
     *            which is unique.
     * @return may be null if key is null or key is not existed or some errors
     *         occur.
     */
    public _VType get(_KType key);

    /**
     * Check a key is existed or not.
     *
     * @param key:
     *            which is unique.
     * @return return false if key is null or key is not existed in caching pool.
     */
    public boolean exist(_KType key);

    /**
     * Put a pair key-value into cache according to the put policy.
     *
     * @param key
     *            load key
     * @param value
     *            value
     * @param policy
     *            put policy
     * @return false if the put fails
     */
    public boolean put(_KType key, _VType value, PutPolicy policy);

    /**
     * Read a key-value from cache and remove the key.
     *
     * @param key:
     *            item's key
     * @return null if key is null or not existed in cache
     */
    public _VType pop(_KType key);

    /**
     * Remove a key-value from cache.
     *
     * @param key:
     *            item's key
     * @return false if key is null or not existed in cache
     */
    public boolean remove(_KType key);
}
