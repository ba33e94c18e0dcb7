/*
 * Drives the camera screen for picture-based recognition: it builds a view binding by hand, asks
 * for the camera permission, and starts a CameraManager tied to the view lifecycle. The menu index
 * comes from the nav graph in onViewCreated. onResume then uses it to pick the analytics event.
 * navigateToCrop passes it on, with the chosen image, to the crop screen. Click handling is
 * delegated to listener objects that receive this fragment, and they reach back through the
 * internal members. pendingImage and pendingAlbumPick hold a gallery pick until the next onResume
 * turns it into a crop navigation.
 */
package com.ixrozo.scanner.identify.main.module.classify

import app.push.PermissionDeniedAction
import android.Manifest
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding2.ScanBinding
import com.base.subscribe.module.product.ProductActionClickListener
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.camera.CameraManager
import com.tencent.bugly.crashreport.CrashReport
import config.IdentifyConfig
import app.error.WrappedException
import javax.inject.Inject
import app.permission.PermissionRequester
import app.picker.PickerInfo
import app.ranging.FragmentPageArgs
import app.ranging.PermissionAction
import app.ranging.PictureTakeAction
import app.ranging.PictureTakeClickListener
import app.ranging.PictureTakeFragmentBase
import app.ranging.PictureTakeToCropDirections
import app.report.ReportManager
import app.permission2.PermissionRequest

class PictureTakeFragment : PictureTakeFragmentBase() {

    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: ScanBinding
    /**
     * Stays null when the fragment has no context in onViewCreated, which is why each use goes
     * through a safe call.
     */
    @JvmField var cameraManager: CameraManager? = null

    // Menu index, read from the nav graph's "bundle" argument
    private var menu = 0
    @Inject
    lateinit var identifyConfig: IdentifyConfig

    /**
     * Read only when pendingAlbumPick is true; a null here sends Uri.EMPTY and an empty path to
     * the crop screen.
     */
    internal var pendingImage: PickerInfo? = null
    /**
     * Set to true elsewhere in the module and cleared by onResume after one navigation, so a pick
     * is forwarded once, not on every resume.
     */
    internal var pendingAlbumPick = false

