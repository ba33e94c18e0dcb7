/*
 * Gathers unrelated helpers in one object: flow buffering and distinct wrapping, a coroutine start
 * that completes a scoped job in place, a flow collect that sorts upstream from downstream
 * failures, a device id lookup with a random fallback, parsing of key={value} result strings,
 * statistics logging, and a binary manifest reader. Each method takes everything it needs as
 * arguments, and none reads sdkConfig. The links between methods are buildResultMap, which parses
 * through parseResultString and reports a parse failure through logError, and the logging methods,
 * which all return early on a null config.
 */
package app.util

import flow.AsyncFlow
import flow.DistinctFlow
import flow.DocumentFragmentBinding
import flow.ErrorCollector
import flow.FailureTrackingCollector
import flow.ValueFlow
import flowops.LoadFailedEvent
import flowops.PermissionRequestHolder
import scope.ScopedCoroutine
import manifest.ActivityEntry
import app.login.PermissionEntry
import manifest.ServiceEntry
import runtime.ContextProvider
import common.AppGlobals
import androidx.camera.camera2.internal.T_2
import apk.ManifestInfo
import appinfo.ApplicationEntry
import channels.OverflowPolicy
import tracking.DataReportRequestParams
import com.base.subscribe.sp.UserInfoSp
import config.SdkConfig
import coroutines.CoroutineSupport
import coroutines.FailedState
import coroutines.FinishingState
import coroutines.FlowOperator
import coroutines.JobKey
import common.DeviceIds
import sdk.SdkContext
import app.text.StringUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import device.Predicate
import device.ScreenUtils
import android.content.Context
import android.text.TextUtils
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import java.util.HashMap
import util.AppUtils

/**
 * Library internals that the first commit filed in SdkUtils: kotlinx flow and coroutine helpers, a
 * payment SDK's result parsing and statistics logging, a permission library's manifest parser and
 * a cloud device-id reader. No app code calls them, and their types are not in this project, so
 * this file stays out of the build (build/excluded.txt).
 */
object SdkUtilsInternals {
    /**
     * Held here for callers; no method in this object reads it.
     */
    var sdkConfig: SdkConfig? = null

    /**
     * Returns a buffering stage over source; the size checks below pick its capacity and overflow
     * policy before it is built.
     */
    fun buffer(source: AsyncFlow, bufferSize: Int): AsyncFlow {
        var size = bufferSize
        var overflow = OverflowPolicy.SUSPEND
        // Accepts 0 or more, -2 or -1. Example: -3 throws, -2 goes on unchanged with SUSPEND, and
        // 5 stays 5 with SUSPEND.
        if (size < 0 && size != -2 && size != -1) {
            throw IllegalArgumentException("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $size")
        }
        // A size of -1 keeps only the latest value
        if (size == -1) {
            // With -1 the capacity becomes 0 and the oldest value is dropped on overflow, so only
            // the newest value waits for the collector.
            overflow = OverflowPolicy.DROP_OLDEST
            size = 0
        }
        // A LoadFailedEvent source is asked to fuse itself with these settings; any other source
        // is wrapped in a PermissionRequestHolder.
        return if (source is LoadFailedEvent) {
            source.fuse(EmptyCoroutineContext, size, overflow)
        } else {
            PermissionRequestHolder(source, EmptyCoroutineContext, size, overflow)
        }
    }

    /**
     * Starts function on receiver with continuation as its completion, without dispatching first.
     * A throw during the start becomes a FailedState, so it goes through the same completion path
     * as a normal return.
     */
    fun withContextSafe(continuation: ScopedCoroutine, receiver: ScopedCoroutine, function: suspend ScopedCoroutine.() -> Any?): Any? {
        val result: Any? = try {
            function.startCoroutineUninterceptedOrReturn(receiver, continuation)
        } catch (e: Throwable) {
            FailedState(false, e)
        }
        return when {
            // The body suspended; the result will reach continuation later.
            result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> {
                // COMPLETING_WAITING_CHILDREN means child jobs still run, so the caller must
                // suspend. A FailedState rethrows its cause, and any other state has its value
                // unwrapped and returned.
                when (val state = continuation.tryComplete(result)) {
                    CoroutineSupport.COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    is FailedState -> throw state.cause
                    else -> CoroutineSupport.unwrapValue(state)
                }
            }
        }
    }

