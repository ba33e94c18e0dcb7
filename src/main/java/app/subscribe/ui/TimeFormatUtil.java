/*
 * Formats a millisecond duration as hours:minutes:seconds:hundredths, each part zero-padded to at
 * least two digits.
 */
package app.subscribe.ui;

import java.util.ArrayList;

public abstract class TimeFormatUtil {
    static {
        new ArrayList<>();
    }

    /**
     * Unit 1 converts to seconds, 2 to minutes and 3 to hours; any other unit returns millis
     * unchanged.
     */
    public static double toUnits(int unit, long millis) {
        if (unit == 1) {
            return (1.0d * millis) / 1000.0d;
        } else if (unit != 2) {
            return unit != 3 ? millis : (1.0d * millis) / 3600000.0d;
        } else {
            return (1.0d * millis) / 60000.0d;
        }
    }

    public static String formatDuration(long millis) {
        String str = "00:00:00:00";
        // Zero and negative durations both give all zeros.
        if (millis <= 0) {
            return str;
        }
        // Each part comes from the remainder below the next larger unit. For example, 3,723,456 ms
        // gives 1 h, then 123,456 gives 2 min, 3,456 gives 3 s, and 456 / 10 gives 45, so
        // "01:02:03:45".
        int hours = (int)toUnits(3, millis);
        int minutes = (int)toUnits(2, millis % 3600000);
        int seconds = (int)toUnits(1, millis % 60000);
        int centis = (int)((millis % 1000) / 10);
        if (hours < 10) {
            str = "0" + hours;
        } else {
            str = "" + hours;
        }
        if (minutes < 10) {
            str = str + ":0" + minutes;
        } else {
            str = str + ":" + minutes;
        }
        if (seconds < 10) {
            str = str + ":0" + seconds;
        } else {
            str = str + ":" + seconds;
        }
        if (centis < 10) {
            return str + ":0" + centis;
        }
        return str + ":" + centis;
    }
}
