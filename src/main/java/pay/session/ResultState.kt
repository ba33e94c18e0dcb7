/*
 * An immutable result holding a body, a state code, a failure code and an exception.
 */
package pay.session

data class ResultState(val body: Any? = null,
                       val state: Int = 1,
                       val failCode: Int = -1,
                       val exception: Exception? = null) {
    companion object {
        const val DEFAULT_STATE = 0
    }
}
