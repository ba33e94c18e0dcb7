/*
 * Builds a PDF from the image path, stamped with the current time. It then schedules the next step
 * on the root layout so the scan screen stays up at least activity.delayMillis after startTime.
 * The PDF result reaches that step through a Ref handed to TaskRunnable.
 */
package app.scan.crop

import app.pool.PdfFileUri
import app.pool.PdfHelper
import app.pool.PoolHolder
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * 延迟任务
 */
class ScanPreviewDelayTask(
    val activity: ScanImageActivityView,  // Activity 容器
    val imagePath: String,  // 图片路径
) {
    suspend fun run() {
        val ref = Ref.ObjectRef<PdfFileUri?>()
        val context = activity.hostActivity()
        val texts = arrayListOf(imagePath)

        // 获取当前时间戳
        val currentTimeMillis = System.currentTimeMillis()

        // 按线程缓存的日期格式
        @Suppress("UNCHECKED_CAST")
        val formats = PoolHolder.sharedPool.get() as MutableMap<String, SimpleDateFormat>
        // The format is cached in a pooled map keyed by its pattern, so one SimpleDateFormat,
        // which holds mutable state, is reused per pool entry instead of being rebuilt on every
        // run.
        var format = formats["yyyy-MM-dd HH:mm:ss"]
        if (format == null) {
            format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            formats["yyyy-MM-dd HH:mm:ss"] = format
        }
        val date = format.format(Date(currentTimeMillis))

        ref.element = PdfHelper.createPdfFromTexts(
            context,  // 上下文
            texts,
            date,
        )

        // 计算需要延迟的时间，以保证最短停留时间
        val elapsedTime = System.currentTimeMillis() - activity.startTime
        val minDelay = activity.delayMillis
        // For example, delayMillis 2000 with 1500 ms elapsed gives 500. With 2500 ms elapsed, the
        // clamp gives 0 and the step runs at once.
        val delayTime = maxOf(0L, minDelay - elapsedTime)
        activity.mViewBinding.rootLayout.postDelayed(
            androidx.camera.core.impl.utils.TaskRunnable(18, activity, ref),
            delayTime,
        )
    }
}
