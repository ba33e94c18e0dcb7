/*
 * Holds the title and message built for denied permissions, plus optional source and permission
 * fields.
 */
package app.permission

data class PermissionExtInfo(
    val title: String,
    val message: String,
    val source: String = "",
    val permission: String = "",
)
