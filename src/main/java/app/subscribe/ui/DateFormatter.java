/*
 * Formats epoch milliseconds with a pattern, reusing one SimpleDateFormat per pattern per thread
 * from the map held in threadLocalFormats.
 */
package app.subscribe.ui;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public abstract class DateFormatter {

    public static String formatDate(long date, String formatStr) {
        final Map simpleDateFormatMap = (Map) threadLocalFormats.get();
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) simpleDateFormatMap.get(formatStr);
        // SimpleDateFormat is not thread-safe, so each thread caches its own instances in its own
        // map instead of sharing them.
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(formatStr);
            simpleDateFormatMap.put(formatStr, simpleDateFormat);
        }
        return simpleDateFormat.format(new Date(date));
    }

    public static final ScratchLocal threadLocalFormats = new ScratchLocal(0);
}
