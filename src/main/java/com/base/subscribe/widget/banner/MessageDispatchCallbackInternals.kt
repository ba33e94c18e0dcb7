// Kept out of the build (build/excluded.txt): kind 0 of
// com.base.subscribe.widget.banner.MessageDispatchCallback, moved here as it stood. It drives the
// orphan BannerDriver of this package with a banner.BannerAdapter, neither of which is in the
// build; the pay banner's com.lib.banner.BannerDriver creates kind 1.
package com.base.subscribe.widget.banner

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import banner.BannerAdapter

class MessageDispatchCallbackInternals(
    val target: Any,
    val adapter: RecyclerView.Adapter<*>,
    val kind: Int
) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        return when (kind) {
            0 -> {
                BannerDriver.onLoopMessage(
                    target as BannerDriver,
                    adapter as BannerAdapter,
                    msg
                )
            }
            else -> false
        }
    }
}
