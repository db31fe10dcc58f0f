package com.mivoto.mjh91;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
