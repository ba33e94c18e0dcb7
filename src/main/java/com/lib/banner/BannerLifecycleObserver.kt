/*
 * Ties a BannerDriver's auto-scroll to a LifecycleOwner: ticks are queued on start and resume and
 * cancelled on pause. On destroy the driver is unhooked from the pager and the adapter.
 */
package com.lib.banner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class BannerLifecycleObserver(
    private val mediator: BannerDriver,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mediator.scheduleAutoScroll()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Start and resume both call this; since it clears the pending tick first, only one stays
        // queued.
        mediator.scheduleAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mediator.autoScrollHandler?.removeMessages(0)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mediator.run {
            pageCallback?.let { pageCallback ->
                viewPager.unregisterOnPageChangeCallback(pageCallback)
            }
            autoScrollHandler?.removeMessages(0)
            // With the handler gone, later scheduleAutoScroll calls do nothing, and the null
            // adapter makes any new attach fail.
            autoScrollHandler = null
            dataObserver?.let { adapter?.unregisterAdapterDataObserver(it) }
            adapter = null
            attached = false

        }
    }
}
