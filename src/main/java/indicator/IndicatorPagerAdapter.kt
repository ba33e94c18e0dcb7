package indicator

import androidx.viewpager2.widget.ViewPager2
import com.lib.banner.BannerAdapter

/** An endless banner seen as its real pages: how many, and which one shows. */
class IndicatorPagerAdapter(private val viewPager: ViewPager2, private val adapter: BannerAdapter) {
    val count: Int get() = adapter.realCount

    val currentItem: Int get() = if (count == 0) 0 else viewPager.currentItem % count

    fun addOnPageChanged(listener: () -> Unit) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = listener()
        })
    }
}
