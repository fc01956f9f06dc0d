/*
 * Holds the shared upper bound on page size: 5000 items per page.
 */
package com.quadeno.zing.dmp.common;

public class Constants {
    public static final int MAX_PAGE_SIZE = 5000;
}
