/*
 * Static helpers in a companion object, mixing coroutine support with app utilities. The coroutine
 * side holds named marker symbols, bridges a callback-based Call2 into a suspending call, sends
 * coroutine exceptions to registered handlers and the thread's uncaught handler, and unwraps boxed
 * job states. The app side reads an advertising ID, hashes strings to MD5 hex, lazily builds the
 * report client and the AppHelper singletons, and parses "key=value" text. These helpers share no
 * state among themselves; any shared state lives in singletons held by other classes.
 */
package coroutines

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.gson.internal.Symbol
import identity.VivoIdProvider
import app.log.Logger
import app.network.Call2
import app.network.CallCancelHandler
import app.network.ContinuationCallback
import observer.IdChangeObserver
import app.pay.AppHelper
import report.DataReportClient
import runtime.DiagnosticContextException
import runtime.ExceptionHandlers
import runtime.IntIntPair
import app.task.TaskRunner
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class CoroutineSupport {

    companion object {
        @JvmField val RESUME_TOKEN = Symbol("RESUME_TOKEN", 2)
        @JvmField val REMOVED_TASK = Symbol("REMOVED_TASK", 2)
        @JvmField val CLOSED_EMPTY = Symbol("CLOSED_EMPTY", 2)
        @JvmField val COMPLETING_ALREADY = Symbol("COMPLETING_ALREADY", 2)
        @JvmField val COMPLETING_WAITING_CHILDREN = Symbol("COMPLETING_WAITING_CHILDREN", 2)
        @JvmField val COMPLETING_RETRY = Symbol("COMPLETING_RETRY", 2)
        @JvmField val TOO_LATE_TO_CANCEL = Symbol("TOO_LATE_TO_CANCEL", 2)
        @JvmField val SEALED = Symbol("SEALED", 2)
        @JvmField val STATE_FALSE: HeightPickerDialog = HeightPickerDialog(false)
        @JvmField val STATE_TRUE: HeightPickerDialog = HeightPickerDialog(true)

        @JvmStatic
        fun getOaid(context: Context): String? {
            VivoIdProvider.init(context)
            var oaid: String? = null
            if (VivoIdProvider.isSupported) {
                oaid = VivoIdProvider.oaid
                if (oaid == null) {
                    VivoIdProvider.query(0, null)
                    // The observer is stored on the provider, so it is registered only once per
                    // process. Later calls skip the registration.
                    if (VivoIdProvider.observer == null) {
                        val appContext = VivoIdProvider.context
                        val observer = IdChangeObserver(0, 1, VivoIdProvider.idClient)
                        VivoIdProvider.observer = observer
                        appContext.contentResolver.registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, observer)
                    }
                    oaid = VivoIdProvider.oaid
                }
            }
            return oaid
        }

        @JvmStatic
        fun identityHex(obj: Any?): String {
            // Uses the identity hash, not any overridden hashCode, so two equal objects still
            // print differently.
            return Integer.toHexString(System.identityHashCode(obj))
        }

        @JvmStatic
        fun md5(data: String): String {
            try {
                val instance = MessageDigest.getInstance("MD5")
                val digest = instance.digest(data.toByteArray())
                val sb = StringBuffer()

                for (b in digest) {
                    // Masking with 255 turns a signed byte into 0..255. For example, -1 becomes
                    // 255, which prints "ff". The value 10 prints "a", which is then padded to
                    // "0a".
                    val i = b.toInt() and 255
                    var str2 = Integer.toHexString(i)
                    if (str2.length < 2) {
                        str2 = "0$str2"
                    }

                    sb.append(str2)
                }

                val hex = sb.toString()
                val result = hex.toUpperCase(Locale.ROOT)
                return result
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return data
            }

        }

        @JvmStatic
        suspend fun awaitCall(call: Call2): Any? = suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = CancellableContinuationImpl(1, uCont.intercepted())
            cont.initCancellability()
            cont.invokeOnCancellation(CallCancelHandler(call, 0))
            call.enqueue(ContinuationCallback(cont, 0))
            cont.getResult()
        }

        @JvmStatic
        fun getAppHelper(context: Context?, key: String?): AppHelper? {
            if (context == null) {
                return null
            }
            if (AppHelper.instance == null) {
                val client = synchronized(DataReportClient::class.java) {
                    if (DataReportClient.instance == null) {
                        DataReportClient.instance = DataReportClient(context, key)
                    }
                    DataReportClient.instance
                }
                AppHelper.client = client
                AppHelper.instance = AppHelper()
            }
            return AppHelper.instance
        }

        @JvmStatic
        fun parseValue(str: String): String? {
            // 与 String.split 一致, 丢弃末尾的空串
            val split = "=".toPattern().split(str)
            return if (split.size > 1) {
                val str2 = split[1]
                if (str2.contains("\"")) str2.replace("\"", "") else str2
            } else {
                null
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            Log.e("SecurityComp10200303: $tag", msg)
        }

        @JvmStatic
        fun handleException(context: CoroutineContext, exception: Throwable) {
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (t: Throwable) {
                    val reported: Throwable
                    if (exception === t) {
                        reported = exception
                    } else {
                        reported = RuntimeException("Exception while trying to handle coroutine exception", t)
                        reported.addSuppressed(exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            try {
                // A failure to attach the diagnostic context is swallowed, so the final report
                // still happens.
                exception.addSuppressed(DiagnosticContextException(context))
            } catch (t: Throwable) {
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun reportEvent(subTag: String, key: String, map: Map<*, *>?) {
            if (Logger.enabled) {
                if (map != null && !map.isEmpty()) {
                    for (entry in map.entries) {
                        Objects.toString(entry.key)
                        Objects.toString(entry.value)
                    }
                }
            }
        }

        @JvmStatic
        suspend fun suspendAndThrow(exception: Throwable): Nothing {
            suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
                Dispatchers.default.dispatch(continuation.context, TaskRunner(20, continuation, exception))
                COROUTINE_SUSPENDED
            }
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            if (continuation is IntIntPair) {
                return continuation.toString()
            } else {
                return try {
                    continuation.toString() + "@" + identityHex(continuation)
                } catch (e: Throwable) {
                    continuation.javaClass.name + "@" + identityHex(continuation)
                }

            }
        }

        @JvmStatic
        fun unboxState(state: Any?): Any? {
            val box = state as? IncompleteBox
            return box?.state ?: state
        }
    }
}
