/*
 * Supplies the device brand, reading Build.BRAND each time it is invoked.
 */
package app.device2

import android.os.Build

object BuildBrandSupplier : (() -> String) {
    override fun invoke(): String {
        return Build.BRAND
    }
}