    /**
     * Returns null when collection ends normally. failureHolder is handed to the
     * FailureTrackingCollector, and whatever it holds after a throw is treated as the downstream
     * failure.
     */
    suspend fun collectSafely(source: AsyncFlow, collector: ErrorCollector): Any? {
        val failureHolder = Ref.ObjectRef<Throwable>()
        try {
            source.collect(FailureTrackingCollector(collector, failureHolder))
            return null
        } catch (cause: Throwable) {
            // Failures from downstream and cancellation of the current job are rethrown
            val failure = failureHolder.element
            // The throwable came from downstream itself, so it is rethrown untouched.
            if (failure != null && failure == cause) {
                throw cause
            }
            // If the current job is failed or cancelling and its cancellation cause is this very
            // throwable, it is rethrown so that cancellation propagates unchanged.
            val context = coroutineContext[JobKey.KEY]
            if (context != null) {
                val jobContext = context as FlowOperator
                val deferredState = FlowOperator.STATE.get(jobContext)
                if (deferredState is FailedState || deferredState is FinishingState && deferredState.isCancelling()) {
                    if (jobContext.getCancellationCause() == cause) {
                        throw cause
                    }
                }
            }
            // Nothing downstream failed, so the upstream error is returned as a value rather than
            // thrown.
            if (failure == null) {
                return cause
            }
            // Both sides failed. A cancellation is attached to the downstream failure, which is
            // thrown. Otherwise the downstream failure is attached to the upstream cause. Example:
            // an upstream IOException plus a downstream IllegalStateException throws the
            // IOException with the other suppressed.
            if (cause is CancellationException) {
                failure.addSuppressed(cause)
                throw failure
            }
            cause.addSuppressed(failure)
            throw cause
        }
    }

    /**
     * Tries two system properties in turn, then a static method found by reflection. Any
     * reflection error leaves the value empty.
     */
    fun getDeviceUuid(): String? {
        var uuid: String? = null
        if (StringUtils.isEmpty(null)) {
            uuid = DeviceIds.getProperty("ro.aliyun.clouduuid")
            if (TextUtils.isEmpty(uuid)) {
                uuid = DeviceIds.getProperty("ro.sys.aliyun.clouduuid")
            }
            if (TextUtils.isEmpty(uuid)) {
                uuid = ""
                try {
                    val cls = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                    val method = cls.getMethod("getCloudUUID")
                    uuid = method.invoke(null) as String?
                } catch (e: Exception) {
                }
            }
        }
        // Fallback of 16 bytes, four each from seconds since the epoch, the low 32 bits of
        // nanoTime and two random ints, in that order, then passed to encodeBase64.
        if (StringUtils.isEmpty(uuid)) {
            val time = (System.currentTimeMillis() / 1000L).toInt()
            val nanoTime = System.nanoTime()
            val random1 = java.util.Random().nextInt()
            val random2 = java.util.Random().nextInt()
            val timeBytes = AppUtils2.intToBytes(time)
            val nanoBytes = AppUtils2.intToBytes(nanoTime.toInt())
            val random1Bytes = AppUtils2.intToBytes(random1)
            val random2Bytes = AppUtils2.intToBytes(random2)
            val result = ByteArray(16)
            System.arraycopy(timeBytes, 0, result, 0, 4)
            System.arraycopy(nanoBytes, 0, result, 4, 4)
            System.arraycopy(random1Bytes, 0, result, 8, 4)
            System.arraycopy(random2Bytes, 0, result, 12, 4)
            uuid = com.bumptech.glide.d_2.encodeBase64(result)
        }
        return uuid
    }

