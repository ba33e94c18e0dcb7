/*
 * Adapts a stored callback to the ActivityResultCallback interface: when a result arrives, it
 * passes the callback, both Ref holders, the activity and the new ActivityResult to one of two
 * ResultLauncherCreator handlers, chosen by kind.
 */
package app.activityresult

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.tools.pay.common.ResultLauncherCreator

import kotlin.jvm.internal.Ref

/**
 * The Ref holders are passed through as the same objects, so any value a handler stores in them is
 * seen by whoever created them.
 */
class LauncherResultCallback(private val callback: Function1<Any, Unit>,
                             private val resultRef: Ref.ObjectRef<Result<ActivityResult>>,
                             private val dataRef: Ref.ObjectRef<Intent?>,
                             private val activity: Activity,
                             private val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // kind 决定交给哪一个结果处理方法
        when(kind) {
            0 -> {
                ResultLauncherCreator.c(
                    callback,
                    resultRef,
                    dataRef,
                    activity,
                    result)
            }
            else -> {
                // Every kind other than 0, negatives included, ends up here.
                ResultLauncherCreator.b(
                    callback,
                    resultRef,
                    dataRef,
                    activity,
                    result)
            }
        }
    }
}
