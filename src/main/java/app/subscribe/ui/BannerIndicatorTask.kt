/*
 * Runs one refresh action on a banner indicator, chosen by actionId.
 */
package app.subscribe.ui

import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator

class BannerIndicatorTask(private val indicator: BaseBannerIndicator, private val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> indicator.refreshDots()
            1 -> BaseBannerIndicator.refreshDotCount(indicator)
            // Ids 0 to 2 are matched one by one; any other id refreshes dot sizes.
            2 -> BaseBannerIndicator.refreshDotColors(indicator)
            else -> BaseBannerIndicator.refreshDotSizes(indicator)
        }
    }
}
