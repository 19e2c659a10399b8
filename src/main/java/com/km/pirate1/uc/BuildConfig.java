package com.km.pirate1.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
