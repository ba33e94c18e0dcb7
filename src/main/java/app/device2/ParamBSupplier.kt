/*
 * Reads paramB from PhoneLoginHelper's params each time it is invoked.
 */
package app.device2

import com.callaren.phonelogin.PhoneLoginHelper

object ParamBSupplier : (() -> Any?) {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.paramB
    }
}
