package com.G1105.health;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
