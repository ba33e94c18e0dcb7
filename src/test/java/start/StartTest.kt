/*
 * Robolectric tests of the app's start and home screens. start() opens StartupActivity.
 * nextStarted() runs the main looper until an activity is started, because the start work runs
 * there. On a first start a consent dialog appears: confirming sets the k_i_p_c flag and opens
 * HomeActivity, while cancelling finishes without setting it. With the flag preset, home opens
 * with no dialog. The home test posts EventMessage type 2 carrying a DocumentStatusEvent and
 * checks the bottom card, the share and cancel callbacks, and Back.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import app.document.DocumentStatusEvent
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import java.time.Duration
import android.widget.TextView
import com.ixrozo.scanner.R
import com.ixrozo.scanner.StartupActivity
import com.ixrozo.scanner.identify.base.ui.WebViewActivity
import com.ixrozo.scanner.identify.main.HomeActivity
import config.IdentifyConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshStore() {
        // The store is a process-wide singleton; each test is a new install.
        IdentifyConfig.instance = null
    }

    /**
     * setup() takes the activity through create, start and resume, which is when the consent
     * dialog appears.
     */
    private fun start(): StartupActivity = Robolectric.buildActivity(StartupActivity::class.java).setup().get()

    /** Runs the main looper until the app starts an activity (the start coroutine runs on it). */
    private fun nextStarted(): Intent? {
        // Up to 100 rounds with 20 ms real sleeps, about two seconds, before giving up with null.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Reads from the latest dialog; the !! fails the test if that dialog lacks the view.
     */
    private fun privacyView(id: Int): TextView = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    @Test
    fun firstStartAsksConsentAndAgreeingOpensHome() {
        val activity = start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(privacyView(R.id.cac_privacy_message).text.contains(app.getString(R.string.privacy_policy)))
        // Nothing may start before consent is given.
        assertNull(shadowOf(app).nextStartedActivity)

        privacyView(R.id.cac_privacy_confirm).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(IdentifyConfig.getPrefs(app).getBoolean2("k_i_p_c", false))
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(activity.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Home has three pages. A toolbar click selects page index 2 and marks the hint view
        // selected.
        assertEquals(3, home.binding.pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, home.binding.toolbar.visibility)
        home.binding.toolbar.performClick()
        assertEquals(2, home.binding.pager.currentItem)
        assertTrue(home.binding.hintView.isSelected)
    }

    @Test
    fun homeBarFollowsTheDocumentSelectionAndBackEndsItBeforeLeaving() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val done = mutableListOf<String>()
        // Turns selection on. The two lambdas record into done, so the order in which the screen
        // calls cancel and share can be checked.
        EventBus.getDefault().post(EventMessage(2, DocumentStatusEvent(true, { done += "cancel" }, { done += "share" }, null)))
        assertEquals(View.GONE, home.binding.cardView.visibility)
        // The card stays hidden when selection starts and appears only after the bottom bar is
        // clicked.
        home.binding.bottomBar.performClick()
        assertEquals(View.VISIBLE, home.binding.cardView.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.binding.rightPanel.performClick()
        home.onBackPressedDispatcher.onBackPressed()
        // The panel click shares. Back with selection on calls cancel and keeps the screen open,
        // which gives the order share, cancel.
        assertEquals(listOf("share", "cancel"), done)

        // Selection off hides the card, and Back then finishes the screen.
        EventBus.getDefault().post(EventMessage(2, DocumentStatusEvent(false, null, null, null)))
        assertEquals(View.GONE, home.binding.cardView.visibility)
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun secondStartGoesStraightHome() {
        IdentifyConfig.getPrefs(app).putBoolean2("k_i_p_c", true)
        start()
        // Robolectric clears the shown dialogs between tests, so null means this start showed
        // none.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(HomeActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun notAllowClosesTheApp() {
        val activity = start()
        privacyView(R.id.cac_privacy_cancel).performClick()
        assertTrue(activity.isFinishing)
        // Cancelling finishes the startup screen and leaves the consent flag unset.
        assertFalse(IdentifyConfig.getPrefs(app).getBoolean2("k_i_p_c", false))
    }

    @Test
    fun agreementLinkOpensTheServedPage() {
        start()
        val text = privacyView(R.id.cac_privacy_message)
        val spans = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        // The first clickable span of the consent message opens the terms page.
        spans.first().onClick(text)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(app.getString(R.string.the_url_of_terms), intent.getStringExtra("url"))
    }
}
