/*
 * Clickable text span whose action depends on type. Type 0 casts target to MultProductFragment and
 * opens its auto-renewal notice. Any other type casts target to AppCompatTextView and shows a
 * PayAutoRenewalFragment on its context.
 */
package app.subscribe.ui

import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.base.subscribe.module.product.MultProductFragment
import dialog.PayAutoRenewalFragment

class LinkSpanClickListener(

    private val type: Int,
    private val target :Any
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when(type){
            0 ->(target as MultProductFragment).showAutoRenewalNoticeDialog()
            else ->{ PayAutoRenewalFragment((target as AppCompatTextView).context).show()}
        }
    }
}
