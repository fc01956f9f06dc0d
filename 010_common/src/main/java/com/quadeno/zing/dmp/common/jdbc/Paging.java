/*
 * Offset and row-count pair, built through of(), bound as the two LIMIT placeholders in list.
 */
package com.quadeno.zing.dmp.common.jdbc;

public class Paging {
    public int offset;
    public int limit;

    private Paging(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    public static Paging of(int offset, int limit) {
        return new Paging(offset, limit);
    }
}
