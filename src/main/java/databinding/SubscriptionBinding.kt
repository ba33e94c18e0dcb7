/*
 * Inflates the single pay page and resolves every view it exposes in the property initialisers, so
 * a missing id throws while the binding is built. groupUser is a ConstraintLayout Group, whose
 * visibility applies to every view it references, while vipNotShowGroup is typed only as a View.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.global.pay.ui.view.BannerView
import com.ixrozo.pay.R

/** The single pay page (activity_subscription). */
class SubscriptionBinding(private val rootView: View) : ViewBinding {
    val statusBarSpace: View = rootView.requireViewById(R.id.space_statusbar)
    val closeBtn: View = rootView.requireViewById(R.id.iv_close)
    val bannerView: BannerView = rootView.requireViewById(R.id.sub_banner_view)
    val btnLogin: TextView = rootView.requireViewById(R.id.btn_login)
    val groupUser: Group = rootView.requireViewById(R.id.group_user)
    val vipNotShowGroup: View = rootView.requireViewById(R.id.vip_group)
    val vipManagerBtn: View = rootView.requireViewById(R.id.vip_manager_btn)
    val payConfirmDesc: TextView = rootView.requireViewById(R.id.pay_confirm_desc)
    val payConfirmCheck: View = rootView.requireViewById(R.id.pay_confirm_check)
    val paySubDesc: TextView = rootView.requireViewById(R.id.pay_sub_desc)
    val payBtn: TextView = rootView.requireViewById(R.id.pay_btn)

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated without a parent; the caller sets the root as content or attaches it.
         */
        fun inflate(inflater: LayoutInflater) = SubscriptionBinding(inflater.inflate(R.layout.activity_subscription, null, false))
    }
}
