package app.usage;

import android.content.SharedPreferences;

/**
 * The free-use counter's preferences ("AppFreeUseCountSp", key "key_free_count_num"), opened by
 * the first reader.
 */
public final class AppFreeUseCountSp {
    public static final AppFreeUseCountSp store = new AppFreeUseCountSp();

    public SharedPreferences preferences;
}
