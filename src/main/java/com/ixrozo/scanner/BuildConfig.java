package com.ixrozo.scanner;

/**
 * Build settings of the app, fixed at build time.
 */
public final class BuildConfig {
    /** Turns on verbose logging of the report channels. Off in release builds. */
    public static final boolean DEBUG_LOG = false;
}
