package com.dordatra.flyinghotdog;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
