package com.dorvadex.coolshow;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
