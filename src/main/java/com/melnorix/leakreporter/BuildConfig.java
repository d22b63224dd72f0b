package com.melnorix.leakreporter;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melnorix.leakreporter";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 43;
    public static final String VERSION_NAME = "1.4.10";
    public static final String[] AVAILABLE_LOCALES = {"fr", "en", "de", "it", "pl", "ru", "tr", "sv"};
}
