package config;

import android.content.Context;
import android.content.SharedPreferences;

import app.device2.PreferenceStore;
import app.runtime.AppContextHolder;

/**
 * The app's settings store ("identify_config"): MMKV when its library loads, else
 * SharedPreferences. {@link #getPrefs} hands out one shared store.
 */
public class IdentifyConfig {
    /** The shared store, created by the first getPrefs (or Router.getPrefsHelper) call. */
    public static IdentifyConfig instance;

    private final Context context;
    private SharedPreferences preferences;

    /** A store on the application context that AppContextHolder keeps. */
    public IdentifyConfig() {
        this(null);
    }

    public IdentifyConfig(Context context) {
        this.context = context;
    }

    /** The shared store. The first caller's context builds it; later contexts are ignored. */
    public static IdentifyConfig getPrefs(Context context) {
        if (instance == null) {
            synchronized (IdentifyConfig.class) {
                if (instance == null) {
                    instance = new IdentifyConfig(context);
                }
            }
        }
        return instance;
    }

    /** Opened on first use. */
    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceStore.openConfigPreferences(
                    context != null ? context : AppContextHolder.getAppContext());
        }
        return preferences;
    }

    public boolean getBoolean2(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean2(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public void putString2(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /** The device token kept under "k_t", or null before one is saved. */
    public String getToken() {
        return getPreferences().getString("k_t", null);
    }
}
