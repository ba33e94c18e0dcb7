/*
 * Logs errors under the "verify" tag, substituting fixed text when a throwable has no message, and
 * runs a supplied function while discarding its result.
 */
package app.device2

object VerifyErrorHandler {
    suspend fun handleError(throwable: Throwable) {
        LoginLogUtil.log("verify", throwable.message ?: "Unkown Error")
    }
    suspend fun invokeFunction(unitFunction: Function0<Any?>) {
        unitFunction.invoke()
    }
}
