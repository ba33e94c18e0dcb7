/*
 * Robolectric tests of PayDialog, each shown over a MemberNoticeActivity after initPay. One checks
 * that a logout confirmation runs its binding lambda and that a permission dialog's
 * ItemSourceHolder runs only its first action; the other checks that a guide dialog closed through
 * its take-photo button leads to a camera warning toast. Every dialog is expected to close after
 * its button is clicked.
 */
package pay

import android.view.View
import android.widget.TextView
import app.binding.FrameTextBinding
import app.dialog.PayDialog
import app.ocr.support.GuideDialogBean
import app.permission.ItemSourceHolder
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.google.gson.internal.e_2
import notice.NoticeManager
import notice.NoticeStrategy
import com.ixrozo.pay.R
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppPayDialogTest {

    @Test
    fun logoutConfirmRunsItsActionAndPermissionDialogItsButtons() {
        val app = initPay()
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        var loggedOut = false
        // With 0 the dialog is expected to show the exit-login title; the binding lambda must run
        // when tv_confirm is clicked.
        val logout = PayDialog(activity, 0).apply { binding = { loggedOut = true } }
        logout.show()
        assertEquals(app.getString(R.string.str_pay_exit_login), logout.findViewById<TextView>(R.id.tv_perm_title)!!.text.toString())
        logout.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(true, loggedOut)
        assertFalse(logout.isShowing)

        val clicks = ArrayList<String>()
        val permission = PayDialog(activity, 2)
        // The holder's fourthText, reached through a FrameTextBinding cast, is expected to run the
        // first action, "later", and never the second.
        permission.binding = ItemSourceHolder(permission, { clicks.add("later") }, { clicks.add("settings") })
        permission.show()
        (permission.holder as FrameTextBinding).fourthText.performClick()
        assertEquals(listOf("later"), clicks)
        assertFalse(permission.isShowing)
    }

    @Test
    fun cameraGuideWarnsWhenClosed() {
        val app = initPay()
        // the toast set-up MyApp does
        NoticeManager.application = app
        // The toast is shown through NoticeManager, so it gets the same application, strategy and
        // style before the guide opens.
        NoticeManager.strategy = NoticeStrategy().apply { application = app }
        NoticeManager.style = e_2(4)
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        val guide = PayDialog(activity, GuideDialogBean("lottie/lottie_text_scanner.json", R.string.string_text_scanner_guide_title, R.string.string_text_scanner_guide_desc))
        guide.show()
        assertEquals(app.getString(R.string.string_text_scanner_guide_title), guide.findViewById<TextView>(R.id.guideDialogTvTitle)!!.text.toString())
        guide.findViewById<View>(R.id.guideDialogTvTakePhoto)!!.performClick()
        assertFalse(guide.isShowing)
        // The warning toast is checked only after 300 ms of main-looper time, so a toast posted
        // with a delay has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(app.getString(R.string.string_camera_warning), ShadowToast.getTextOfLatestToast())
    }
}
