/*
 * Full-screen dialog that explains a permission using title and message resources and, on its
 * first start, asks for permissions through DataSource. The request field decides what is asked.
 * For a PermissionDialogArgs, mode 0 asks for image storage permissions and any other mode adds
 * the camera permission. The answer goes to a PermissionCallback built with this dialog, the
 * fragment and the mode. The requested flag limits the request to one per dialog instance, and
 * show refuses to open over a finishing or destroyed Activity.
 */
package app.dialog2

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.camera.ui.PermissionCallback
import app.camera.ui.PermissionDialogArgs
import app.login.PermissionUtils
import app.request.DataSource
import app.log.Logger
import com.ixrozo.scanner.R

class PermissionDialog(context: Context, private var titleResId: Int, private var messageResId: Int) : Dialog(context, R.style.PermissionDecDialogStyle) {
    private var titleView: AppCompatTextView? = null
    private var messageView: AppCompatTextView? = null
    var request: PermissionArgs? = null
    /**
     * Set at the end of the first onStart, even when request held no PermissionDialogArgs, so a
     * later onStart never asks again.
     */
    var requested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.dialog_permission_dec_layout)

        titleView = findViewById(R.id.dialog_permission_dec_tv_name)
        messageView = findViewById(R.id.dialog_permission_dec_tv_dec)
        // The message text is set only when the title view was found in the layout.
        titleView?.let { title ->
            title.text = title.context.getText(titleResId)
            messageView?.text = title.context.getText(messageResId)
        }

        window?.apply {
            setGravity(Gravity.CENTER)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // Makes the window fill the whole screen, with its content laid out over the full
            // screen area.
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            attributes = lp

            setWindowAnimations(R.style.DialogBottomAnim)
            setStatusBarColor(Color.WHITE)
        }
    }

    override fun onStart() {
        super.onStart()

        if (requested) return

        val callback = request
        when (callback) {
            is PermissionDialogArgs -> {
                val fragment = callback.fragment
                when (callback.mode) {
                    0 -> {
                        val context = fragment.rootView.context
                        if (context != null) {
                            // The fragment's root view context must be an Activity, or this cast
                            // throws.
                            val dataSource = DataSource(context as Activity)
                            dataSource.permissions(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                    listOf(
                                        Manifest.permission.READ_MEDIA_IMAGES,
                                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                                    )
                                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                                    listOf(Manifest.permission.READ_MEDIA_IMAGES)
                                } else {
                                    listOf(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    )
                                }
                            )
                            dataSource.checkEnabled = false
                            dataSource.request(PermissionCallback(this, fragment, 0))
                        }
                    }
                    else -> {
                        val context = fragment.rootView.context
                        if (context != null) {
                            val dataSource = DataSource(context as Activity)
                            // Camera is added only if the list lacks it, so it is never listed
                            // twice.
                            if (!PermissionUtils.containsPermission(dataSource.permissions, Manifest.permission.CAMERA))
                                dataSource.permissions.add(Manifest.permission.CAMERA)
                            dataSource.request(PermissionCallback(this, fragment, 1))
                        }
                    }
                }

            }
        }

        requested = true
    }


    override fun show() {
        // Skips showing over a finishing or destroyed Activity, and a BadTokenException from a
        // stale window is logged instead of crashing.
        if (context is Activity &&
            ((context as Activity).isFinishing || (context as Activity).isDestroyed)) return
        try {
            super.show()
        } catch (exception: WindowManager.BadTokenException) {
            Logger.log("LikePermissionDecCommonDialog", exception.message ?: "")
        }
    }
}
