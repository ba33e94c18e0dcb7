/*
 * Glide target that hands a loaded bitmap to the activity's CropImageView for cropping and turns
 * on its drag limit. Load failures and clearing are ignored, so the view keeps whatever it already
 * showed.
 */
package app.scan.crop

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView
import me.pqpo.smartcropperlib.view.CropImageView

/**
 * 裁剪图片加载目标
 */
class CropImageTarget(
    val activity: ScanImageActivityView,  // Activity 容器
    view: CropImageView,  // 裁剪图片容器
) : CustomViewTarget<CropImageView, Bitmap>(view) {
    /**
     * Works through activity.mViewBinding.actionView rather than the wrapped view field.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        (activity.mViewBinding.actionView as CropImageView).setImageToCrop(resource)
        (activity.mViewBinding.actionView as CropImageView).setDragLimit(true)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }
}
