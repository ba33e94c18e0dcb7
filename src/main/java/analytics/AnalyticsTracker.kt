package analytics

/**
 * The outside tracking service's page hook. Events already go out through ReportManager; the
 * tracking service is not part of this build, so the hook records nothing.
 */
object AnalyticsTracker {
    fun track() {}
}
