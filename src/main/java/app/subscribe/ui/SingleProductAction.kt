/*
 * Zero-argument action on a SingleProductFragment, chosen by type. Type 0 returns a new
 * LoadDialog, 1 marks ivCheck selected (skipped when the binding is null) and calls goPay, and 2
 * calls initData(true). Any other type finishes the activity. Every type except 0 returns Unit.
 */
package app.subscribe.ui

import com.base.subscribe.dialog.LoadDialog
import com.base.subscribe.module.product.SingleProductFragment

class SingleProductAction(
    private val singleProductFragment: SingleProductFragment,
    private val type :Int
    ) : () -> Any {
    override fun invoke(): Any {
        when(type){
            0 -> return LoadDialog(singleProductFragment.requireActivity())
            1 -> singleProductFragment.run {
                mBinding?.ivCheck?.isSelected = true
                goPay()
            }
            2 -> singleProductFragment.initData(true)
            3 -> singleProductFragment.apply { requireActivity().finish() }
            else -> singleProductFragment.apply { requireActivity().finish() }
        }
        return Unit
    }
}
