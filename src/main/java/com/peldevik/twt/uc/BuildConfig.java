package com.peldevik.twt.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
