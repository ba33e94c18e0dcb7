package indicator

import androidx.viewpager2.widget.ViewPager2
import com.lib.banner.BannerAdapter

/**
 * What a dots indicator reads from a looping banner pager: the real page count and the real page
 * showing.
 */
class IndicatorPagerAdapter(val viewPager: ViewPager2, val adapter: BannerAdapter) {
    val count: Int get() = adapter.realCount

    val currentItem: Int get() = if (count == 0) 0 else viewPager.currentItem % count

    fun addOnPageChangeListener(onPage: (Int) -> Unit) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = onPage(currentItem)
        })
    }
}
