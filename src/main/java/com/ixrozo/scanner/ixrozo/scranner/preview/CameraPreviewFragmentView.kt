/*
 * Runs the camera preview fragment. It inflates and checks the layout, then either asks for camera
 * permission or starts the camera. It builds a guide description only on the first run of each
 * scanner mode, and it finishes its host activity when a FinishEvent with code 5 arrives. It
 * registers on the default EventBus in onCreateView, or in onViewCreated if not yet registered,
 * and onDestroy unregisters it and drops the binding. onResume reads the camera field to reapply
 * the torch state.
 */
package com.ixrozo.scanner.ixrozo.scranner.preview

import app.subscribe.ui.ViewActionLambda
import android.Manifest
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.StatusBarRunnable
import androidx.camera.core.impl.utils.TaskRunnable
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.CameraPreviewBinding
import app.camera.ui.PermissionDialogArgs
import app.camera.ui.PreviewClickListener
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.widget.StatusBar
import com.bumptech.glide.c_2
import config.IdentifyConfig
import app.dialog2.PermissionDialog
import event.FinishEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.log.Logger
import app.login.PermissionChecker
import app.login.PermissionUtils
import app.ocr.support.GuideDialogBean
import app.ocr.support.PickImagesContract
import util.AppMode

class CameraPreviewFragmentView : FragmentView() {

    /**
     * Set by createViewBinding and nulled in onDestroy; every use goes through ?. and is skipped
     * while it is null.
     */
    var binding: CameraPreviewBinding? = null

    var cameraProvider: ProcessCameraProvider? = null
    var imageCapture: ImageCapture? = null
    var camera: Camera? = null

    var lastCaptureTime = 0L

    var permissionLauncher:
            ActivityResultLauncher<String>? = null

    var cameraMode = 0
    /**
     * In onResume, only the value 1 turns the torch on; any other value turns it off.
     */
    var torchState = 0
    var previewWidth = 1080
    var previewHeight = 1920

    override fun onCreateView(owner: LifecycleOwner) {
        super.onCreateView(owner)

        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)
        // The isRegistered check keeps the registration made in onCreateView from being repeated.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // Registered on the host activity with PickImagesContract; if the fragment has no
        // activity, the launcher stays null.
        permissionLauncher =
            getHostFragment().activity?.registerForActivityResult(
                PickImagesContract(),
                StatusBarRunnable(12, this),
            )

        val imageView = binding?.actionImage

        imageView?.setOnClickListener(
            PreviewClickListener(this, 0),
        )

        // AppMode.type 2 selects one title string, and every other mode value selects the other.
        binding?.titleText?.text =
            c_2.getString(
                if (AppMode.type == 2) {
                    2131886758
                } else {
                    2131886843
                },
            )

        binding?.controlsView?.setOnClickListener(
            PreviewClickListener(
                this,
                1,
            ),
        )

