package com.solletor.vulture.relaxingnaturesounds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
