/*
 * Runs one action on a product fragment, chosen by kind.
 */
package app.subscribe.ui

import com.base.subscribe.module.product.MultProductFragment

class ProductFragmentTask(private val fragment: MultProductFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.fetchProduct(fragment.mSource, true)
            else -> {
                // Other kinds report a cancelled payment only when subCallback exists, then finish
                // the activity either way.
                fragment.subCallback?.payFailed(fragment.mSource, null, 4000, "cancel")
                fragment.activity?.finish()
            }
        }
    }
}
