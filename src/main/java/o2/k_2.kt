package o2

/**
 * The toast interceptor; kind 0, the default, lets every toast through (showToast logs the caller
 * itself).
 */
open class k_2(private val kind: Int)
