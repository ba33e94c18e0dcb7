package app.push

import android.content.Context
import app.permission.PermissionExtInfo
import com.ixrozo.scanner.R

/**
 * What the permission popup says while the camera permission is asked for: kind 1 for the
 * ranging camera, 2 for the identify camera (the same camera wording).
 */
class PermissionDeniedAction(private val context: Context, private val kind: Int) : (List<String>) -> PermissionExtInfo {
    override fun invoke(denied: List<String>) = PermissionExtInfo(
        context.getString(R.string.string_permission_camera_tag),
        context.getString(R.string.string_permission_camera_dec),
        if (kind == 1) "ranging" else "identify",
        denied.joinToString(","),
    )
}
