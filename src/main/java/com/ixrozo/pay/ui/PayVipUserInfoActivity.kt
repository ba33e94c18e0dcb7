/*
 * Builds the VIP member page by inflating the layout by hand and checking that every required
 * child view exists. It wraps those views in a ScannerMainBinding and then fills them from the
 * stored user. When no user is stored, only the top background and the close handler are set up.
 * For a stored user, it shows the avatar, nickname, VIP badge and expiry text, a four-column
 * feature grid and a product carousel with an indicator. A subscription check runs in a coroutine
 * and shares a mutable flag with the click listener that opens further actions.
 */
package com.ixrozo.pay.ui

import pay.session.UserStore
import ui.subscribe.GoodAdapter
import ui.subscribe.VipFeatureAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.dialog.checkSubscribeState
import pay.ui.dialog.TransparentStatusBarActivity
import app.binding.ScannerMainBinding
import com.base.subscribe.widget.StatusBar
import com.ixrozo.pay.R
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.lib.banner.BannerDriver
import com.lib.banner.indictor.BannerIndicator
import data.PageData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.dialog.VipInfoClickListener
import app.subscribe.ui.DateFormatter

class PayVipUserInfoActivity : TransparentStatusBarActivity() {
    companion object {
        /** Opens the VIP info page (as Router(2).launchScreen does). */
        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, PayVipUserInfoActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application, without
            // FLAG_ACTIVITY_NEW_TASK makes startActivity throw, so the flag is added only in that
            // case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var binding: ScannerMainBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and is not attached to anything until setContentView
        // runs below.
        val view = layoutInflater.inflate(R.layout.activity_pay_vip_user_info, null, false)
        // It returns Nothing, so each `?: missingView(...)` branch lets the looked-up view be
        // typed non-null. The exception names the first ID that is missing from the layout.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val expireDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vipInfoExpireDate)
            ?: missingView(R.id.vipInfoExpireDate)
        val goodIndicator = ViewBindings.findChildViewById<BannerIndicator>(view, R.id.vipInfoGoodIndicator)
            ?: missingView(R.id.vipInfoGoodIndicator)
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.vipInfoIvBack)
            ?: missingView(R.id.vipInfoIvBack)
        val header = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.vipInfoIvHeader)
            ?: missingView(R.id.vipInfoIvHeader)
        val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.vipInfoIvLogo)
            ?: missingView(R.id.vipInfoIvLogo)
        val topBg = ViewBindings.findChildViewById<ImageView>(view, R.id.vipInfoIvTopBg)
            ?: missingView(R.id.vipInfoIvTopBg)
        val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.vipInfoName)
            ?: missingView(R.id.vipInfoName)
        val featureList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.vipInfoRvVipFeature)
            ?: missingView(R.id.vipInfoRvVipFeature)
        val statusBar = ViewBindings.findChildViewById<StatusBar>(view, R.id.vipInfoStatusBar)
            ?: missingView(R.id.vipInfoStatusBar)
        val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.vipInfoToolbar)
            ?: missingView(R.id.vipInfoToolbar)
        val renewalManager = ViewBindings.findChildViewById<TextView>(view, R.id.vipInfoTvRenewalManager)
            ?: missingView(R.id.vipInfoTvRenewalManager)
        val goodPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.vipInfoVp2Good)
            ?: missingView(R.id.vipInfoVp2Good)

        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ScannerMainBinding(
            root, expireDate, goodIndicator, back, header, logo, topBg, name,
            featureList, statusBar, toolbar, renewalManager, goodPager
        )
        setContentView(root)

        // The top background drawable goes through Glide rather than a direct setImageResource.
        binding?.bannerView?.let { image ->
            Glide.with(image.context).load(R.drawable.ic_pay_img_top_bg).into(image)
        }

        // Clicking the view held in indicatorView ends the activity with finish().
        binding?.indicatorView?.let { item ->
            item.setOnClickListener {
                finish()
            }
        }
        // If loadUser returns null, every user-dependent step below is skipped. The casts that
        // follow use `as T?` and not `as? T`, so a binding property that holds a different view
        // type throws rather than being skipped.
        val user = UserStore.loadUser()
        user?.let { user ->
            (binding?.labelText as ShapeableImageView?)?.let { image ->
                Glide.with(image.context).load(user.avatar).placeholder(R.drawable.ic_pay_user_head_img).error(R.drawable.ic_pay_user_head_img).into(image)
            }
            (binding?.actionView as AppCompatTextView?)?.text = user.nickName
            (binding?.countText as AppCompatImageView?)?.visibility = if (user.isVip) View.VISIBLE else View.GONE
            (binding?.footerView as AppCompatTextView?)?.text = if (user.isVip) {
                // A lifetime VIP gets v_s_u_f, and any other VIP gets v_f_t with the expiry
                // timestamp formatted as yyyy-MM-dd. A non-VIP falls through to pay_str_not_vip.
                if (user.isForeverVip) getString(R.string.v_s_u_f) else getString(
                    R.string.v_f_t,
                    DateFormatter.formatDate(user.vipExpireTimeTimestamp, "yyyy-MM-dd")
                )
            }
            else getString(R.string.pay_str_not_vip)
            // A BooleanRef starts as false. The same object goes both to checkSubscribeState and
            // to VipInfoClickListener, so the listener reads whatever value the flag holds at
            // click time. The coroutine is tied to lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            val hasSub = Ref.BooleanRef()
            lifecycleScope.launch {
                checkSubscribeState(hasSub)
            }
            (binding?.messageView as TextView?)?.setOnClickListener(
                VipInfoClickListener(
                    user,
                    hasSub, this
                )
            )


            (binding?.contentView as RecyclerView?)?.let { text ->
                text.layoutManager = GridLayoutManager(text.context, 4, RecyclerView.VERTICAL, false)
                // With a span count of 4, ten features lay out as rows of 4, 4 and 2.
                text.adapter = VipFeatureAdapter(PageData.features)
            }

            (binding?.toolBar as ViewPager2?)?.let { vp ->
                vp.adapter = GoodAdapter(PageData.goods)
                // The indicator and the lifecycle owner are handed to the driver before attach()
                // is called last.
                BannerDriver(vp).apply {
                    attachIndicator(binding?.titleText as BannerIndicator?)
                    attachLifecycle(this@PayVipUserInfoActivity)
                    attach()
                }
            }
        }
    }
}
