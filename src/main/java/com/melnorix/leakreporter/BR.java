/*
 * Integer ids for binding variables; the mapper's id-to-name table uses these same five numbers.
 */
package com.melnorix.leakreporter;

public class BR {
    public static final int _all = 0;

    public static final int campaign = 1;

    public static final int leak = 2;

    public static final int user = 3;

    public static final int viewModel = 4;
}