        // Without a context, neither the permission dialog nor the camera start happens.
        getHostFragment().context?.let { context ->
            val permissions =
                PermissionUtils.asArrayList(
                    Manifest.permission.CAMERA,
                )

            val granted =
                PermissionChecker.isGranted(
                    context,
                    permissions,
                )

            Logger.log(
                "CameraPreview_FV",
                "checkCameraPermission => $granted",
            )

            // Without camera permission, a PermissionDialog carrying PermissionDialogArgs for this
            // view is shown instead of starting the camera; with permission, startCamera runs at
            // once.
            if (!granted) {
                val dialog =
                    PermissionDialog(
                        context,
                        2131886805,
                        2131886804,
                    )
                val request =
                    PermissionDialogArgs(
                        this,
                        1,
                    )
                if (!dialog.isShowing) {
                    dialog.request = request
                    dialog.show()
                }
            } else {
                startCamera()
            }
        }
    }

    @Subscribe
    fun onFinishEvent(msg: FinishEvent) {
        // Every code other than 5 is ignored; OcrFinishActivityView posts code 5 from its
        // onCreate.
        if (msg.code != 5) return

        // requireActivity throws IllegalStateException if the fragment is not attached; finish is
        // skipped when the activity is already finishing or destroyed.
        getHostFragment().requireActivity().let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
        }
    }

    fun startCamera() {
        // post defers the TaskRunnable to the PreviewView's message queue, so it runs after the
        // current UI work rather than inside startCamera; nothing is posted while the binding or
        // preview view is null.
        binding?.previewView?.let { previewView ->
            previewView.post(
                TaskRunnable(19, this, previewView),
            )
        }

        // The indicator and icon get PreviewClickListener codes 3 and 2; onViewCreated gave the
        // action image 0 and the controls view 1.
        binding?.indicatorView?.setOnClickListener(
            PreviewClickListener(this, 3),
        )

        binding?.iconImage?.setOnClickListener(
            PreviewClickListener(this, 2),
        )

        val onGet =
            ViewActionLambda(2, this)
        val context = getHostFragment().requireContext()
        // Each mode keeps its own first-run flag, which defaults to true when unset; if the
        // preferences object is null, isFirst is null and counts as false below.
        val isFirst = if (AppMode.type == 2) {
            IdentifyConfig.getPrefs(context)?.getBoolean2(
                "key_document_scanner_first",
                true,
            )
        } else {
            IdentifyConfig.getPrefs(context)?.getBoolean2(
                "key_text_scanner_first",
                true,
            )
        }
        // The guide is only offered on the first run of each mode
        val bean = if (isFirst == true) {
            if (AppMode.type == 2) {
                GuideDialogBean(
                    "lottie/lottie_document_scanner.json",
                    2131886760,
                    2131886759,
                )
            } else {
                GuideDialogBean(
                    "lottie/lottie_text_scanner.json",
                    2131886846,
                    2131886845,
                )
            }
        } else {
            null
        }

        // The flag is cleared only after it has been read, so this call still gets the bean. For
        // example, the first text-scanner run reads true, builds the text GuideDialogBean and
        // stores false; the next run reads false and gets a null bean.
        if(isFirst == true){
            if (AppMode.type == 2) {
                IdentifyConfig.getPrefs(context)?.putBoolean2(
                    "key_document_scanner_first",
                    false,
                )
            }else{
                IdentifyConfig.getPrefs(context)?.putBoolean2(
                    "key_text_scanner_first",
                    false,
                )
            }
        }
        // The callback receives a plain Boolean, with null counted as false, together with the
        // bean, which is non-null exactly when that Boolean is true.
        onGet.invoke(
            isFirst == true,
            bean,
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The torch is reapplied on every resume so it follows torchState; while camera is null,
        // nothing happens.
        camera?.cameraControl?.enableTorch(
            torchState == 1,
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131427466, container, false)
        // Holds the id being looked up so the error can name the missing view
        var missingId = 2131230966
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131230966) != null) {
            missingId = 2131230967
            val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131230967)
            if (firstImage != null) {
                missingId = 2131230968
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131230968)
                if (secondImage != null) {
                    missingId = 2131230969
                    val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131230969)
                    if (thirdImage != null) {
                        missingId = 2131230970
                        val sideLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131230970)
                        if (sideLayout != null) {
                            missingId = 2131230971
                            val previewView = ViewBindings.findChildViewById<PreviewView>(view, 2131230971)
                            if (previewView != null) {
                                missingId = 2131230972
                                // Like the ConstraintLayout checked first, the StatusBar must
                                // exist but is not passed to CameraPreviewBinding.
                                if (ViewBindings.findChildViewById<StatusBar>(view, 2131230972) != null) {
                                    missingId = 2131230973
                                    val contentLayout =
                                        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131230973)
                                    if (contentLayout != null) {
                                        missingId = 2131230974
                                        val captionText = ViewBindings.findChildViewById<TextView>(view, 2131230974)
                                        if (captionText != null) {
                                            // Built only after all nine lookups succeed; the cast
                                            // throws ClassCastException if the root is not a
                                            // ConstraintLayout.
                                            val nextBinding =
                                                CameraPreviewBinding(
                                                    view as ConstraintLayout,
                                                    firstImage,
                                                    secondImage,
                                                    thirdImage,
                                                    sideLayout,
                                                    previewView,
                                                    contentLayout,
                                                    captionText,
                                                )

                                            binding = nextBinding

                                            return nextBinding
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, with missingId still holding that lookup's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregisters only when registered, which matches the two guarded registration points
        // above.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)

        // After this, code that reads binding skips its view work.
        binding = null
    }
}
