// Stand-in for the in-house pay SDK's activity-result helper (com.tools.pay, not served): hands a
// finished activity's result to the waiting caller.
package com.tools.pay.common

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import kotlin.jvm.internal.Ref

object ResultLauncherCreator {
    /** The whole result goes to the caller. */
    @JvmStatic
    fun c(
        callback: Function1<Any, Unit>, resultRef: Ref.ObjectRef<Result<ActivityResult>>,
        dataRef: Ref.ObjectRef<Intent?>, activity: Activity, result: ActivityResult
    ) {
        resultRef.element = Result.success(result)
        dataRef.element = result.data
        callback(result)
    }

    /** Only an OK result's data goes to the caller; anything else is a failure. */
    @JvmStatic
    fun b(
        callback: Function1<Any, Unit>, resultRef: Ref.ObjectRef<Result<ActivityResult>>,
        dataRef: Ref.ObjectRef<Intent?>, activity: Activity, result: ActivityResult
    ) {
        if (result.resultCode == Activity.RESULT_OK) {
            resultRef.element = Result.success(result)
            dataRef.element = result.data
            callback(result.data ?: Intent())
        } else {
            val failure = Result.failure<ActivityResult>(IllegalStateException("result code ${result.resultCode}"))
            resultRef.element = failure
            dataRef.element = null
            callback(failure)
        }
    }
}
