package common

import channel.PurchaseRequest
import core.PayState

object Utils {
    /** Forgets a finished or abandoned purchase before a new one starts. */
    fun release(request: PurchaseRequest?) {
        if (PayState.current === request) PayState.current = null
    }
}
