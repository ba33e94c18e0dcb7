/*
 * Robolectric tests of the settings tab on a 360×800 dp screen. settings() starts the pay part
 * with an optional user and hosts SettingFragment in a bare AppCompatActivity. It pumps pay.idle
 * with short real sleeps, moves the clock past the click debounce, and returns the fragment's view
 * object. row() reaches a laid-out list row by position. The tests cover the visitor header and
 * rows, the notification switch and its system-settings prompt, logout, recreating the view and
 * the VIP card. freshStore clears the IdentifyConfig singleton first, so stored preferences from
 * one test do not reach the next.
 */
package settings

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.setting.SettingFragment
import app.setting.support.SettingClickListener
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import com.tools.pay.PayPush
import com.tools.pay.entity.User
import config.IdentifyConfig
import dialog.ConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pay.idle
import pay.initPay
import pay.session.UserStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingsTabTest {
    @Before
    fun freshStore() {
        IdentifyConfig.instance = null
    }

    /** The settings tab in a screen of its own, after the pay part started with [user]. */
    private fun settings(user: User? = null): IxrozoSettingFragmentView {
        initPay(user)
        // The user is stored only when one is given; with none, the header shows the visitor.
        user?.let { UserStore.saveUser(it) }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingFragment()
        // commitNow creates the fragment's view before this call returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Twenty rounds of pay.idle with 10 ms real sleeps, about 200 ms, so work that ends on
        // other threads can post back and run.
        repeat(20) { idle(); Thread.sleep(10) }
        // past the click debounce (500 ms from the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return (fragment as BaseFragment).fragmentView as IxrozoSettingFragmentView
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, and the !!
     * then fails the test.
     */
    private fun IxrozoSettingFragmentView.row(i: Int) = binding!!.recycler.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun showsVisitorRowsAndSwitch() {
        val view = settings()
        val b = view.binding!!
        assertEquals(b.root.context.getString(R.string.str_pay_visitor), b.nickname.text.toString())
        assertEquals(TextView.VISIBLE, b.loginHint.visibility)
        // Five items: the notification switch at position 0, then the four link rows at 1 to 4.
        assertEquals(5, b.recycler.adapter!!.itemCount)
        val titles = (1..4).map { view.row(it).findViewById<TextView>(R.id.settingItemTitle)!!.text.toString() }
        assertEquals(listOf(R.string.setting_about, R.string.setting_subscription, R.string.setting_user_agreement,
            R.string.setting_privacy_policy).map { b.root.context.getString(it) }, titles)
        assertTrue(view.row(0).findViewById<CompoundButton>(R.id.settingItemSwitch)!!.isChecked)
    }

    @Test
    fun switchOffIsStoredAndWithSystemOffTurningOnAsksForSettings() {
        val view = settings()
        // On a new install the switch starts on, so this click turns it off. The state must reach
        // both PayPush and the key_is_notification_open preference.
        view.row(0).findViewById<CompoundButton>(R.id.settingItemSwitch)!!.performClick()
        assertFalse(PayPush.isNotificationOpen())
        assertFalse(IdentifyConfig.getPrefs(view.activity).getBoolean2("key_is_notification_open", true))

        val nm = view.activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With system notifications off, turning the switch on shows a ConfirmDialog instead; its
        // confirm button opens the app's notification settings.
        shadowOf(nm).setNotificationsEnabled(false)
        view.row(0).findViewById<CompoundButton>(R.id.settingItemSwitch)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(dialog.isShowing)
        dialog.binding.confirmText.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(view.activity).nextStartedActivity.action)
    }

    @Test
    fun loggedInHeaderAndLogoutBackToVisitor() {
        val user = User().apply { nickName = "Ann"; paymentThirdPlatformUserId = "u1" }
        val view = settings(user)
        assertEquals("Ann", view.binding!!.nickname.text.toString())
        // Called directly with 1, which the test expects to log the user out and reset the header
        // to the visitor.
        SettingClickListener(view, 1).invoke()
        idle()
        assertEquals(view.activity.getString(R.string.str_pay_visitor), view.binding!!.nickname.text.toString())
        assertEquals(TextView.VISIBLE, view.binding!!.loginHint.visibility)
    }

    @Test
    fun settingsListShowsItsItemsAgainAfterTheViewIsRecreated() {
        val view = settings()
        val fm = view.activity.supportFragmentManager
        // Detaching and then attaching the same fragment destroys and recreates its view, and so
        // its list.
        fm.beginTransaction().detach(view.hostFragment()).commitNow()
        fm.beginTransaction().attach(view.hostFragment()).commitNow()
        idle()
        assertEquals(5, view.binding!!.recycler.adapter?.itemCount)
        assertEquals(view.activity.getString(R.string.setting_about),
            view.row(1).findViewById<TextView>(R.id.settingItemTitle)!!.text.toString())
    }

    @Test
    fun vipCardOpensThePurchasePageForANonVip() {
        val view = settings()
        // No user was given, so the card belongs to a non-VIP and must open the purchase page.
        view.binding!!.vipLayout.performClick()
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(view.activity).nextStartedActivity.component!!.className)
    }
}
