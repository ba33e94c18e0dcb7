/*
 * Marks the renewal box in the helper's root view, then calls handlePay for the product and
 * position. A CheckBox is checked and any other view with that id is only selected. Payment still
 * runs when the root view or the box is missing.
 */
package app.subscribe.ui

import android.view.View
import android.widget.CheckBox

import com.base.subscribe.ResourceIds
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.helper.SubBaseHelper

class RenewalCheckAndPay(
    private val helper: SubBaseHelper,
    private val product: ProductEntity,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val renewalCheckBox = helper.rootView?.findViewById<View>(ResourceIds.id.sub_renewal_check_box)
        when {
            renewalCheckBox is CheckBox -> {
                renewalCheckBox.isChecked = true
            }

            renewalCheckBox != null -> {
                renewalCheckBox.isSelected = true
            }
        }
        helper.handlePay(this.product, this.position)
    }
}
