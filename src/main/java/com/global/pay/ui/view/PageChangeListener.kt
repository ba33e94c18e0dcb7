package com.global.pay.ui.view

import androidx.viewpager.widget.ViewPager

/** Moves the banner's dot with its page. */
class PageChangeListener(private val view: BannerView) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = view.onPageSelected(position)
}
