/*
 * Holds reporting settings: a nullable token and an optional callback supplied at construction,
 * plus five fixed values that every instance shares. equals, hashCode and toString are written by
 * hand over all seven values. Because the fixed values never differ, two configs are equal only
 * when their tokens and their callbacks are equal.
 */
package app.report

class ReportConfig(
    val token: String?,
    val paidUserCallback: (() -> Any?)? = null,
) {
    val umAppKey: String = "-1"
    val umMessageSecret: String = "-1"
    val logEnable: Boolean = false
    val appVersionCode: Int = 10002
    val umChannel: String = "organic"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportConfig) return false
        if (token != other.token) return false
        if (logEnable != other.logEnable) return false
        if (appVersionCode != other.appVersionCode) return false
        if (umAppKey != other.umAppKey) return false
        if (umMessageSecret != other.umMessageSecret) return false
        if (umChannel != other.umChannel) return false
        if (paidUserCallback != other.paidUserCallback) return false
        return true
    }

    /**
     * Folds in each value as result = 31 * result + hash, in the same order that equals checks
     * them, so equal configs get equal hashes. A null token or callback adds 0, so a null token
     * starts result at 0.
     */
    override fun hashCode(): Int {
        var result = token?.hashCode() ?: 0
        result = 31 * result + logEnable.hashCode()
        result = 31 * result + appVersionCode
        result = 31 * result + umAppKey.hashCode()
        result = 31 * result + umMessageSecret.hashCode()
        result = 31 * result + umChannel.hashCode()
        result = 31 * result + (paidUserCallback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportConfig(" +
                "token=$token, " +
                "logEnable=$logEnable, " +
                "appVersionCode=$appVersionCode, " +
                "umAppKey=$umAppKey, " +
                "umMessageSecret=$umMessageSecret, " +
                "umChannel=$umChannel, " +
                "paidUserCallback=$paidUserCallback" +
                ")"
    }
}
