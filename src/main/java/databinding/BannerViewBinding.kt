/*
 * Binds either of two layouts with one class. The secondary constructor takes an already built
 * banner view with its indicator row and pager. inflate builds the sign-in page and fills only
 * statusBarSpace. Each path leaves the other path's lateinit fields unset, so reading them throws
 * UninitializedPropertyAccessException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.ixrozo.pay.R

/**
 * One binding for two layouts: the banner view (indicatorGroup, viewPager) and the sign-in page
 * (pay_activity_login: statusBarSpace and the fragment container).
 */
class BannerViewBinding private constructor(private val rootView: View) : ViewBinding {
    lateinit var indicatorGroup: LinearLayout
    lateinit var viewPager: ViewPager
    lateinit var statusBarSpace: View

    constructor(root: ConstraintLayout, indicatorGroup: LinearLayout, viewPager: ViewPager) : this(root) {
        this.indicatorGroup = indicatorGroup
        this.viewPager = viewPager
    }

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated with no parent, so the root has no layout params until a caller adds it
         * somewhere.
         */
        fun inflate(inflater: LayoutInflater) = BannerViewBinding(inflater.inflate(R.layout.pay_activity_login, null, false)).apply {
            statusBarSpace = rootView.requireViewById(R.id.space_statusbar)
        }
    }
}
