package app.status

/**
 * Outcome of a recognition or content request, posted with its result list.
 */
enum class ResultStatus {
    SUC,
    FAIL,
    EXCEPTION,
    NULL_TOKEN
}
