package com.evrador.burningsango.baidu.dk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
