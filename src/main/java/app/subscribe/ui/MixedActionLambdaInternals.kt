// Kept out of the build (build/excluded.txt): kind 2 of app.subscribe.ui.MixedActionLambda and its
// constructor, moved here as they stood. They load the user info for another version of
// SingleProductFragment (showLoading, VipStatusHandler, AppUtils2.setPayChannel), which the page in the
// build does not have; nothing in the build creates kind 2.
package app.subscribe.ui

import com.base.subscribe.UserManager
import com.base.subscribe.module.product.SingleProductFragment
import com.tools.pay.entity.Sku
import app.util.AppUtils2

class MixedActionLambdaInternals(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) {
    /**
     * Kind 2 constructor: the sku goes into first and the fragment into second, matching the casts
     * in branch 2.
     */
    constructor(fragment: SingleProductFragment, sku: Sku) : this(2, sku, fragment)

    fun invoke(p1: Any?): Any? = when (kind) {
        2 -> {
            p1 as Sku
            val sku = first as Sku
            // The pay channel of the chosen sku is stored before loading starts. The user info
            // result then goes to VipStatusHandler with the same fragment and sku.
            AppUtils2.setPayChannel(sku.getPayChannel())
            val fragment = second as SingleProductFragment
            fragment.showLoading()
            UserManager.fetchUserInfo(VipStatusHandler(fragment, sku))
            Unit
        }
        else -> Unit
    }
}
