/*
 * Key-value storage contract with size, lookup, removal and a put whose PutPolicy selects add,
 * update or either.
 */
package com.quadeno.zing.storage;

import com.quadeno.zing.common.PutPolicy;

public interface IZStorage<_KType, _VType> {
    long size();

    void clear();

    _VType get(final _KType key);

    boolean exist(final _KType key);

    boolean put(final _KType key, final _VType value, final PutPolicy policy);

    _VType pop(final _KType key);

    boolean remove(final _KType key);
}