    /**
     * Registered in a field initializer, because an activity result launcher must be registered
     * before the fragment is started.
     */
    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // On a grant the preview is refreshed and then the camera is started, in that order.
            cameraManager?.refreshCameraView()
            cameraManager?.startCamera(null)
        } else {
            // A detached fragment has no context, so a denial that arrives then is dropped.
            val hostContext = context ?: return@registerForActivityResult
            // On a denial the request goes through PermissionRequester, with action codes 1 and 3
            // rather than the 2 and 4 used in requestCameraPermission.
            PermissionRequester.requestPermission(this, PermissionRequest(Manifest.permission.CAMERA, PictureTakeAction(this, 1), PermissionAction(hostContext as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, this)), PictureTakeAction(this, 3), PermissionDeniedAction(hostContext, 2))
        }
    }

    /**
     * Read-only view of menu for the click listeners and other module code.
     */
    internal val sourceType get() = menu

    companion object {
        const val REQUEST_NONE = 0

        /**
         * Maps a menu index to the name used in analytics, so 4 gives "plant" and anything outside
         * 0 to 5 gives "unknown".
         */
        fun sourceName(menu: Int): String = when (menu) {
            0 -> "identify"
            1 -> "numeracy"
            2 -> "fruit"
            3 -> "animal"
            4 -> "plant"
            5 -> "dishes"
            else -> "unknown"
        }
    }

    /**
     * Called at the end of onViewCreated, so the binding, listeners and menu are all set before
     * any permission callback can run.
     */
    internal fun requestCameraPermission() {
        val hostContext = context ?: return
        PermissionRequester.requestPermission(this, PermissionRequest(Manifest.permission.CAMERA, PictureTakeAction(this, 2), PermissionAction(hostContext as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, this)), PictureTakeAction(this, 4), PermissionDeniedAction(hostContext, 2))
    }

    /**
     * photoFrom tags the image source; onResume passes "album".
     */
    internal fun navigateToCrop(imageUri: Uri, imagePath: String, photoFrom: String) {
        // Navigation errors, such as an action that is not valid from the current destination, go
        // to the crash reporter instead of crashing the screen.
        try {
            findNavController().navigate(PictureTakeToCropDirections(menu, imagePath, imageUri, photoFrom))
        } catch (e: Exception) {
            CrashReport.postCatchedException(WrappedException("nav_to_crop", e))
        }
    }

    /**
     * When available is false the on flag is ignored, and the off icon is shown with a grey tint
     * so the control looks disabled.
     */
    internal fun setFlashState(on: Boolean, available: Boolean) {
        val footer = binding.footer as ImageView
        if (available) {
            // -0x1 is opaque white as an ARGB int, so the icon keeps its own white look.
            footer.imageTintList = ColorStateList.valueOf(-0x1)
            if (on) footer.setImageResource(R.drawable.ic_btn_flash_on) else footer.setImageResource(R.drawable.ic_btn_flash_off)
        } else {
            footer.setImageResource(R.drawable.ic_btn_flash_off)
            footer.imageTintList = ColorStateList.valueOf(-0x959596)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, and the returned root is handed back to the
        // fragment framework.
        val view = inflater.inflate(R.layout.ai_fragment_picture_take, null, false)
        // i always holds the id looked up last, so the exception at the end names the first child
        // that was missing.
        var i = R.id.bottom_layout
        val bottomSheetLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_layout)
        if (bottomSheetLayout != null) {
            i = R.id.btn_album
            val albumButton = ViewBindings.findChildViewById<TextView>(view, R.id.btn_album)
            if (albumButton != null) {
                i = R.id.btn_history
                val historyButton = ViewBindings.findChildViewById<TextView>(view, R.id.btn_history)
                if (historyButton != null) {
                    i = R.id.card_view
                    val cardView = ViewBindings.findChildViewById<CardView>(view, R.id.card_view)
                    if (cardView != null) {
                        i = R.id.desc_view
                        val descView = ViewBindings.findChildViewById<TextView>(view, R.id.desc_view)
                        if (descView != null) {
                            i = R.id.finder
                            val finder = ViewBindings.findChildViewById<PreviewView>(view, R.id.finder)
                            if (finder != null) {
                                i = R.id.flash_toggle
                                val flashToggle = ViewBindings.findChildViewById<ImageView>(view, R.id.flash_toggle)
                                if (flashToggle != null) {
                                    i = R.id.footer
                                    val footer = ViewBindings.findChildViewById<ImageView>(view, R.id.footer)
                                    if (footer != null) {
                                        i = R.id.hint
                                        val hint = ViewBindings.findChildViewById<ImageView>(view, R.id.hint)
                                        if (hint != null) {
                                            i = R.id.overlay
                                            val overlay = ViewBindings.findChildViewById<ImageView>(view, R.id.overlay)
                                            if (overlay != null) {
                                                i = R.id.status_view
                                                val statusView = ViewBindings.findChildViewById<TextView>(view, R.id.status_view)
                                                if (statusView != null) {
                                                    // Reached only when all eleven children were found.
                                                    binding = ScanBinding(view as ConstraintLayout, bottomSheetLayout, albumButton, historyButton, cardView, descView, finder, flashToggle, footer, hint, overlay, statusView)
                                                    return binding.root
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
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated has read menu, so the right event fires; menu 2 reports
        // "fruit", the same as sourceName(2), and any other index outside 0 and 1 uses sourceName.
        when (menu) {
            0 -> ReportManager.report("identify_pe_sw")
            1 -> ReportManager.report("numeracy_pe_sw")
            2 -> ReportManager.reportParam("show", "classify_page_show", "fruit")
            else -> ReportManager.reportParam("show", "classify_page_show", sourceName(menu))
        }
        identifyConfig.getBoolean2("k_i_r_c_p", true)
        if (pendingAlbumPick) {
            // A pending gallery pick resumes here, after the fragment is visible again, rather
            // than at the moment of the pick.
            navigateToCrop(pendingImage?.uri ?: Uri.EMPTY, pendingImage?.path ?: "", "album")
            pendingAlbumPick = false
        }
    }

    override fun onStop() {
        // Resets the icon to the available-but-off state, so it shows off when the screen comes
        // back.
        setFlashState(false, true)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostContext = context
        // The host context is cast to the fragment context wrapper type, and the binding's
        // container must be a PreviewView.
        val manager = if (hostContext != null) CameraManager(hostContext as dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, binding.container as PreviewView) else null
        cameraManager = manager
        // Observing the view lifecycle, not the fragment's, lets the camera follow the view being
        // created and destroyed.
        if (manager != null) viewLifecycleOwner.lifecycle.addObserver(manager)
        binding.contentLayout.setOnClickListener(ProductActionClickListener(2))
        binding.subtitleView.setOnClickListener(PictureTakeClickListener(this, 0))
        binding.hint.setOnClickListener(FragmentPageArgs(this, 1))
        binding.overlay.setOnClickListener(PictureTakeClickListener(this, 1))
        binding.footer.setOnClickListener(PictureTakeClickListener(this, 2))
        binding.icon.setOnClickListener(PictureTakeClickListener(this, 3))
        val controller = NavHostFragment.findNavController(this)
        (controller.graph.arguments["bundle"]?.defaultValue as? Bundle)?.let { menu = it.getInt("menu") }
        binding.statusView.text = getString(R.string.general_action_photo_tip, getString(R.string.general_title_object))
        requestCameraPermission()
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }
}
