/*
 * Works out the image file to recognize, stores it in activity.cropPath, then starts OCR on it.
 * With crop mode off, a URI outside the image directory is first copied into that directory. With
 * crop mode on, the cropped bitmap is saved on the IO dispatcher and shown in the banner view, and
 * the crop view is hidden. Recognition then shows and plays the Lottie animation. It also records
 * startTime, which ScanPreviewDelayTask later uses to enforce the minimum stay. Results go to an
 * OcrResultListener built with the text builder and ScanCallback.
 */
package app.scan.crop

import com.airbnb.lottie.LottieAnimationView
import me.pqpo.smartcropperlib.view.CropImageView
import android.net.Uri
import android.view.View
import app.runtime.AppContextHolder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.ocr.support.OcrResultListener
import crop.ScanImageViewModel
import app.log.Logger
import app.util.StorageUtils
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import java.io.File
import kotlin.jvm.internal.Ref

// 准备图片并识别文字
class ScanImageLoadTask(val activity: ScanImageActivityView) {
    // 准备图片
    suspend fun load() {
        (activity.viewModel as ScanImageViewModel?)?.apply {
            // Only an explicit false takes this branch; a null cropMode value falls into the crop
            // branch.
            if (cropMode.value == false) {
                var imageUri = activity.imagePath as String?

                if (imageUri != null) {
                    // 将图片复制到存储目录，已在该目录下则无需复制
                    if (!imageUri.contains(StorageUtils.getImageDir())) {
                        // A null stream from the resolver or any exception gives an empty path
                        // instead of the original URI.
                        imageUri = try {
                            activity.hostActivity().contentResolver.openInputStream(
                                Uri.parse(
                                    imageUri,
                                ),
                            )?.use { inputStream ->
                                // 生成输出文件
                                val outFile = File(
                                    StorageUtils.getImageDir(),
                                    System.currentTimeMillis().toString() + ".jpeg",
                                )
                                outFile.outputStream().use { inputStream.copyTo(it) }

                                // 返回新文件路径
                                outFile.absolutePath
                            } ?: ""
                        } catch (e: Exception) {
                            Logger.log(
                                "ScannerPreviewPageManager",
                                "e ${e.message}",
                            )
                            ""
                        }
                    }

                    activity.cropPath = imageUri
                }
            } else {
                val ref = Ref.ObjectRef<String>()
                ref.element = ""
                withContext(Dispatchers.IO) { CropBitmapSaver(activity, ref).save() }
                // Only a non-empty path, meaning the save succeeded, is loaded into the banner;
                // the views switch either way.
                if (ref.element.length > 0) {
                    val hostActivity = activity.hostActivity()
                    com.bumptech.glide.Glide.with(hostActivity)
                        .load(ref.element)
                        .fitCenter()
                        .into(activity.mViewBinding.bannerView)
                }
                activity.mViewBinding.bannerView.setVisibility(
                    View.VISIBLE,
                )
                (activity.mViewBinding.actionView as CropImageView).setVisibility(
                    View.INVISIBLE,
                )

                activity.cropPath = ref.element
            }
            Logger.log(
                activity.TAG,
                "mTargetPhoto ${activity.cropPath}",
            )
        }

        // 文字识别
        val path = activity.cropPath!!
        val hook = ScanCallback(activity)
        // 延迟UI退出
        activity.startTime = System.currentTimeMillis()
        (activity.mViewBinding.countText as LottieAnimationView).setVisibility(
            View.VISIBLE,
        )
        (activity.mViewBinding.countText as LottieAnimationView).playAnimation()


        // 执行识别
        val builder = StringBuilder("")
        // Direction detection is on so rotated images can be read; recognized text is delivered to
        // the listener, not returned here.
        GeneralBasicParams().apply {
            setDetectDirection(true)
            imageFile = File(path)
            OCR.getInstance(AppContextHolder.context)
                .recognizeGeneralBasic(
                    this,
                    OcrResultListener(builder, hook),
                )
        }
    }
}
