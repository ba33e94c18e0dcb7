package com.lib.banner

import androidx.recyclerview.widget.RecyclerView

/** Restarts the auto scroll when the banner's pages change. */
class BannerAdapterObserver(private val driver: BannerDriver) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        driver.scheduleAutoScroll()
    }
}
