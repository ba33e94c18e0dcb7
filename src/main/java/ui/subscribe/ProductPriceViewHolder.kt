/*
 * Restyles a product's price text with three text sizes, but only when it starts with the currency
 * symbol.
 */
package ui.subscribe

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.ixrozo.pay.R

class ProductPriceViewHolder(view: View) : SubBaseProductAdapter.BaseViewHolder(view) {

    override fun onProductBound() {

        val tv_view = tvProductPrice

        val info_text = tv_view?.text.toString()
        val mon = itemView.context.getString(R.string.pay_str_sub_money_symbol)
        // Styling applies only when the symbol sits at index 0; index1 is the first slash anywhere
        // in the text.
        val index = info_text.indexOf(mon, 0)
        val index1 = info_text.indexOf("/", 0)
        // Text that does not start with the symbol is left as it was set.
        if (index == 0) {
            // 钱符号
            // ₨10.00/year
            val spannableString = SpannableString(info_text)
            val per_size_2 = AbsoluteSizeSpan((16), true)
            val per_size_10 = AbsoluteSizeSpan((30), true)
            val per_size_3 = AbsoluteSizeSpan((12), true)
            // For ₨10.00/year with a one-character symbol, the slash is at 6: [0,1) is 16 dp,
            // [1,6) is 30 dp and [6,11) is 12 dp. mon.length works as an end index only because
            // index is 0.
            if (index1 > -1) {
                spannableString.setSpan(per_size_2, index, mon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    per_size_10,
                    mon.length,
                    index1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    per_size_3,
                    index1,
                    info_text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // With no slash, everything after the symbol is 30 dp.
                spannableString.setSpan(per_size_2, index, mon.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    per_size_10,
                    mon.length,
                    info_text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val firstView = tvProductPrice
            firstView?.text = spannableString
        }
    }
}
