/*
 * Maps HttpLoggingInterceptor.Level ordinals to switch case numbers: BODY gets 1 and every other
 * level stays 0. The NoSuchFieldError catch keeps class loading working if the enum has no BODY
 * constant.
 */
package app.device2;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LogLevelMap {
    public static final int[] $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level;

    static {
        int[] levels = new int[HttpLoggingInterceptor.Level.values().length];
        try {
            levels[HttpLoggingInterceptor.Level.BODY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$okhttp3$logging$HttpLoggingInterceptor$Level = levels;
    }
}
