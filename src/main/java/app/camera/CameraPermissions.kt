/*
 * Reports whether the camera runtime permission is currently granted, taking the permission name
 * from a public one-entry array.
 */
package app.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CameraPermissions {

    val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)

    fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            (PERMISSIONS[0])
        ) == PackageManager.PERMISSION_GRANTED
    }
}
