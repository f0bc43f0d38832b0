package com.telvatra.worldclockwidget;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
