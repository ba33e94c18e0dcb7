package pay

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.subscribe.SubConfig
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.ProductPageParam
import com.google.gson.Gson
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.entity.User
import org.robolectric.RuntimeEnvironment
import pay.session.UserStore
import support.PrefsHolder
import org.robolectric.Shadows.shadowOf

/** Starts the pay part as the app does, with the stand-in's state set by the test. */
fun initPay(user: User? = null): Application {
    val app = RuntimeEnvironment.getApplication()
    SubInitManager.init(app, SubConfig("tk", 1, pageParam = ProductPageParam("page1", "page2")), null, null)
    PaySdk.setTestState(user)
    // the stored user's preferences are kept for the process: reopen them on this test's app
    UserStore.prefs = null
    PrefsHolder.instance.value.prefs.edit().clear().commit()
    return app
}

fun vipUser(expire: Long) = User().apply {
    nickName = "Tester"
    paymentThirdPlatformUserId = "u1"
    isVip = true
    vipExpireTimeTimestamp = expire
}

fun record(json: String): SubscribeRecord = Gson().fromJson(json, SubscribeRecord::class.java)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The first TextView under root whose text is text. */
fun View.textView(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).textView(text)?.let { return it }
    return null
}
