package com.norbevex.tremors;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
