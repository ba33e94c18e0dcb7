/*
 * Drives the crop screen for one image. onCreate loads the image at imagePath through Glide twice,
 * once as a bitmap for the crop view and once fit-centered into the preview, then wires debounced
 * ScanViewAction handlers. startClip sets state to stateClipping, disables the retake and clip
 * buttons and runs ScanImageLoadTask in the host activity's lifecycle scope, after which state
 * steers back presses. When refreshOnResume is set, onStop finishes the host unless it is already
 * closing, and onResume reloads the preview, re-enables the controls and clears the flag.
 */
package com.ixrozo.scanner.ixrozo.scan

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ScannerMainBinding
import com.airbnb.lottie.LottieAnimationView
import com.ixrozo.scanner.R
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.widget.StatusBar
import app.scan.crop.CropImageTarget
import app.scan.crop.ScanActivityCallback
import app.scan.crop.ScanImageLoadTask
import crop.ScanImageViewModel
import app.scan.crop.ScanViewAction
import app.dialog2.ConfirmDialog
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.view.CropImageView
import app.push.FunctionObserver
import util.AppUtils

class ScanImageActivityView : ActivityView() {
    val TAG = "ScanImageActivityView"

    var cropPath: String? = null
        get() = field
        set(value) { field = value }

    /**
     * Resolved lazily through ScanActivityCallback; onCreate and onResume cast it to String, so
     * any other value throws ClassCastException there.
     */
    val imagePath by lazy(ScanActivityCallback(this, 3))

    /**
     * Resolved lazily through ScanActivityCallback and read as a Number in onCreate.
     */
    val scanMode by lazy(ScanActivityCallback(this, 2))

    /**
     * Cast to ConfirmDialog and shown by handleBackPress while state is still 0.
     */
    private val loadingDialog by lazy(ScanActivityCallback(this, 1))

    /**
     * Clip states, where 0 means no clip has started; within this class only startClip assigns
     * state, setting it to stateClipping.
     */
    val stateClipping = 1
    val stateDone = 2
    val stateFailed = 3
    var state = 0
    val delayMillis = 1000L
    var startTime = 0L

    /**
     * Read by onStop and onResume, and cleared in onResume so the refresh runs once each time the
     * flag is set.
     */
    var refreshOnResume = false

