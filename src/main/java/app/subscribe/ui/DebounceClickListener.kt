/*
 * Runs the block only when more than intervalMillis has passed since the last accepted click on
 * the same view, and keeps that uptime stamp in a view tag. Type 0 uses the subscribe module's tag
 * id and any other type uses the kit-common one.
 */
package app.subscribe.ui

import android.os.SystemClock
import android.view.View

import com.base.subscribe.R as ResourceIds
import com.talmevan.kitcommon.R

class DebounceClickListener(
    private val intervalMillis: Long,
    private val block: (View) -> Unit,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val currentTime = SystemClock.uptimeMillis()
                // A view with no stored stamp counts as clicked at 0. With an interval of 500,
                // clicks at 1000 and 1300 run only the first.
                val timeInterval = currentTime - (view.getTag(ResourceIds.id.sub_click_timestamp) as? Long? ?: 0L)
                if (timeInterval > this.intervalMillis) {
                    view.setTag(ResourceIds.id.sub_click_timestamp, currentTime)
                    this.block(view)
                }
            }
            else -> {
                val currentTime = SystemClock.uptimeMillis()
                val timeInterval = currentTime - (view.getTag(R.id.ts_click_timestamp) as? Long? ?: 0L)
                if (timeInterval > this.intervalMillis) {
                    view.setTag(R.id.ts_click_timestamp, currentTime)
                    this.block(view)
                }
            }
        }
    }
}
