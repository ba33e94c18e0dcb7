/*
 * Shrinks the cropped image on disk, then sends the crop screen on to the classify screen that
 * matches its menu id. On the IO dispatcher it decodes the file at croppedPath. When the decoded
 * bitmap is larger than 4096 bytes, Glide reloads it at 1080 pixels wide and it is written back
 * over the same file as JPEG at quality 90. That work returns a pair of success flag and failure
 * tag: success picks one of three action classes and navigates, failure shows a toast with the
 * tag. The loading dialog is dismissed after either branch.
 */
package app.ranging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.util.Size
import android.widget.Toast
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.module.classify.CropFragment
import com.bumptech.glide.Glide
import com.tencent.bugly.crashreport.CrashReport
import app.error.WrappedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.report.ReportManager
import utils.getImageSizeFromPath
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The code after withContext runs on the caller's dispatcher and calls findNavController and shows
 * a Toast, so the caller is expected to be on the main thread; the function also sets the
 * fragment's bitmap field.
 */
suspend fun cropResultNavCoroutine(
    cropFragment: CropFragment,
    resultUri: Uri
) {
    //加入一个异步，最大程度缩小图像尺寸后，才能进行导航
    var result = withContext(Dispatchers.IO) {
        cropFragment.run {
            // A null or empty croppedPath fails at once with tag NullPath, with no decode and no
            // report.
            if (TextUtils.isEmpty(croppedPath)) {
                false to "NullPath"
            } else {
                try {
                    bitmap = BitmapFactory.decodeFile(croppedPath!!)
                    // allocationByteCount is the decoded pixel memory, so at the default 4 bytes
                    // per pixel 4096 bytes is about 1024 pixels, such as 32 by 32; a failed decode
                    // counts as 0 and passes through as success without resizing.
                    if ((bitmap?.allocationByteCount ?: 0) > 4096) {
                        val width = 1080
                        val imgSize = getImageSizeFromPath(croppedPath!!)
                        // Keeps the aspect ratio at a fixed width: a 3000 by 4000 image gives 4000
                        // / 3000 * 1080 = 1440, so the target is 1080 by 1440; if the size can't
                        // be read, height is null.
                        val height = imgSize?.let { it.height.toFloat() / it.width * width.toFloat() }
                        val targetSize = if (height == null) {
                            // Int.MIN_VALUE asks Glide for the original size
                            Size(Int.MIN_VALUE, Int.MIN_VALUE)
                        } else {
                            Size(width, height.toInt())
                        }

                        // submit returns a future, and get() blocks this IO thread until Glide has
                        // loaded and scaled the bitmap; a failed load throws into the outer catch.
                        val target = Glide.with(this).asBitmap()
                            .load(croppedPath).submit(targetSize.width, targetSize.height)
                        bitmap = target.get()

                        val saveFile = File(croppedPath)
                        var path: String? = saveFile.absolutePath
                        val saveBitmap = bitmap
                        if (saveBitmap != null) {
                            // The scaled image replaces the file at the same path, and that path
                            // is later passed on as savedPath.
                            if (saveFile.exists()) saveFile.delete()
                            var stream: FileOutputStream? = null
                            try {
                                stream = FileOutputStream(saveFile)
                                val compressed = saveBitmap.compress(
                                    Bitmap.CompressFormat.JPEG, 90, stream
                                )
                                stream.flush()
                                // A false return from compress counts as a save failure even
                                // though nothing was thrown.
                                path = if (compressed) saveFile.absolutePath else null
                            } catch (ioE: IOException) {
                                saveFile.delete()
                                path = null
                            } finally {
                                try {
                                    // Errors from close are ignored, so they can't change the
                                    // result already set in path.
                                    stream?.close()
                                } catch (ig: Exception) {
                                }
                            }
                        } else {
                            saveFile.delete()
                            path = null
                        }
                        val isCropPathNull = path == null
                        // A failed save is reported under qry_data_fl_ plus the menu id, for
                        // example qry_data_fl_3, and ends with tag CropSaveFailure.
                        if (isCropPathNull) {
                            val strategyKey = menuId.toString()
                            val BUILT_IN_OPTION_FORMAT = "fail"
                            val BUILT_IN_PRODUCT = "qry_data_fl"
                            ReportManager.reportParam(
                                BUILT_IN_OPTION_FORMAT, "${BUILT_IN_PRODUCT}_$strategyKey",
                                "saveCropFail"
                            )
                            false to "CropSaveFailure"
                        } else {
                            true to null
                        }
                    } else {
                        true to null
                    }
                } catch (ec: Exception) {
                    // Any exception from decoding, Glide or the write lands here; its message, or
                    // cropException when it has none, is reported under the same menu key.
                    val strategyKey = menuId.toString()
                    val errorMsg = ec.message ?: "cropException"
                    val BUILT_IN_OPTION_FORMAT = "fail"
                    val BUILT_IN_PRODUCT = "qry_data_fl"
                    ReportManager.reportParam(
                        BUILT_IN_OPTION_FORMAT, "${BUILT_IN_PRODUCT}_$strategyKey",
                        errorMsg
                    )
                    false to "CropException"
                }
            }
        }
    }
    if (result.first) {
        val destination: NavDirections
        cropFragment.apply {
            // Menu id 0 goes to object classify, 2 to 5 to common classify, and any other value to
            // multi classify; a null croppedPath is passed as an empty string.
            when (menuId) {
                2, 3, 4, 5 -> {
                    destination = ActionCropToCommonClassify(
                        menuId,
                        croppedPath ?: "",
                        resultUri,
                        photoFrom
                    )
                }
                0 -> {
                    destination = ActionCropToObjectClassify(
                        menuId,
                        croppedPath ?: "",
                        resultUri,
                        photoFrom
                    )
                }
                else -> {
                    destination = ActionCropToMultiClassify(
                        menuId,
                        croppedPath ?: "",
                        resultUri,
                        photoFrom
                    )
                }
            }
            // navigate
            try {
                // Navigation failure, for example an action the current destination does not know,
                // is reported as nav_fail and sent to Bugly wrapped with the menu id, and the
                // screen stays where it is.
                findNavController().navigate(destination)
            } catch (ec: Exception) {
                val strategyKey = menuId.toString()
                val BUILT_IN_OPTION_FORMAT = "fail"
                val BUILT_IN_PRODUCT = "qry_data_fl"
                ReportManager.reportParam(
                    BUILT_IN_OPTION_FORMAT, "${BUILT_IN_PRODUCT}_$strategyKey",
                    "nav_fail"
                )

                val crashError = WrappedException("nav_to_classify_$menuId", ec)
                CrashReport.postCatchedException(crashError)
            }
        }
    } else {
        // The failure tag from the pair fills the placeholder of imgcls_loadImgFail.
        Toast.makeText(
            cropFragment.requireContext(),
            cropFragment.getString(R.string.imgcls_loadImgFail, result.second),
            Toast.LENGTH_SHORT
        ).show()
    }
    cropFragment.loadingDialog.dismiss()
}
