/*
 * Runs one of three follow-ups on a MultProductFragment for a chosen product, picked by
 * actionType. Types 0 and 1 take identical steps: finish the host activity, then report success to
 * the fragment's callback with the entity createRealPayProductEntity returns for the currently
 * selected channel. Any other type ticks the checkbox and starts payment for that product and
 * channel. A null activity, callback or checkbox skips just that step.
 */
package app.subscribe.ui

import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import kotlin.jvm.functions.Function0

class PayActionLambda(
    val context: MultProductFragment, val productEntity: ProductEntity, val actionType: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionType) {
            0 -> {
                context.run {
                    activity?.finish()
                    subCallback?.paySuccess(
                        mSource, productEntity.createRealPayProductEntity(
                            currentSelectedPayChanel
                        )
                    )
                }
            }

            1 -> {
                context.run {
                    activity?.finish()
                    subCallback?.paySuccess(
                        mSource, productEntity.createRealPayProductEntity(
                            currentSelectedPayChanel
                        )
                    )
                }
            }

            else -> {
                context.run {
                    checkBox?.isChecked = true
                    handlePay(productEntity, currentSelectedPayChanel)
                }
            }
        }
    }
}
