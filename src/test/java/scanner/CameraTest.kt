/*
 * Checks that CameraPreviewActivity passes a picture to ScanImageActivity, once from the album
 * picker and once from a saved photo. openCamera gets the app past its privacy terms, grants the
 * media permissions and sets AppMode.type before it builds the activity. The type set there is the
 * one the tests later read back as the "type" extra. scanScreenStarted waits on the looper until
 * the scan screen's intent appears.
 */
package scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.camera.core.ImageCapture
import app.camera.ui.ImageCaptureCallback
import app.camera.ui.NoOpLambda
import app.subscribe.ui.FragmentSupplier
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivity
import com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragment
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import util.AppMode

/** Job 1: the camera screen hands a picture from the album, or a taken photo, to the scan screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest {
    private fun openCamera(type: Int): CameraPreviewActivity {
        val app = RuntimeEnvironment.getApplication()
        ScanHost.agreed(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        AppMode.type = type
        return Robolectric.buildActivity(CameraPreviewActivity::class.java).setup().get()
    }

    /**
     * generateSequence drains the started-activity queue and ends at the first null, so
     * firstOrNull returns null when no scan intent has come yet, and await tries again after
     * advancing the looper by 100 ms.
     */
    private fun scanScreenStarted(activity: Activity): Intent = ScanHost.await {
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ScanImageActivity::class.java.name }
    }

    @Test
    fun albumPictureOpensTheScanScreen() {
        val activity = openCamera(1)
        activity.findViewById<View>(R.id.cameraPreviewLlAlbum)!!.performClick()
        // Other activities may have been started for a result, so only the PICK_IMAGES request is
        // used; first throws if the click never made one.
        val pick = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == "android.provider.action.PICK_IMAGES" }
        val picture = Uri.fromFile(ScanHost.textImage(activity.cacheDir, "Album page"))

        // Answers the picker request as if the user had picked the PNG, so the album path runs on
        // a readable file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))

        val scan = scanScreenStarted(activity)
        // The album path passes the picture's Uri string, while the photo path passes the file's
        // absolute path.
        assertEquals(picture.toString(), scan.getStringExtra("img"))
        assertEquals(1, scan.getIntExtra("type", 0))
    }

    @Test
    fun takenPhotoOpensTheScanScreen() {
        val activity = openCamera(2)
        // single() fails unless exactly one CameraPreviewFragment is attached.
        val view = activity.supportFragmentManager.fragments.filterIsInstance<CameraPreviewFragment>().single().fragmentView as CameraPreviewFragmentView
        val photo = ScanHost.textImage(activity.cacheDir, "Shutter page")

        // Calls onImageSaved directly with the photo file, so the rest of the flow runs without a
        // real CameraX capture.
        ImageCaptureCallback(view, photo, NoOpLambda.instance, FragmentSupplier(5, view))
            .onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(photo)))

        val scan = scanScreenStarted(activity)
        assertEquals(photo.absolutePath, scan.getStringExtra("img"))
        assertEquals(2, scan.getIntExtra("type", 0))
    }
}
