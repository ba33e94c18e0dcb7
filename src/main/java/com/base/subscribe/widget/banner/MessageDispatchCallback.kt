package com.base.subscribe.widget.banner

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import com.lib.banner.BannerAdapter as BannerPagerAdapter

/**
 * kind chooses the target type: 0 expects BannerDriver and BannerAdapter, any other value
 * com.lib.banner.BannerDriver and BannerPagerAdapter. A mismatch throws ClassCastException. Kind 0 is in
 * MessageDispatchCallbackInternals.kt, out of the build.
 */
class MessageDispatchCallback(
    val target: Any,
    val adapter: RecyclerView.Adapter<*>,
    val kind: Int
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when (kind) {
            else -> {
                // Same one-page step; nothing happens on the last page.
                val nextItem =
                    (target as com.lib.banner.BannerDriver).viewPager.currentItem + 1
                val mAdapter = adapter as BannerPagerAdapter
                if (nextItem < mAdapter.itemCount) {
                    target.viewPager.setCurrentItem(nextItem, true)
                }
                true
            }
        }
    }
}
