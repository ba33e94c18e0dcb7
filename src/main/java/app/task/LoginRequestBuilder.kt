package app.task

/** One login request: block runs it, onSuccess takes its result, callback takes its failure. */
class LoginRequestBuilder {
    var block: (suspend () -> Any?)? = null
    var onSuccess: ((Any?) -> Unit)? = null
    var callback: ((Throwable) -> Unit)? = null
}
