/*
 * Pairs a key-value map with an int error code, as returned by the multi-key load callbacks. ctor
 * is a factory that infers the type arguments.
 */
package com.quadeno.zing.storage;

import java.util.Map;

public class MapDataResult<KType, VType> {
    public MapDataResult() {
    }

    public MapDataResult(Map<KType, VType> dataMap, int error) {
        this.dataMap = dataMap;
        this.error = error;
    }

    public static <__KType, __VType> MapDataResult<__KType, __VType> ctor(Map<__KType, __VType> dataMap, int error) {
        return new MapDataResult<__KType, __VType>(dataMap, error);
    }

    public Map<KType, VType> dataMap;
    public int error;
}
