/*
 * Shows the renewal terms as a dialog fragment: onCreateView inflates the layout, and
 * onViewCreated fills the detail text and wires the three buttons. The protocol text reuses
 * LinkColorSpan type 2 only as a click handler. Cancel only closes; confirm closes first, then
 * calls the base class's onConfirm if one is set.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.utils.AmountUtil
import com.ixrozo.pay.R

/** The auto-renewal terms of product (price and period); confirming accepts them and pays. */
class RenewalProtocolDialog(private val product: ProductEntity?) : SubBaseProtocolDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_renewal_protocol, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a null product the detail text keeps whatever the layout gives it.
        product?.let {
            view.requireViewById<TextView>(R.id.tvDetail).text = getString(
                R.string.pay_string_renewal_hint, AmountUtil.changeF2Y(it.sku.subscribePrice), it.renewalPeriod
            )
        }
        view.requireViewById<TextView>(R.id.tv_protocol).setOnClickListener { LinkColorSpan(0, 2).onClick(it) }
        view.requireViewById<View>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.requireViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Allowing state loss avoids an exception when the click lands after the host has
            // saved its state.
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
    }
}
