/*
 * Collects text from a Baidu OCR result and passes it to the scan activity held by the optional
 * callback. Each recognised word line is appended to a StringBuilder supplied by the caller and is
 * not cleared here, so reusing one builder keeps adding to the text. In scan mode 1 the text is
 * posted on the root layout once the activity's delayMillis has passed since its startTime. In
 * other modes it is handed to ScanPreviewDelayTask through a coroutine on the host activity's
 * lifecycleScope. Errors are logged and shown as a toast; with a callback, the scan animation also
 * stops and the activity moves to its failed state.
 */
package app.ocr.support

import androidx.camera.core.impl.utils.TaskRunnable
import androidx.lifecycle.lifecycleScope
import app.coroutine.CoroutineLauncher
import app.scan.crop.ScanCallback
import app.scan.crop.ScanPreviewDelayTask
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralResult
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import app.log.Logger
import util.AppUtils

class OcrResultListener(
    private val resultBuilder: StringBuilder,
    private val callback: ScanCallback?,
) : OnResultListener<GeneralResult> {

    override fun onError(error: OCRError) {
        // Without a callback there is no activity to update, so the error is only logged and
        // toasted.
        if (callback == null) {
            Logger.log("Scanning", "error = ${error.errorCode} ${error.message}")
            AppUtils.showToast(error.message ?: "error")
        }
        val interceptorCallback = callback
        if (interceptorCallback != null) {
            val activity = interceptorCallback.activity
            Logger.log(activity.TAG, "error = ${error.errorCode} ${error.message}")
            AppUtils.showToast(error.message ?: "error")
            // Stopping the animation and setting the failed state keeps the screen from staying in
            // its scanning state after an error.
            activity.hideScanAnimation()
            activity.state = activity.stateFailed
        }
    }

    override fun onResult(result: GeneralResult) {
        // Each entry is followed by a newline, so the words "a" and "b" give "a\nb\n".
        val iterator = result.wordList.iterator()
        while (iterator.hasNext()) {
            resultBuilder.append(iterator.next().words).append("\n")
        }
        Logger.log("Scanning", "word = $resultBuilder")
        Logger.log("Scanning", "result.jsonRes " + result.jsonRes)
        val interceptorCallback = callback
        if (interceptorCallback != null) {
            // The text is read only after every word has been appended, so the activity receives
            // the full result.
            val payload = resultBuilder.toString()
            val activity = interceptorCallback.activity
            if ((activity.scanMode as Number).toInt() == 1) {
                val now = System.currentTimeMillis()
                // With delayMillis 1500 and a scan that started 400 ms ago, the task is posted
                // after 1100 ms; after 2000 ms the value is negative and is clamped to 0.
                var delay = now - activity.startTime
                delay = activity.delayMillis - delay
                if (delay < 0) {
                    delay = 0L
                }
                activity.mViewBinding.rootLayout.postDelayed(TaskRunnable(17, activity, payload), delay)
                // Returning here keeps the coroutine path below from also delivering the same
                // text.
                return
            }

            CoroutineLauncher.launch(
                activity.getHostActivity().lifecycleScope,
                null,
                null,
                { ScanPreviewDelayTask(activity, payload).run() },
                3
            )
        }
    }
}
