/*
 * Checks the subscription record page. A user with no records sees the empty view. A refund
 * request that the SDK refuses is confirmed, its failure is shown in a dialog, and after a reload
 * the row shows a disabled refund-failed status.
 */
package pay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.R
import com.tools.pay.PaySdk
import com.tools.pay.ui.SubRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubRecordTest {

    @Test
    fun plainUserSeesEmptyRecords() {
        initPay()
        val activity = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_view)!!.visibility)
    }

    @Test
    fun refundIsRefusedAndShownAfterReload() {
        val app = initPay()
        // A monthly order parsed with Gson. With refundOrderStatus 3 it still shows the
        // apply-refund button.
        val order = record("""{"title":"连续包月","payOrderId":"o1","channel":1,"channelStr":"支付宝","skuDays":31,"vipExpireStatus":1,"refundOrderStatus":3}""")
        PaySdk.setTestState(vipUser(System.currentTimeMillis() + 86_400_000L), null, listOf(order))
        val activity = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val refund = list.getChildAt(0).findViewById<TextView>(R.id.refund)!!
        assertEquals("申请退款", refund.text.toString())

        refund.performClick()
        // The confirm button is found by its OK text with a depth-first search of the dialog
        // window's views.
        ShadowDialog.getLatestDialog().window!!.decorView.textView(app.getString(R.string.ok))!!.performClick()
        idle()
        val result = ShadowDialog.getLatestDialog()
        val failed = app.getString(R.string.pay_sdk_refund_fail) + app.getString(R.string.pay_sdk_refund_refused)
        // The result dialog shows the fail and refused strings joined with no separator.
        assertEquals(failed, result.window!!.decorView.textView(failed)!!.text.toString())
        result.dismiss()
        idle()
        // Closing the result reloads the list. It is laid out again so the row shows the failed
        // state, disabled.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val status = list.getChildAt(0).findViewById<TextView>(R.id.refund)!!
        assertEquals("退款失败", status.text.toString())
        assertFalse(status.isEnabled)
    }
}
