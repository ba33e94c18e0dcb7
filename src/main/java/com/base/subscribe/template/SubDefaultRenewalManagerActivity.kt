package com.base.subscribe.template

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.subscribe.ui.DateFormatter
import app.subscribe.ui.ProductPagerAdapter
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.bumptech.glide.Glide

/**
 * The renewal manager an app shows in its own layout (onBindingLayout): the account header
 * (renewal_*), and two tabs, the auto-renewal (cancel) and the purchase records.
 */
abstract class SubDefaultRenewalManagerActivity : AppCompatActivity() {

    @LayoutRes
    abstract fun onBindingLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(onBindingLayout())
        findViewById<View>(R.id.title_bar_back)?.setOnClickListener { finish() }
        val pager = requireViewById<ViewPager2>(R.id.renewal_view_pager)
        pager.isUserInputEnabled = false
        pager.adapter = ProductPagerAdapter(this, arrayListOf<Fragment>(AutoRenewalFrag(), OpenRecordFrag()))
        requireViewById<RadioGroup>(R.id.rgRenewalPage).setOnCheckedChangeListener { _, checkedId ->
            pager.setCurrentItem(if (checkedId == R.id.rbOpenRecord) 1 else 0, false)
        }
        setUserInfo()
    }

    /** Fills the header from the account the pay SDK reports. */
    open fun setUserInfo() {
        UserManager.fetchUserInfo { info ->
            if (isDestroyed) return@fetchUserInfo
            requireViewById<TextView>(R.id.renewal_nick_name).text =
                info?.nickName?.takeIf { it.isNotBlank() } ?: getString(R.string.string_visitor)
            Glide.with(this).load(info?.avatar).placeholder(R.drawable.ic_pay_user_head_img)
                .error(R.drawable.ic_pay_user_head_img).into(requireViewById<ImageView>(R.id.renewal_avatar))
            val vip = info?.isVip == true
            requireViewById<View>(R.id.renewal_vip_badge).visibility = if (vip) View.VISIBLE else View.GONE
            requireViewById<TextView>(R.id.renewal_expire_date).text = when {
                !vip -> getString(R.string.str_no_vip)
                info!!.vipExpireTimeTimestamp == -1L -> getString(R.string.str_vip_forever)
                else -> getString(R.string.str_vip_finish_time_info, DateFormatter.formatDate(info.vipExpireTimeTimestamp, "yyyy-MM-dd"))
            }
        }
    }
}