    /**
     * Finds field={value} at the start of json or right after a semicolon, and returns group 2,
     * the text inside the braces. The pattern does not allow a closing brace inside the value.
     * Returns "?" when there is no match or when the pattern throws.
     */
    fun extractResultField(json: String, field: String): String {
        try {
            val pattern = Pattern.compile("(^|;)$field=\\{([^}]*?)\\}")
            val matcher = pattern.matcher(json)
            if (matcher.find()) {
                return matcher.group(2)
            }
        } catch (e: Throwable) {
            AppUtils.logException(e)
        }
        return "?"
    }

    /**
     * Splits on semicolons and drops empty trailing pieces. Each piece's key is the text before
     * its first ={, and its value runs from just after the separator to the last }. A later
     * duplicate key replaces the earlier one. A piece without ={ gives index -1, and substring
     * throws.
     */
    fun parseResultString(input: String): HashMap<String, String> {
        val entries = input.split(";").dropLastWhile { it.isEmpty() }
        val result = HashMap<String, String>()
        for (entry in entries) {
            val keyIndex = entry.indexOf("={")
            val key = entry.substring(0, keyIndex)
            val separator = T_2.p(key, "={")
            val separatorIndex = entry.indexOf(separator)
            val value = entry.substring(separatorIndex + separator.length, entry.lastIndexOf("}"))
            result[key] = value
        }
        return result
    }

    /**
     * Returns the parsed input. The prepared map with resultStatus, memo and an empty result is
     * returned only when parsing throws, after that failure is logged under biz and
     * FormatResultEx.
     */
    fun buildResultMap(config: SdkContext?, input: String): HashMap<String, String> {
        val code = T_2.a(6001)
        val map = HashMap<String, String>()
        map["resultStatus"] = Integer.toString(T_2.b(code))
        map["memo"] = T_2.c(code)
        map["result"] = ""
        return try {
            parseResultString(input)
        } catch (e: Throwable) {
            logError(config, "biz", "FormatResultEx", e)
            map
        }
    }

    /**
     * This and every logging method below it do nothing when config is null.
     */
    fun logInfo(config: SdkContext?, message: String) {
        if (config == null) return
        config.statistics.addEvent("biz", message)
    }

    /**
     * Key and value are joined with a pipe: key amount and value 1 give amount|1.
     */
    fun logKeyValue(config: SdkContext?, tag: String, key: String, value: String) {
        if (config == null) return
        config.statistics.addEvent(tag, "$key|$value")
    }

    /**
     * The error detail is the stack trace text of throwable.
     */
    fun logError(config: SdkContext?, tag: String, message: String, throwable: Throwable) {
        if (config == null) return
        config.statistics.addError(tag, message, DataReportRequestParams.stackTraceOf(throwable))
    }

    /**
     * Always files under biz, with tag as the error name and a detail built from message, ": " and
     * the stack trace.
     */
    fun logErrorWithMessage(config: SdkContext?, tag: String, throwable: Throwable, message: String) {
        if (config == null) return
        config.statistics.addError("biz", tag, T_2.q(message, ": ", DataReportRequestParams.stackTraceOf(throwable)))
    }

    /**
     * extra is passed on unchanged as the detail, and no stack trace is added.
     */
    fun logWithTag(config: SdkContext?, tag: String, message: String, extra: String) {
        if (config == null) return
        config.statistics.addError(tag, message, extra)
    }

    /**
     * A ValueFlow is returned unchanged. A DistinctFlow that already uses both default comparisons
     * is also returned as is, so the same wrapper is not stacked twice. Any other flow is wrapped,
     * including a DistinctFlow with a custom key selector or equivalence.
     */
    fun ensureSafeFlow(flow: AsyncFlow): AsyncFlow {
        if (flow is ValueFlow) {
            return flow
        }
        val updateOnmeshLimit = DocumentFragmentBinding.DEFAULT_KEY_SELECTOR
        val extraBufferCapacity = DocumentFragmentBinding.DEFAULT_EQUIVALENCE
        // Already wrapped with the default comparison
        if (flow is DistinctFlow) {
            val impl = flow as DistinctFlow
            if (impl.keySelector == updateOnmeshLimit && impl.areEquivalent == extraBufferCapacity) {
                return flow
            }
        }
        return DistinctFlow(flow)
    }

