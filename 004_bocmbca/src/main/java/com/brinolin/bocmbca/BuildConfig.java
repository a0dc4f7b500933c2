package com.brinolin.bocmbca;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
