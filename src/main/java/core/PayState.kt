package core

import channel.PurchaseRequest

object PayState {
    /** The purchase in progress, if any. */
    var current: PurchaseRequest? = null
}