    /**
     * Synchronized on this object, as logEvent is, so the two never run at once. Does nothing
     * without both a context and a config.
     */
    @Synchronized
    fun logSyncEvent(context: Context?, config: SdkContext?, eventType: String, extra: String) {
        if (context == null || config == null) return
        DensityUtils.write(context, config.statistics, eventType, extra)
    }

    @Synchronized
    fun logEvent(context: Context?, config: SdkContext?, eventType: String, extra: String) {
        if (context == null || config == null) return
        // Any throwable from building or writing the event is logged and swallowed.
        try {
            NetworkUtils.write(context, config.statistics.buildEvent(eventType), extra)
        } catch (e: Throwable) {
            AppUtils.logException(e)
        }
    }

    /**
     * Reads the binary manifest for resId and fills result from start tags only. The loop looks at
     * the current event before advancing and stops when next() returns 1, the end of the document.
     * use closes the parser even when an exception is thrown.
     */
    fun parseManifest(context: Context, resId: Int): ManifestInfo {
        val result = ManifestInfo()
        context.assets.openXmlResourceParser(resId, "AndroidManifest.xml").use { parser ->
            var eventType: Int
            do {
                eventType = parser.eventType
                // 2 is a start tag
                if (eventType == 2) {
                    val tagName = parser.name
                    if (TextUtils.equals("manifest", tagName)) {
                        result.packageName = parser.getAttributeValue(null, "package")
                    }
                    if (TextUtils.equals("uses-sdk", tagName)) {
                        val requirement = Predicate(0, 0, 0)
                        requirement.minSdkVersion = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "minSdkVersion", 0
                        )
                        result.usesSdk = requirement
                    }
                    if (TextUtils.equals("uses-permission", tagName) ||
                        TextUtils.equals("uses-permission-sdk-23", tagName) ||
                        TextUtils.equals("uses-permission-sdk-m", tagName)
                    ) {
                        val permission = PermissionEntry()
                        permission.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        // A missing maxSdkVersion becomes Int.MAX_VALUE, which means no upper
                        // limit, and missing flags become 0. The three permission tag forms all
                        // add the same kind of entry.
                        permission.maxSdkVersion = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "maxSdkVersion", Int.MAX_VALUE
                        )
                        permission.usesPermissionFlags = parser.getAttributeIntValue(
                            "http://schemas.android.com/apk/res/android",
                            "usesPermissionFlags", 0
                        )
                        (result.permissions as MutableList<Any?>).add(permission)
                    }
                    // A later application tag would replace the earlier one. A missing
                    // requestLegacyExternalStorage reads as false.
                    if (TextUtils.equals("application", tagName)) {
                        val appInfo = ApplicationEntry()
                        appInfo.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        appInfo.requestLegacyExternalStorage = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android",
                            "requestLegacyExternalStorage", false
                        )
                        result.application = appInfo
                    }
                    // Activities and activity aliases go into the same list, in manifest order.
                    if (TextUtils.equals("activity", tagName) ||
                        TextUtils.equals("activity-alias", tagName)
                    ) {
                        val activityInfo = ActivityEntry()
                        activityInfo.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        activityInfo.supportsPictureInPicture = parser.getAttributeBooleanValue(
                            "http://schemas.android.com/apk/res/android",
                            "supportsPictureInPicture", false
                        )
                        (result.activities as MutableList<Any?>).add(activityInfo)
                    }
                    // A service's permission is null when the attribute is absent.
                    if (TextUtils.equals("service", tagName)) {
                        val serviceInfo = ServiceEntry()
                        serviceInfo.name = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "name"
                        )
                        serviceInfo.permission = parser.getAttributeValue(
                            "http://schemas.android.com/apk/res/android", "permission"
                        )
                        (result.services as MutableList<Any?>).add(serviceInfo)
                    }
                }
            } while (parser.next() != 1)
        }
        return result
    }
}
