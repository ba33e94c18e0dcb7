/*
 * Routes clicks on the subscription feature screen to a fragment action chosen by mode; any mode
 * above 2 triggers the notice action.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.renewal.RenewalManagerActivity

class SubFeatureClickListener(
    private val fragment: SubFeatureFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // The renewal screen opens only while the fragment has a context.
            0 -> fragment.getContext()?.let {
                RenewalManagerActivity.launch(it)
            }
            1 -> fragment.onBackClick()
            2 -> fragment.onVipClick()
            else -> fragment.onNoticeClick()
        }
    }
}
