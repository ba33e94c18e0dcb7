/*
 * Once a Sku purchase step reports back, fetches the user's info and passes a pay-result handler
 * built from the stored code, product and context. The constructor overload fixes the mode: the
 * fragment form wires PayResultLambda, and the activity form wires HelperPayResultLambda. The Sku
 * passed to invoke is ignored; the handler uses the Sku or helper captured at construction.
 */
package app.subscribe.ui

import android.app.Activity
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.helper.SubBaseHelper
import com.base.subscribe.helper.HelperPayResultLambda
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SkuPurchaseLambda private constructor(
    private val mode: Int,
    private val entity: ProductEntity,
    private val context: Any,
    private val code: Int,
    private val extra: Any
) : Lambda<Unit>(1), Function1<Sku, Unit> {

    /**
     * Activity overload: selects mode 1 and keeps the helper as extra.
     */
    constructor(code: Int, activity: Activity, entity: ProductEntity, helper: SubBaseHelper) : this(
        1, entity, activity, code, helper
    )

    /**
     * Fragment overload: selects mode 0 and keeps the Sku as extra.
     */
    constructor(code: Int, entity: ProductEntity, fragment: MultProductFragment, sku: Sku) : this(
        0, entity, fragment, code, sku
    )

    override fun invoke(it: Sku) {
        when (mode) {
            0 -> UserManager.fetchUserInfo(
                PayResultLambda(
                    code, entity, context as MultProductFragment, extra as Sku
                )
            )
            else -> UserManager.fetchUserInfo(
                HelperPayResultLambda(
                    code, context as Activity, entity, extra as SubBaseHelper
                )
            )
        }
    }
}
