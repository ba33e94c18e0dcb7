/*
 * Shows the running auto-renewal and lets the user cancel it. load queries the subscription in the
 * view's lifecycle scope, hides the pay SDK's loading indicator, then shows either the empty text
 * or parseData's fields. Cancelling goes through CancelRenewalDialog to sendCloseNet, which calls
 * the SDK, shows a toast with the outcome and loads again.
 */
package com.base.subscribe.module.renewal.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.base.subscribe.R
import com.base.subscribe.module.renewal.dialog.CancelRenewalDialog
import com.base.subscribe.utils.AmountUtil
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import app.subscribe.ui.DateFormatter
import kotlinx.coroutines.launch

/** The auto-renewal tab: the running subscription, its next charge, and cancelling it. */
class AutoRenewalFrag : Fragment() {
    /**
     * requireViewById throws if the layout lacks an id, so a layout mismatch shows up as soon as
     * the view is created, not when the field is first used.
     */
    class Binding(val root: View) {
        val contentLayout: View = root.requireViewById(R.id.sub_manager_content)
        val empty: TextView = root.requireViewById(R.id.sub_manager_empty)
        val name: TextView = root.requireViewById(R.id.next_pay_type)
        val price: TextView = root.requireViewById(R.id.next_pay_price)
        val time: TextView = root.requireViewById(R.id.next_pay_time)
        val state: TextView = root.requireViewById(R.id.sub_canceled)
        val cancel: View = root.requireViewById(R.id.sub_cancel)
    }

    var mBinding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sub_frag_auto_renewal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding = Binding(view).apply { cancel.setOnClickListener { askCancel() } }
        load()
    }

    fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            val info = querySubscribeInfo()
            // The loading indicator is hidden whatever the answer, so an empty result does not
            // leave it on screen.
            hideDialog()
            // A null answer means there is no subscription to show: the content block is hidden
            // and the empty text appears.
            if (info == null) {
                mBinding?.contentLayout?.visibility = View.GONE
                mBinding?.empty?.visibility = View.VISIBLE
            } else {
                parseData(info)
            }
        }
    }

    fun hideDialog() {
        activity?.let { PaySdk.hideLoading(it) }
    }

    fun parseData(info: SubscribeInfo) {
        val b = mBinding ?: return
        b.empty.visibility = View.GONE
        b.contentLayout.visibility = View.VISIBLE
        b.name.text = info.skuName
        b.price.text = getString(R.string.sub_str_renewal_price, AmountUtil.changeF2Y(info.renewalPrice))
        b.time.text = DateFormatter.formatDate(info.nextRenewalTime, "yyyy-MM-dd")
        // Only renewalStatus 1 counts as on; any other value shows the cancelled text and hides
        // the cancel button, so a cancelled renewal cannot be cancelled again.
        val on = info.renewalStatus == 1
        b.state.text = getString(if (on) R.string.sub_str_renewal_on else R.string.sub_str_renewal_cancelled)
        b.cancel.visibility = if (on) View.VISIBLE else View.GONE
    }

    private fun askCancel() {
        CancelRenewalDialog(requireContext()) { sendCloseNet() }.show()
    }

    /** Cancels the auto-renewal with the pay SDK and shows the new state. */
    fun sendCloseNet() {
        val ok = PaySdk.cancelRenewal()
        Toast.makeText(requireContext(), if (ok) R.string.sub_str_renewal_cancel_ok else R.string.sub_str_renewal_cancel_fail, Toast.LENGTH_SHORT).show()
        // The page reloads whatever the result, so the state line and the cancel button follow
        // what the server now reports.
        load()
    }
}
