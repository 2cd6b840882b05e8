package com.obvetor.mttwo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
