package time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormat {
    /** A time in milliseconds as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    fun millis2String(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
}
