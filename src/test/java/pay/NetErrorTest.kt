/*
 * Checks that the single-product page recovers from a failed load: confirming the error dialog
 * closes it and loads the products again.
 */
package pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.module.product.SingleProductActivity
import com.base.subscribe.module.product.SingleProductFragment
import com.ixrozo.pay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NetErrorTest {

    @Test
    fun singlePageRetriesAFailedLoad() {
        initPay()
        val activity = Robolectric.buildActivity(SingleProductActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.first { it is SingleProductFragment } as SingleProductFragment
        // The adapter is emptied first, so a final count of 1 shows that the retry refilled it.
        page.adapter.setProductData(emptyList())
        page.onFetchDataFailed()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, page.adapter.products.size)
    }
}
