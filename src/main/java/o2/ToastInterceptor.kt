package o2

/**
 * The toast interceptor; kind 0, the default, lets every toast through (showToast logs the caller
 * itself).
 */
open class ToastInterceptor(private val kind: Int)
