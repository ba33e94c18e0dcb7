/*
 * Serves as several view and observer callbacks for the scan screen, picked by index. Indexes 0 to
 * 3 treat the argument as a View and route to the click handler: back press, finish, toggling
 * cropMode, or starting the crop. Any other index treats the argument as the new cropMode value
 * and updates the hint text, magnifier and banner to match.
 */
package app.scan.crop

import android.widget.TextView
import me.pqpo.smartcropperlib.view.CropImageView
import android.Manifest
import android.os.Build
import android.view.View
import app.permission.PermissionRequester
import app.permission2.PermissionRequest
import crop.ScanImageViewModel
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView

class ScanViewAction(
    val activity: ScanImageActivityView,
    val index: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> invoke(p1 as View)
            1 -> invoke(p1 as View)
            2 -> invoke(p1 as View)
            3 -> invoke(p1 as View)
            else -> {
                // 裁剪模式切换：更新提示文字、放大镜和预览图
                if (p1 as Boolean? == true) {
                    (activity.mViewBinding.messageView as TextView).text = com.bumptech.glide.c_2.getString(2131886744)
                    (activity.mViewBinding.actionView as CropImageView).setShowMagnifier(true)
                    // In crop mode the banner is hidden so the crop view shows; leaving crop mode
                    // shows the banner again and resets the frame to the whole image.
                    activity.mViewBinding.bannerView.visibility = View.INVISIBLE
                } else {
                    (activity.mViewBinding.messageView as TextView).text = com.bumptech.glide.c_2.getString(2131886746)
                    (activity.mViewBinding.actionView as CropImageView).setShowMagnifier(false)
                    (activity.mViewBinding.actionView as CropImageView).setFullImgCrop()
                    activity.mViewBinding.bannerView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun invoke(view: View) {
        when (index) {
            0 -> activity.handleBackPress()

            1 -> activity.hostActivity().finish()

            2 -> (activity.viewModel as ScanImageViewModel?)?.apply {
                // Flips the current value; the non-null assertion requires cropMode to hold a
                // value already.
                cropMode.value = !cropMode.value!!
            }

            else -> {
                // Only scanMode 2 on Android 9 and below asks for storage permissions first; every
                // other case starts cropping directly.
                if (activity.scanMode == 2) {
                    // Android 9 及以下需要先申请存储权限
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        val requestList: ArrayList<PermissionRequest> = arrayListOf()
                        val permissions: List<String> = listOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        // Each permission gets a no-op grant handler and a deny handler that shows
                        // the rationale dialog through ScanActivityCallback index 6.
                        for (permission in permissions) {
                            requestList.add(
                                PermissionRequest(
                                    permission = permission,
                                    onGrant = NoOpAction.NO_OP_ONE,
                                    onDeny = ScanActivityCallback(
                                        activity,
                                        6,
                                    ),
                                ),
                            )
                        }
                        // The callback given here is index 7, which ScanActivityCallback sends to
                        // its default branch to start cropping; the factory supplies the deny
                        // dialog's title and message.
                        PermissionRequester.requestPermissionsWithoutDenyHandler(
                            activity.hostActivity(),
                            requestList,
                            ScanActivityCallback(
                                activity,
                                7,
                            ),
                            DialogDataFactory.DIALOG_FACTORY,
                        )
                    } else {
                        activity.startClip()
                    }
                } else {
                    activity.startClip()
                }
            }
        }
    }

}
