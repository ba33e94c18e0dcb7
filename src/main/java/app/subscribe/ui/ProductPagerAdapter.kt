/*
 * Serves fragments from a caller-supplied list to a ViewPager2 by position.
 */
package app.subscribe.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProductPagerAdapter : FragmentStateAdapter {
    val fragments: ArrayList<Fragment>

    constructor(activity: FragmentActivity, fragments: ArrayList<Fragment>) : super(activity) {
        this.fragments = fragments
    }

    /**
     * The count is fixed at 2, so fragments must hold at least two entries or createFragment
     * throws.
     */
    override fun getItemCount() = 2


    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
