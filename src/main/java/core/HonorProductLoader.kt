package core

import callback.PayCallback
import channel.PurchaseRequest
import com.tools.pay.PaySdk

/** A way to pay: the pay SDK's channel. */
fun interface PayProtocol {
    fun pay(request: PurchaseRequest, callback: PayCallback)
}

object HonorProductLoader {
    private val sdkChannel = PayProtocol { request, callback ->
        PaySdk.pay(request.activity, request.product.sku, { callback.onSuccess() }, { _, code, msg -> callback.onFail(code, msg) })
    }

    /** Pay channels by pay type: Alipay (1), Huawei (5), Honor (7), all through the pay SDK. */
    val channels: Map<Int, PayProtocol> = mapOf(1 to sdkChannel, 5 to sdkChannel, 7 to sdkChannel)
}
