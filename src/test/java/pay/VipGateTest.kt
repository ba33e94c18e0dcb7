/*
 * Checks VipGate's free-use limit and how it judges VIP status. The stored use count is written
 * straight into the shared preferences that the gate's counter reads, and UserStore's saved user
 * decides VIP with its expiry. setUp points the preference store at this test's app and drops the
 * counter's cached preferences, so no test sees another's count.
 */
package pay

import android.app.Activity
import android.content.Context
import app.device2.PreferenceStore
import app.pay.VipGate
import app.usage.AppFreeUseCountSp
import com.base.subscribe.SubConfig
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.ProductPageParam
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pay.session.UserStore

@RunWith(RobolectricTestRunner::class)
class VipGateTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        val app = initPay()
        PreferenceStore.appContext = app
        // Dropping the cached preferences makes the free-use store reopen on this test's app.
        AppFreeUseCountSp.store.preferences = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun useWith(count: Int): Boolean {
        // Writes the count and then reads the callback's value at once, so checkFreeUse is
        // expected to answer synchronously.
        activity.getSharedPreferences("AppFreeUseCountSp", Context.MODE_PRIVATE).edit().putInt("key_free_count_num", count).commit()
        var used = false
        VipGate.checkFreeUse(activity, "object_classify") { used = it }
        return used
    }

    @Test
    fun freeUsesThenThePurchasePage() {
        // A count of 2 is still free and opens nothing. At 3 the gate refuses and opens the
        // purchase page, unless a VIP is stored.
        assertTrue(useWith(2))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(useWith(3))
        assertEquals(SubMultiProductsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        UserStore.saveUser(vipUser(System.currentTimeMillis() + 60_000L))
        assertTrue(useWith(3))
    }

    @Test
    fun storedUserDecidesAndExpires() {
        UserStore.saveUser(vipUser(System.currentTimeMillis() + 60_000L))
        assertEquals("Tester", UserStore.currentUser()!!.nickName)
        assertTrue(VipGate.isVip())
        // An expiry 1 ms in the past already ends VIP.
        UserStore.saveUser(vipUser(System.currentTimeMillis() - 1))
        assertFalse(VipGate.isVip())
    }

    @Test
    fun aStartAfterAnEarlierSignedInVipIsAGuestAgain() {
        // an earlier start: the billing service answered a signed-in VIP (the test's state), the app cached it
        PaySdk.setTestState(vipUser(System.currentTimeMillis() + 60_000L))
        runBlocking { VipGate.prepare() }
        assertTrue(VipGate.isVip())
        // the next start: the pay part starts again and the app asks it for the user before home
        SubInitManager.init(activity.application, SubConfig("tk", 1, pageParam = ProductPageParam("page1", "page2")), null, null)
        runBlocking { VipGate.prepare() }
        assertFalse(VipGate.isVip() || UserStore.isLogin)
    }
}
