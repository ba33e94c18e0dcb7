package login

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import java.time.Duration
import app.api.LoginApi
import app.init.ShowDialogLambda
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import R.LoginCallback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import scanner.ScanHost
import com.tools.pay.PaySdk
import server.StandInServer
import state.LoginState
import com.ixrozo.scanner.identify.main.HomeActivity

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each callback is kept as one string, so a test can compare the whole sequence in one
     * assertEquals, e.g. "failed:sms_login:401_wrong or expired code" for a refused code.
     */
    private val events = mutableListOf<String>()
    private val callback = object : LoginCallback() {
        override fun onLoginStart(type: String) { events += "start:$type" }
        override fun onLoginSuccess(type: String) { events += "success:$type" }
        // Code and reason are joined with an underscore and msg is left out, so assertions never
        // depend on the message text.
        override fun onLoginFailed(type: String, code: String, reason: String, msg: String) { events += "failed:$type:${code}_$reason" }
    }

    @Before
    fun setUp() {
        // Activities get their own display-bound context (the one-key page reads activity.display).
        System.setProperty("robolectric.createActivityContexts", "true")
        StandInServer.start()
        ScanHost.agreed(app)
        // The app's set-up runs once a JVM: as in a new start, the pay SDK begins as a guest again
        // and no one-key page has been shown.
        PaySdk.init(app)
        LoginState.authPageShown = false
        // Registered again before each test so that the new events list of this test instance
        // receives the callbacks.
        PhoneLoginHelper.setLoginCallBack(callback)
    }

    @After
    fun tearDown() {
        // Set by noSmsPageAsksConsentBeforeHuaweiLogin; reset so later tests get the default page.
        PhoneLoginHelper.showNoSmsLogin = false
        // Set by oneKeyLoginFromTheSettingsHeaderShowsTheUser; cleared so no other test sees that
        // number.
        System.clearProperty("standin.phone")
    }

    @Test
    fun oneKeyLoginFromTheSettingsHeaderShowsTheUser() {
        // The number the one-key login reports; the header is expected to show it masked as
        // 138****3333, keeping the first three and last four digits.
        System.setProperty("standin.phone", "13800003333")
        ScanHost.online(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Switches to the settings tab, then gives the main looper a second before the header is
        // looked up.
        home.view<View>(R.id.mainTabSetting).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val header = ScanHost.await { home.findViewById<View>(R.id.settingUserInfo) }
        header.performClick()
        // The one-key page is searched for in the newest dialog, and only while that dialog is
        // showing.
        val page = ScanHost.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.pns_login_button) }
        page.performClick()
        ScanHost.await { home.findViewById<TextView>(R.id.settingNickname)?.text?.toString()?.takeIf { it == "138****3333" } }
    }

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 10 ms, so a condition gets
     * about 4 s of sleep to come true; on timeout the AssertionError names what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The code the stand-in server last issued for the number. */
    private fun issuedCode(phone: String): String {
        val codes = StandInServer::class.java.getDeclaredField("codes").apply { isAccessible = true }.get(null) as Map<*, *>
        return (codes[phone] as LongArray)[0].toString()
    }

    /**
     * A view missing from the current layout throws at once, so the test fails right there.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun Activity.askCode(phone: String) {
        view<EditText>(R.id.etPhone).setText(phone)
        // The agreement box is clicked only while not selected, so a box already ticked is left as
        // it is.
        if (!view<View>(R.id.ivAgree).isSelected) view<View>(R.id.ivAgree).performClick()
        view<View>(R.id.btnGetCode).performClick()
    }

    @Test
    fun oneKeyLoginWithoutCarrierNetworkOpensSmsLogin() {
        val activity = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        PhoneLoginHelper.startOneKeyLogin(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // With no carrier network in the test environment, the one-key start is expected to hand
        // over to PlNoteLoginActivity and report no login event.
        assertEquals(PlNoteLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(events.isEmpty())
    }

    @Test
    fun oneKeyLoginAgainFromAnotherPageShowsThatPagesLoadingDialog() {
        val below = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        val onTop = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup()
        PhoneLoginHelper.startOneKeyLogin(onTop.get())
        // The page on top is closed before the carrier answers; login starts again from the one below.
        onTop.pause().stop().destroy()
        PhoneLoginHelper.startOneKeyLogin(below)
        val dialog = LoginState.loadingDialog!!
        assertTrue(dialog.isShowing)
        // The dialog's context wraps the activity, so its baseContext is compared by identity with
        // below.
        assertSame(below, (dialog.context as ContextWrapper).baseContext)
    }

    @Test
    fun smsLoginWithTheIssuedCode() {
        val activity = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        activity.askCode("138 0000 1111")
        waitFor("the code page") { activity.findViewById<View>(R.id.etInputVerify) != null }
        assertEquals(app.getString(R.string.str_pl_verify_suc), ShadowToast.getTextOfLatestToast())

        // A wrong code first: the server refuses it with 401, giving exactly one failed event and
        // the wrong-code toast.
        activity.view<EditText>(R.id.etInputVerify).setText("000000")
        activity.view<View>(R.id.btnGetSubmit).performClick()
        waitFor("the refusal") { events.isNotEmpty() }
        assertEquals(listOf("failed:sms_login:401_wrong or expired code"), events)
        assertEquals(app.getString(R.string.str_pl_code_wrong), ShadowToast.getTextOfLatestToast())

        // The code is looked up under 13800001111, the number without the spaces typed into the
        // field.
        activity.view<EditText>(R.id.etInputVerify).setText(issuedCode("13800001111"))
        activity.view<View>(R.id.btnGetSubmit).performClick()
        // The retry adds the second event; after it the page is expected to be finishing.
        waitFor("the login") { events.size == 2 }
        assertEquals("success:sms_login", events[1])
        assertTrue(activity.isFinishing)
    }

    @Test
    fun secondCodeWithinAMinuteIsRefusedAsTooOften() {
        // A code for the same number is requested straight through LoginApi before the page
        // exists, so the page's own request falls within the same minute and gets the too-often
        // toast; runBlocking makes that first request finish first.
        runBlocking {
            PhoneLoginHelper.mRetrofit!!.create(LoginApi::class.java)
                .requestVerify("10002", "pkg", "android", 8, OneKeyLoginRequestBean().apply { phoneNumber = "13800002222" })
        }
        val activity = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        activity.askCode("13800002222")
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.str_pl_verify_time_space_short_text), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noSmsPageAsksConsentBeforeHuaweiLogin() {
        PhoneLoginHelper.showNoSmsLogin = true
        PhoneLoginHelper.setBottomBtnShow(Pair(true, true))
        PhoneLoginHelper.setShowPrivateDialogForHuawei(true)
        val activity = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        // The tap must only open the consent dialog: no event until agree is clicked, then a
        // single start:sms_login and multipleIvAgree selected.
        activity.view<View>(R.id.llGoHwLogin).performClick()
        assertTrue(events.isEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agree)!!.performClick()
        assertEquals(listOf("start:sms_login"), events)
        assertTrue(activity.view<View>(R.id.multipleIvAgree).isSelected)
    }

    @Test
    fun agreementLinkOpensTheWebPageAndBackClosesIt() {
        val activity = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        val text = activity.view<TextView>(R.id.tvAgreeInfo)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[0].onClick(text)
        val intent = shadowOf(activity).nextStartedActivity
        // The intent the span started is launched by hand so the web page can be inspected.
        val page = Robolectric.buildActivity(PhoneLoginWebClientActivity::class.java, intent).setup().get()
        // The web view is the first child of webContainer; it must have loaded the p_p_u string,
        // and the title must be the privacy policy name in 《》.
        assertEquals(app.getString(R.string.p_p_u), shadowOf(page.view<FrameLayout>(R.id.webContainer).getChildAt(0) as WebView).lastLoadedUrl)
        assertEquals("《${app.getString(R.string.str_pl_privacy_policy)}》", page.view<TextView>(R.id.titleText).text.toString())
        page.view<View>(R.id.backButton).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun serviceDialogDialsTheNumber() {
        val activity = Robolectric.buildActivity(PlNoteLoginActivity::class.java).setup().get()
        ShowDialogLambda.instance(activity)
        // A second of main-looper time passes before the newest dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.phoneDoNext)!!.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number dialled is the phone_number string as a tel: URI, and the call screen is only
        // opened, not called.
        assertEquals("tel:" + app.getString(R.string.phone_number), dial.data.toString())
    }
}
