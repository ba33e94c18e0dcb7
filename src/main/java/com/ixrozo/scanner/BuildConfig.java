package com.ixrozo.scanner;

/**
 * Build settings of the app, fixed at build time.
 */
public final class BuildConfig {
    /** Turns on verbose logging of the report channels. Off in release builds. */
    public static final boolean DEBUG_LOG = false;

    /** The app servers (here all on the stand-in server, stubs/server): this machine; -Dstandin.port moves it. */
    public static final String SERVER_BASE_URL = "http://127.0.0.1:" + Integer.getInteger("standin.port", 8787) + "/";
}
