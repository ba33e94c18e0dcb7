/*
 * Holds one permission with its grant and deny actions; since equality ignores the actions, a set
 * keeps only the first request added for each permission.
 */
package app.permission2

/**
 * @Description: 权限请求参数,一次请求对应一个权限
 */
data class PermissionRequest(
    val permission: String,
    val onGrant: () -> Any?,
    val onDeny: () -> Any?
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is PermissionRequest) return false
        return this.permission == other.permission
    }
    // 只按权限名判定两个请求是否相同
    override fun hashCode(): Int = permission.hashCode()
}
