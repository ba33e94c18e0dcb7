/*
 * Immutable pair of strings, compared by value as a data class.
 */
package app.report

data class ReportData(
    val subKey: String,
    val value: String
)
