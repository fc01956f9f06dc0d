/*
 * Names the ClickHouse column types; ClickHouseUserDimension tags each user dimension with one of
 * them.
 */
package com.quadeno.zing.dmp.common.clickhouse;

public enum ClickHouseDataType {
    UInt8,
    UInt16,
    UInt32,
    UInt64,
    Int8,
    Int16,
    Int32,
    Int64,
    Float32,
    Float64,
    Decimal,
    Boolean,
    String,
    FixedString,
    Date,
    DateTime,
    Array
}
