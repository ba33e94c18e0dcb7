package app.report

/**
 * Where an event goes; [code] is a bit set, so ALL reaches every channel.
 */
enum class AnalyticsChannel(val code: Int) {
    UM(1),
    FUN(2),
    BIGDATA(4),
    ALL(7),
}
