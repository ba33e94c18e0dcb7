package channel

import android.app.Activity
import core.PayState
import model.HonorProduct

/** One purchase of product from activity; the purchase in progress is PayState.current. */
class PurchaseRequest(val activity: Activity, val product: HonorProduct) {
    init {
        PayState.current = this
    }
}
