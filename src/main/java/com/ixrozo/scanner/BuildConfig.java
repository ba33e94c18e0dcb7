package com.ixrozo.scanner;

/**
 * Build settings of the app, fixed at build time.
 */
public final class BuildConfig {
    /** Turns on verbose logging of the report channels. Off in release builds. */
    public static final boolean DEBUG_LOG = false;

    /**
     * The app's server (classify token and image endpoints, plant-help articles, messages): every
     * request of app.network.RetrofitFactory goes to this scheme, host and port. A run on this
     * machine sets it with -Dserver.base (default: the stand-in server of stubs/server).
     */
    public static final String SERVER_BASE_URL = System.getProperty("server.base", "http://localhost:8787/");
}
