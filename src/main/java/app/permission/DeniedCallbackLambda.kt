/*
 * Defers reporting a denial: when invoked, either kind passes the stored denied list to the
 * callback's onDenied, and a null callback throws.
 */
package app.permission

import app.login.PermissionCallback

internal class DeniedCallbackLambda(
    private val deniedCallback: PermissionCallback?,
    private val deniedPermissions: List<String>,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit.also { deniedCallback!!.onDenied(deniedPermissions) }
        else -> Unit.also { deniedCallback!!.onDenied(deniedPermissions) }
    }
}
