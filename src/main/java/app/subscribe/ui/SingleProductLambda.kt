/*
 * Handles the two outcomes of loading product data for a SingleProductFragment. Mode 0 takes a
 * Throwable, and the other mode takes a possibly null ProductEntity. Both modes hide loading
 * first, then either show the view or show the network error dialog.
 */
package app.subscribe.ui

import app.log.Logger
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.SingleProductFragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SingleProductLambda private constructor(
    private val mode: Int,
    private val fragment: SingleProductFragment
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    constructor(fragment: SingleProductFragment) : this(0, fragment)
    /**
     * The Int only selects this overload, which picks the data-handling mode; its value is not
     * stored.
     */
    constructor(fragment: SingleProductFragment, unused: Int) : this(1, fragment)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val error = p1 as Throwable
                fragment.hideLoading()
                var message = error.message
                // A null error message is logged as an empty string.
                if (message == null) {
                    message = ""
                }
                Logger.error("SingleProductFragment", "initData() 异常 = $message")
                fragment.showNetErrorDialog()
            }
            else -> {
                val data = p1 as ProductEntity?
                fragment.hideLoading()
                // Non-null data builds the view. Null data leaves consumed null, which leads to
                // the error dialog below.
                val consumed = if (data != null) {
                    fragment.setView()
                    Unit
                } else null
                if (consumed == null) {
                    fragment.showNetErrorDialog()
                }
            }
        }
    }
}
