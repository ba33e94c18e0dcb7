/*
 * Maps Build.BRAND to a ROM result object, checks for a ROM property, and runs a suspend block
 * inside a coroutine's thread context. getRomInfo tests the brand against fixed groups in order,
 * ignoring case, so the first group that matches decides the result. System properties are read
 * only when no brand group matches. runInThreadContext puts the thread context in place before the
 * block starts and restores it when the call returns, whether the block finishes, suspends or
 * throws.
 */
package app.login

import app.rom.LoginSessionState
import app.vendorrom.VendorRomFlags
import app.opporom.OppoRomFlags
import app.predicate.Predicate
import app.coroutine.ThreadContextHelper
import app.coroutineflow.ContextContinuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import android.os.Build
import android.text.TextUtils
import kotlin.coroutines.CoroutineContext

/**
 * Functions the first commit filed in RomUtils that no app code calls and whose types are not in
 * this project (a ROM-detection library's result types, coroutine internals), so this file stays
 * out of the build (build/excluded.txt).
 */
object RomUtilsInternals {
    @JvmStatic
    fun getRomInfo(): LoginSessionState? {
        val brand = Build.BRAND
        // A null or empty brand returns null before any comparison is made.
        if (TextUtils.isEmpty(brand)) return null
        return if (brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true) || brand.equals(
                "华为", ignoreCase = true
            )
        ) {
            // This first group and the property fallback further down both give Predicate(13), so
            // a matching brand and a matching property lead to the same result.
            Predicate(
                13
            )
        } else if (brand.equals("xiaomi", ignoreCase = true) || brand.equals(
                "redmi",
                ignoreCase = true
            ) || brand.equals(
                "meitu",
                ignoreCase = true
            ) || brand.equals("小米", ignoreCase = true) || brand.equals(
                "blackshark",
                ignoreCase = true
            )
        ) {
            Predicate(
                18
            )
        } else if (brand.equals("vivo", ignoreCase = true)) {
            Predicate(
                17
            )
        } else if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                "oneplus",
                ignoreCase = true
            ) || brand.equals(
                "realme",
                ignoreCase = true
            )
        ) {
            // This group is the first one that gets a flags object instead of a Predicate, with
            // enabled cleared.
            val oppoFlags = OppoRomFlags()
            oppoFlags.enabled = false
            oppoFlags
        } else if (brand.equals("lenovo", ignoreCase = true) || brand.equals(
                "zuk",
                ignoreCase = true
            )
        ) {
            // Both flags are set false explicitly before the object is returned.
            val vendorFlags = VendorRomFlags()
            vendorFlags.enabled = false
            vendorFlags.connected = false
            vendorFlags
        } else if (brand.equals("nubia", ignoreCase = true)) {
            Predicate(
                15
            )
        } else if (brand.equals("samsung", ignoreCase = true)) {
            Predicate(
                16
            )
        } else {
            // Reached only for brands outside every group above. If either property is non-empty,
            // the result is Predicate(13) whatever the brand, for example an unlisted brand that
            // has the second property set.
            val emuiVersion = getSystemProperty("ro.build.version.emui")
            val harmonyVersion = getSystemProperty("hw_sc.build.platform.version")
            if (TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(harmonyVersion)) {
                // This last brand group is tried only when both properties are empty, and any
                // other brand then ends in null.
                if (brand.equals("meizu", ignoreCase = true) || brand.equals(
                        "mblu",
                        ignoreCase = true
                    )
                ) {
                    Predicate(
                        14
                    )
                } else {
                    null
                }
            } else Predicate(
                13
            )
        }
    }

    @JvmStatic
    fun isMiui(): Boolean {
        // Any non-empty value of the property gives true, and a null or empty value gives false.
        val miuiVersionName = DocumentItemBinder.readProperty("ro.miui.ui.version.name")
        return !TextUtils.isEmpty(miuiVersionName)
    }

    // Runs the block without dispatching, with the thread context of the given coroutine context
    @JvmStatic
    suspend fun runInThreadContext(coroutineContext: CoroutineContext, obj: Any?, collection: Any?, function: suspend (Any?) -> Any?): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val c = ThreadContextHelper.update(coroutineContext, collection)
            // The value returned by update is handed to restore in the finally block, so the
            // previous thread context comes back even when the block throws.
            try {
                // The block starts on the caller's thread with no dispatch. Its result, or the
                // suspension marker, goes straight back through
                // suspendCoroutineUninterceptedOrReturn, and the caller's continuation is wrapped
                // together with the given context.
                function.startCoroutineUninterceptedOrReturn(obj, ContextContinuation(continuation, coroutineContext))
            } finally {
                ThreadContextHelper.restore(coroutineContext, c)
            }
        }
}
