/*
 * Defines a copy operation for values of one type; the nested cloner delegates to Thrift's
 * deepCopy.
 */
package com.quadeno.zing.common;

import org.apache.thrift.TBase;

public interface IZCloner<_Type> {

    public _Type clone(final _Type value);

    public static class TBaseStructDefaultCloner<_VType extends TBase> implements IZCloner<_VType> {

        public TBaseStructDefaultCloner() {
        }

        @Override
        public _VType clone(final _VType value) {
            if (value == null) {
                return null;
            }
            // deepCopy returns TBase, hence the unchecked cast; a null value maps to null.
            return (_VType) value.deepCopy();
        }
    }
}
