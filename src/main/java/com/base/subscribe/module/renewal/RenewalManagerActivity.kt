/*
 * Shows a subscription renewal screen with a header (name, avatar, VIP state) and a two-page pager
 * that a radio group switches between. launch stores the chosen dialog theme in a companion field
 * shared by every instance, then starts the activity with an Intent that carries no extras.
 * onCreate inflates the binding and sets it as content, then wires the click and radio listeners,
 * installs the pager adapter and fills the header, in that order.
 */
package com.base.subscribe.module.renewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.subscribe.ui.DateFormatter
import app.subscribe.ui.ProductPagerAdapter
import app.subscribe.ui.RenewalManagerBinding
import app.util.SdkUtils
import app.util.getUserInfo
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.bumptech.glide.Glide
import display.CurrentScanHolder

class RenewalManagerActivity : AppCompatActivity() {

    /**
     * Assigned first in onCreate; reading it before that throws.
     */
    private lateinit var mBinding: RenewalManagerBinding

    @Keep
    companion object {

        private const val EXTRA_THEME = "theme"

        /**
         * Keeps the last theme given to launch until the process ends, or the default if launch
         * was never called.
         */
        var cancelRenewalDialogTheme = R.style.CancelRenewalDialog

        @JvmStatic
        fun launch(context: Context, theme: Int = R.style.CancelRenewalDialog) {
            // Assigned before the Intent is sent, so it is already set when the new activity
            // starts.
            cancelRenewalDialogTheme = theme
            ContextCompat.startActivity(
                context,
                Intent(context, RenewalManagerActivity::class.java),
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = RenewalManagerBinding.inflate(layoutInflater)
        CurrentScanHolder.setLightStatusBar(window, false)
        setContentView(mBinding.root)
        initView()
        parseViewpager()
        initData()
    }

    private fun checkIsVip(): Boolean {
        return UserManager.isVip()
    }

    private fun initData() {
        // When this is null, the name and avatar keep whatever the layout defines.
        val userInfo = SdkUtils.getUserInfo().getUserInfo()
        userInfo?.let {
            // A null, empty or whitespace-only nickname falls back to the visitor string.
            mBinding.tvPersonName.text = if (it.nickName.isNullOrBlank()) getString(R.string.string_visitor) else it.nickName
            // The default icon shows while loading and stays if the load fails.
            Glide.with(this)
                .load(it.avatar)
                .placeholder(R.drawable.icon_default_user)
                .error(R.drawable.icon_default_user)
                .into(mBinding.ivPersonImg)
        }

        if (checkIsVip()) {
            mBinding.ivSubVipTag.visibility = View.VISIBLE
            // -1 marks a lifetime membership
            val endTime = SdkUtils.getUserInfo().getLong(
                "key_vip_finish_at", 0L
            )
            // Only -1 (lifetime) and positive values change the text; 0 (key missing) or another
            // negative leaves tvVipState as the layout set it.
            when {
                endTime == -1L -> {
                    mBinding.tvVipState.text = getString(R.string.str_vip_forever)
                }

                endTime > 0L -> {
                    mBinding.tvVipState.text = getString(
                        R.string.str_vip_finish_time_info,
                        DateFormatter.formatDate(endTime, "yyyy-MM-dd"),
                    )
                }
            }
        } else {
            mBinding.ivSubVipTag.visibility = View.GONE
            mBinding.tvVipState.text = (getString(R.string.str_no_vip))
        }
    }

    private fun initView() {
        // With swiping off, pages change only through the radio group, so the top images always
        // match the page shown.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.back.setOnClickListener { finish() }
        mBinding.rgRenewalPage.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbAutoRenewal -> {
                    mBinding.ivRenewalTopLeft.visibility = View.VISIBLE
                    mBinding.ivRenewalTopRight.visibility = View.GONE
                    // false jumps to the page without the scroll animation.
                    mBinding.viewPager.setCurrentItem(0, false)
                }

                R.id.rbOpenRecord -> {
                    mBinding.ivRenewalTopLeft.visibility = View.GONE
                    mBinding.ivRenewalTopRight.visibility = View.VISIBLE
                    mBinding.viewPager.setCurrentItem(1, false)
                }
            }
        }
    }

    private fun parseViewpager() {
        // The order gives the indexes used in initView: 0 is auto-renewal and 1 is the open
        // record.
        val fragments = arrayListOf<Fragment>().apply {
            add(AutoRenewalFrag())
            add(OpenRecordFrag())
        }
        mBinding.viewPager.adapter = ProductPagerAdapter(this, fragments)
    }
}
