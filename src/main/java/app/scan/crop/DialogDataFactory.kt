/*
 * Builds the title and message for the dialog shown when the storage permission request is denied.
 * The permission list passed in is ignored, and one shared instance serves every caller.
 */
package app.scan.crop

import app.permission.PermissionExtInfo
import app.permission2.PermissionRequest

// 读写权限：拒绝对话框扩展数据工厂
class DialogDataFactory : (List<String>) -> PermissionExtInfo {
    companion object {
        val DIALOG_FACTORY = DialogDataFactory()
    }

    override fun invoke(p1: List<String>): PermissionExtInfo {
        return PermissionExtInfo(
            title = com.bumptech.glide.c_2.getString(2131886808),
            message = com.bumptech.glide.c_2.getString(2131886807),
        )
    }
}
