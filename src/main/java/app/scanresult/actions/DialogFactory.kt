/*
 * Defines a lambda that ignores its argument list and builds a PermissionExtInfo from the
 * storage-permission title and info string resources.
 */
package app.scanresult.actions

import com.ixrozo.scanner.R
import com.bumptech.glide.c_2
import app.permission.PermissionExtInfo

val factory = { _: List<Any?> ->
    PermissionExtInfo(
        c_2.getString(R.string.string_store_perm_title),
        c_2.getString(R.string.string_store_perm_info)
    )
}
