/*
 * Crops the bitmap shown in the activity's CropImageView and writes it as a full-quality JPEG into
 * the image directory. The written path goes back through the shared Ref holder. The caller reads
 * ref.element after save returns, and an empty string means the write failed.
 */
package app.scan.crop

import me.pqpo.smartcropperlib.view.CropImageView
import android.graphics.Bitmap
import app.util.StorageUtils
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * 储存裁剪图片
 */
class CropBitmapSaver(
    val activity: ScanImageActivityView,  // Activity容器
    val ref: Ref.ObjectRef<String>,
) {
    // 储存,更新数据容器
    suspend fun save() {  // IO线程
        // 从 CropImageView 获取裁剪图片
        val imgv: Bitmap = (activity.mViewBinding.actionView as CropImageView).crop()
        try {
            // 创建一个文件路径
            ref.element = StorageUtils.getImageDir() +
                System.currentTimeMillis() + "_clip_tmp.jpeg"

            FileOutputStream(ref.element).use { fos ->

            // 将图片保存到文件中
            imgv.compress(
                Bitmap.CompressFormat.JPEG,
                100,  // 质量(0~100)
                fos,
            )
            fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Clearing the path makes ScanImageLoadTask skip loading the banner preview.
            ref.element = ""
        }
    }
}
