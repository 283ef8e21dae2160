package com.telrenor.esp;

/**
 * Ids of the binding variables, as the bindings' setters report them in notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;
    public static final int fragment = 1;
    public static final int userInfo = 2;
    public static final int viewModel = 3;
    public static final int vm = 4;
}
