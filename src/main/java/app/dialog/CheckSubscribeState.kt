/*
 * Sets onState to the subscription status when logged in, otherwise false.
 */
package app.dialog

import com.tools.pay.PaySdk
import kotlin.jvm.internal.Ref

suspend fun checkSubscribeState(onState: Ref.BooleanRef) {
    onState.element = if (PaySdk.isLogin()) {
        PaySdk.isOnSubscribe()
    } else {
        false
    }
}
