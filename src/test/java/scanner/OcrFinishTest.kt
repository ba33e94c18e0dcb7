/*
 * Checks OcrFinishActivity: creating it with a saved page in PendingScanPath posts a single
 * FinishEvent with code 5, and its two buttons end it. The test object listens for FinishEvent
 * only while the activity is built, so codes gets only the events posted during setup. The "to
 * look" button must start HomeActivity with tab 1 and finish.
 */
package scanner

import android.view.View
import app.click.PendingScanPath
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scranner.finish.OcrFinishActivity
import event.FinishEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.ixrozo.scanner.identify.main.HomeActivity
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 4: the saved page closes the camera (FinishEvent 5), shows the scan and closes on "finish". */
@RunWith(RobolectricTestRunner::class)
class OcrFinishTest {
    /**
     * Collects the code of each FinishEvent received while the test is registered.
     */
    private val codes = mutableListOf<Int>()

    @Subscribe
    fun onFinish(event: FinishEvent) { codes += event.code }

    @Test
    fun savedPageClosesTheCameraAndItself() {
        // The path is set before the activity is built, so the screen has a saved image when it is
        // created.
        PendingScanPath.path = ScanHost.textImage(RuntimeEnvironment.getApplication().cacheDir, "saved").path
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(OcrFinishActivity::class.java).setup().get()
        EventBus.getDefault().unregister(this)
        // Exactly one event with code 5 must come from creating the activity.
        assertEquals(listOf(5), codes)

        activity.findViewById<View>(R.id.ocrFinishTvToFinish)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun toLookOpensTheDocumentsTab() {
        val activity = Robolectric.buildActivity(OcrFinishActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ocrFinishTvToLook)!!.performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The tab extra is read with a default of 0, so a missing extra fails the check against 1.
        assertEquals(1, home.getIntExtra("tab", 0))
        assertTrue(activity.isFinishing)
    }
}