    /**
     * Assigned only in createViewBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ScannerMainBinding

    fun startClip() {
        // Because state changes before the task starts, repeated taps while a clip runs do
        // nothing.
        if (state != stateClipping) {
            state = stateClipping
            (mViewBinding.labelText as LinearLayout).isEnabled = false
            (mViewBinding.titleText as LinearLayout).isEnabled = false
            AppUtils.showToastResId(2131886706)
            // The clip work runs in the host activity's lifecycle scope
            getHostActivity().lifecycleScope.launch { ScanImageLoadTask(this@ScanImageActivityView).load() }
        }
    }

    /**
     * INVISIBLE keeps the animation's layout space, and pausing stops it from advancing frames.
     */
    fun hideScanAnimation() {
        (mViewBinding.countText as LottieAnimationView).visibility = View.INVISIBLE
        (mViewBinding.countText as LottieAnimationView).pauseAnimation()
    }

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        val rootView = inflater.inflate(2131427367, null, false)
        // missingId is updated before each lookup, so a null result falls through to the throw
        // still holding that first absent view's id; a missing CropImageView, for example, leaves
        // the crop view's id there.
        var missingId = 2131231000
        val layout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131231000)
        if (layout != null) {
            missingId = 2131231002
            val layout1 = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131231002)
            if (layout1 != null) {
                missingId = 2131231040
                val cropImageView = ViewBindings.findChildViewById<CropImageView>(rootView, 2131231040)
                if (cropImageView != null) {
                    missingId = 2131231295
                    val imageView = ViewBindings.findChildViewById<ImageView>(rootView, 2131231295)
                    if (imageView != null) {
                        missingId = 2131231276
                        val imageView1 = ViewBindings.findChildViewById<ImageView>(rootView, 2131231276)
                        if (imageView1 != null) {
                            missingId = 2131231337
                            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131231337)
                            if (linearLayout != null) {
                                missingId = 2131231353
                                val linearLayout1 = ViewBindings.findChildViewById<LinearLayout>(rootView, 2131231353)
                                if (linearLayout1 != null) {
                                    missingId = 2131231678
                                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(rootView, 2131231678)
                                    if (lottieView != null) {
                                        missingId = 2131231747
                                        val statusBar = ViewBindings.findChildViewById<StatusBar>(rootView, 2131231747)
                                        if (statusBar != null) {
                                            missingId = 2131231893
                                            val textView = ViewBindings.findChildViewById<TextView>(rootView, 2131231893)
                                            if (textView != null) {
                                                missingId = 2131231916
                                                val textView1 = ViewBindings.findChildViewById<TextView>(rootView, 2131231916)
                                                if (textView1 != null) {
                                                    missingId = 2131232041
                                                    val view = ViewBindings.findChildViewById<View>(rootView, 2131232041)
                                                    if (view != null) {
                                                        // Views are passed in the same order in which they
                                                        // were looked up.
                                                        val binding = ScannerMainBinding(
                                                            rootView as ConstraintLayout, layout, layout1,
                                                            cropImageView, imageView, imageView1, linearLayout,
                                                            linearLayout1, lottieView, statusBar, textView,
                                                            textView1, view
                                                        )
                                                        // Stored before returning so onCreate, onResume and
                                                        // the actions can reach the views.
                                                        mViewBinding = binding
                                                        return binding
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its resource name for the error message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Asks before leaving while idle; closes once clipping has finished or failed
    fun handleBackPress() {
        val state = this.state
        // State 0 asks for confirmation, while stateClipping matches no branch, so back presses
        // are ignored until the clip ends as done or failed.
        if (state == 0) {
            (loadingDialog as ConfirmDialog).show()
        } else if (state == stateDone || state == stateFailed) {
            getHostActivity().finish()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val ivBack = mViewBinding.indicatorView
        // indicatorView gets ScanViewAction case 0; each debounced listener here uses its own case
        // number.
        d_2.setDebouncedClickListener(ivBack, ScanViewAction(this, 0))
        (mViewBinding.actionView as CropImageView).setAutoScanEnable(false)
        (mViewBinding.actionView as CropImageView).setShowGuideLine(false)
        val activity = getHostActivity()
        val requestManager = Glide.with(activity)
        val bitmapBuilder = requestManager.asBitmap()
        // Requests a Bitmap so that CropImageTarget, which holds the crop view, receives the
        // decoded image.
        val builder = bitmapBuilder.load(imagePath as String)
        val cropImageView = mViewBinding.actionView as CropImageView
        builder.into(CropImageTarget(this, cropImageView))
        val previewActivity = getHostActivity()
        // A separate request for the same path fills bannerView, scaled to fit inside it.
        Glide.with(previewActivity).load(imagePath as String)
            .fitCenter()
            .into(mViewBinding.bannerView)
        val llReTakePhoto = mViewBinding.labelText as LinearLayout
        d_2.setDebouncedClickListener(llReTakePhoto, ScanViewAction(this, 1))
        val llClipImg = mViewBinding.titleText as LinearLayout
        d_2.setDebouncedClickListener(llClipImg, ScanViewAction(this, 2))
        // scanMode 1 shows the scan label, and any other value shows the export-PDF label.
        if ((scanMode as Number).toInt() == 1) {
            (mViewBinding.sideView as TextView).setText(c_2.getString(R.string.string_scan))
        } else {
            (mViewBinding.sideView as TextView).setText(c_2.getString(R.string.string_export_pdf))
        }
        val tvScan = mViewBinding.sideView as TextView
        d_2.setDebouncedClickListener(tvScan, ScanViewAction(this, 3))
        // Safe calls skip observing when no ScanImageViewModel is returned; otherwise cropEnabled
        // changes run ScanViewAction case 4 through FunctionObserver, tied to owner's lifecycle.
        getViewModel<ScanImageViewModel>()?.cropEnabled?.observe(owner, FunctionObserver(2, ScanViewAction(this, 4)))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Restores the preview and re-enables the two buttons that startClip turned off.
        if (refreshOnResume) {
            val activity = getHostActivity()
            Glide.with(activity).load(imagePath as String)
                .fitCenter()
                .into(mViewBinding.bannerView)
            (mViewBinding.actionView as CropImageView).visibility = View.VISIBLE
            // Setting cropEnabled notifies the observer added in onCreate, which runs
            // ScanViewAction case 4.
            getViewModel<ScanImageViewModel>()?.cropEnabled?.value = true
            (mViewBinding.labelText as LinearLayout).isEnabled = true
            (mViewBinding.titleText as LinearLayout).isEnabled = true
            refreshOnResume = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // The finishing and destroyed checks keep finish from being called on a host that is
        // already closing.
        if (refreshOnResume && !getHostActivity().isFinishing
            && !getHostActivity().isDestroyed
        ) {
            getHostActivity().finish()
        }
    }
}
