/*
 * Receives CameraX camera state updates and marks the given CameraManager as failed when a state
 * carries an error. The state type itself drives no action. Only the error code matters, and each
 * listed code sets the same hasError flag.
 */
package app.camera

import androidx.camera.core.CameraState
import com.ixrozo.scanner.identify.camera.CameraManager

class CameraStateListener(
    private val cameraManager: CameraManager
) : (CameraState) -> Unit {
    override fun invoke(state: CameraState) {
        // Every lifecycle type has an empty branch, so opening, open, closing and closed states
        // change nothing.
        when (state.type) {
            CameraState.Type.PENDING_OPEN -> {
            }
            CameraState.Type.OPENING -> {
            }
            CameraState.Type.OPEN -> {
            }
            CameraState.Type.CLOSING -> {
            }
            CameraState.Type.CLOSED -> {
            }
        }

        // A state without an error leaves hasError as it was, so nothing here clears a flag set by
        // an earlier error.
        state.error?.let {
            when (it.code) {
                CameraState.ERROR_STREAM_CONFIG -> {
                    cameraManager.hasError = true
                }
                CameraState.ERROR_CAMERA_IN_USE -> {
                    cameraManager.hasError = true
                }
                CameraState.ERROR_MAX_CAMERAS_IN_USE -> {
                    cameraManager.hasError = true
                }
                CameraState.ERROR_OTHER_RECOVERABLE_ERROR -> {
                    cameraManager.hasError = true
                }
                CameraState.ERROR_CAMERA_DISABLED -> {
                    cameraManager.hasError = true
                }
                CameraState.ERROR_CAMERA_FATAL_ERROR -> {
                    cameraManager.hasError = true
                }
                CameraState.ERROR_DO_NOT_DISTURB_MODE_ENABLED -> {
                    cameraManager.hasError = true
                }
            }
        }
    }
}
