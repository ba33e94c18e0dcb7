package app.camera.ui

import app.dialog2.PermissionArgs
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView

/** The camera screen's permission request: [mode] 0 album (media images), 1 camera. */
class PermissionDialogArgs(@JvmField val fragment: CameraPreviewFragmentView, @JvmField val mode: Int) : PermissionArgs
