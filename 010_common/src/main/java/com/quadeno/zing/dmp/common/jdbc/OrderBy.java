/*
 * Holds a field and sort direction, built only through of(); both fields stay public and writable.
 */
package com.quadeno.zing.dmp.common.jdbc;

public class OrderBy {
    public String field;
    public String direction;

    private OrderBy(String field, String direction) {
        this.field = field;
        this.direction = direction;
    }

    public static OrderBy of(String field, String direction) {
        return new OrderBy(field, direction);
    }
}
