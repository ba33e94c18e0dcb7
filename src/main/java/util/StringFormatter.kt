package util

object StringFormatter {
    /** Appends [value] and [suffix] to [builder] and returns the whole text. */
    @JvmStatic
    fun concat(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
