/*
 * Shows subscription details for one pay channel, picked by the intent's extra_channel index. Two
 * observers on SubManagerViewModel switch the screen. priceState fills the price and period text
 * and shows the details panel. typeState shows a status message and hides the panel.
 * loadSubscriptionInfo runs at startup and again whenever nextPaySubMana is tapped. A failure
 * overlay is inflated from a ViewStub only when first shown.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.ixrozo.pay.PayChannel
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import databinding.SubManagerBinding

class SubManagerActivity : BaseTranslateStatusBarActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private var failView: View? = null

    private var placeholderView: View? = null

    private lateinit var binding: SubManagerBinding

    /**
     * Placeholder value, replaced in onCreate from the intent.
     */
    private var payChannel: PayChannel = PayChannel.Ali

    private val viewModel by viewModels<SubManagerViewModel>()

    fun setFailViewVisible(isVisible: Boolean) {
        // The content panel is made visible whether the failure view is shown or hidden.
        binding.subManagerContent.visibility = View.VISIBLE
        if (isVisible) {
            // The failure layout is inflated from its stub on first use
            val view = failView ?: binding.payFailStub.inflate().also {
                failView = it
            }
            view.visibility = View.VISIBLE
        } else {
            // Before the first show nothing has been inflated, so hiding does nothing.
            failView?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubManagerBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        // The extra is an ordinal into PayChannel; when it is missing, index 0 selects the first
        // constant.
        payChannel = PayChannel.values()[intent.getIntExtra("extra_channel", 0)]
        payChannel.toString().logEE()
        viewModel.priceState.observe(this) {
            binding.subCanceled.visibility = View.GONE
            binding.subManagerContent.visibility = View.VISIBLE
            // first is the price text and second is a string resource id for the period; for
            // example, 9.9 with a month resource gives "9.9 / month".
            binding.nextPayPrice.text = String.format("%s / %s", it.first, getString(it.second))
            binding.nextPayTime.text = "无限期"
        }

        viewModel.typeState.observe(this) {
            binding.subCanceled.visibility = View.VISIBLE
            binding.subCanceled.text = it
            binding.subManagerContent.visibility = View.GONE
        }
        viewModel.loadSubscriptionInfo(payChannel)

        binding.payToolbar.apply {
            setup()
            setBackListener {
                this@SubManagerActivity.finish()
            }
            // The title extra is a string resource id, defaulting to R.string.v_m_t.
            setTitle(this@SubManagerActivity.intent.getIntExtra("title", R.string.v_m_t))
        }
        binding.nextPaySubMana.setOnClickListener {
            viewModel.loadSubscriptionInfo(payChannel)
        }
    }
}
