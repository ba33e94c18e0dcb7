/*
 * Runs a camera ranging screen with a camera preview, a toggle between landing and no-landing
 * modes, and an orientation sensor. onViewCreated gets the sensor, creates a CameraManager tied to
 * the view lifecycle, wires the toolbar and buttons, and then asks for camera permission.
 * isLandingPage is the shared state behind updateToggleUi and behind the page events sent on each
 * resume. The sensor listener is registered in onResume and removed in onPause, and
 * onSensorChanged keeps only the most recent event. Permission results, whether from the launcher
 * or from PermissionRequester, lead back to the camera setup.
 */
package com.ixrozo.scanner.identify.main.module.classify

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.runtime.AppContextHolder
import app.binding2.FragmentBinding
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.camera.CameraManager
import config.IdentifyConfig
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import javax.inject.Inject
import app.permission.PermissionRequester
import app.push.PermissionDeniedAction
import app.ranging.FragmentPageArgs
import app.ranging.PermissionActionLambda
import app.ranging.PictureRangingCallback
import app.ranging.PictureRangingClickListener
import app.ranging.PictureRangingFragmentBase
import app.ranging.PictureRangingTask
import app.report.ReportData
import app.permission2.PermissionRequest
import app.util.SdkUtils

class PictureRangingFragment : PictureRangingFragmentBase(), SensorEventListener {

    lateinit var viewBinding: FragmentBinding

    @JvmField var cameraManager: CameraManager? = null
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    var lastSensorEvent: SensorEvent? = null

    @Inject
    lateinit var identifyConfig: IdentifyConfig
    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment is created. The callback calls initCamera whether or not the
     * permission was granted.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            cameraManager?.initCamera()
        }
    var lastX = 0.0f
    var lastY = 0.0f
    var lastZ = 0.0f
    var isLandingPage = true
    var mode = 0

    companion object {
        private val TAG = PictureRangingFragment::class.java.simpleName
        fun highlightAnnotations(
            ctx: Context, @StringRes resId: Int, @ColorRes colorRes: Int
        ): SpannableString {
            // The resource must contain markup so that getText returns a SpannedString; a plain
            // string would make this cast throw.
            val baseText = ctx.getText(resId) as SpannedString
            val annotationSpans =
                baseText.getSpans(0, baseText.length, Annotation::class.java)
            val spannedString =
                SpannableString(baseText)
            val color = ContextCompat.getColor(ctx, colorRes)
            // Only annotations whose key is "type" are coloured. For example, in "Tap <annotation
            // type="x">here</annotation>" the word "here", at offsets 4 to 8, gets the colour.
            // Offsets come from baseText, and they match because the copy has the same text.
            for (annotation in annotationSpans) {
                if (annotation.key == "type") {
                    // Exclusive on both ends, so text later inserted at either edge does not take
                    // the colour.
                    spannedString.setSpan(
                        ForegroundColorSpan(color),
                        baseText.getSpanStart(annotation),
                        baseText.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return spannedString
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appContext = AppContextHolder.context
        // The sensor manager comes from the application context, not from the fragment. Without a
        // manager the sensor stays null.
        sensorManager =
            appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        val sensorManager = sensorManager
        if (sensorManager == null) {
            sensor = null
        } else {
            @Suppress("DEPRECATION")
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        }
        // The fragment's context must be a FragmentContextWrapper, or this cast throws.
        cameraManager = context?.let { CameraManager(it as FragmentContextWrapper, viewBinding.aiPreview) }
        // Observes the view lifecycle rather than the fragment lifecycle, so the camera follows
        // the view when it is destroyed and recreated.
        cameraManager?.let { cameraManager ->
            viewLifecycleOwner.lifecycle.addObserver(cameraManager)
        }
        viewBinding.closeButton.setOnClickListener { }
        viewBinding.rangeButton.setOnClickListener(PictureRangingClickListener(this, 0))
        // Must run after viewBinding is inflated, because it reads the toggle views.
        updateToggleUi()
        val aiToolBar = viewBinding.toolBar
        val toolbarRes = aiToolBar.resources
        aiToolBar.adjustStatusBarHeight()
        aiToolBar.setBackBtnImage(R.drawable.bg_home_wallpaper_set_icon)
        aiToolBar.setTitleColor(toolbarRes.getColor(R.color.colorWhite))
        aiToolBar.setStatusBarColor(toolbarRes.getColor(R.color.colorTransparent))
        aiToolBar.setBackListener(PictureRangingCallback(this, 0))
        aiToolBar.setTitle(2131886114)
        viewBinding.landingModeButton.setOnClickListener(PictureRangingClickListener(this, 1))
        viewBinding.noLandingModeButton.setOnClickListener(PictureRangingClickListener(this, 2))
        // Reads the stored int, or 165 when it was never saved, and shows it through a formatted
        // string.
        val ruler = identifyConfig.preferences.getInt("k_r_u_h", 165)
        viewBinding.thresholdText.text = getString(2131886098, ruler.toString())
        viewBinding.settingsLayout.setOnClickListener(PictureRangingClickListener(this, 3))
        viewBinding.helpIcon.setOnClickListener(FragmentPageArgs(this, 0))
        // findNavController throws when the fragment is not hosted in a NavHostFragment. The as?
        // cast turns any default value that is not a Bundle into null.
        val graph = NavHostFragment.findNavController(this)?.graph
        val uaBundle = graph?.arguments?.get("bundle")?.defaultValue as? Bundle
        uaBundle?.getInt("menu")
        viewBinding.tipText.text = getString(2131886118, getString(2131886236))
        // Asks for permission as soon as the view is ready; onResume may ask again, depending on a
        // config flag.
        requestCameraPermission()
    }

    /**
     * Returns without asking when the fragment is detached. The request bundles the permission
     * with two handlers, and the requester also gets a further task and a denied action.
     */
    fun requestCameraPermission() {
        val ctx = context ?: return
        val permission = Manifest.permission.CAMERA
        val req = PermissionRequest(
           permission, PictureRangingTask(this, 1), PermissionActionLambda(ctx as FragmentContextWrapper, this)
        )
        PermissionRequester.requestPermission(
            this, req, PictureRangingTask(this, 3), PermissionDeniedAction(ctx, 1)
        )
    }

    /**
     * isLandingPage chooses which button gets the toggle background, which mode icon is shown, and
     * which hint string and highlight colour are used. requireContext throws if the fragment is
     * detached.
     */
    fun updateToggleUi() {
        viewBinding.landingModeButton.setBackgroundResource(
            if (isLandingPage) R.drawable.bg_home_wallpaper_toggle_button else R.color.colorWhite
        )
        viewBinding.noLandingModeButton.setBackgroundResource(
            if (isLandingPage) R.color.colorWhite else R.drawable.bg_home_wallpaper_toggle_button
        )
        viewBinding.modeIcon.setImageResource(
            if (isLandingPage) R.drawable.ic_toggle_landscape_mode else R.drawable.ic_toggle_non_landscape_mode
        )
        viewBinding.hintText.text = highlightAnnotations(
            ctx = requireContext(),
            resId = if (isLandingPage) 2131886135 else 2131886134,
            colorRes = if (isLandingPage) R.color.colorHighlightYellow else R.color.colorHighlightBlue,
        )
    }

    override fun onResume() {
        super.onResume()
        // The generic page event is sent first, then exactly one of the two mode events, chosen by
        // isLandingPage.
        SdkUtils.putValueAll(ReportData("page", "range_page"), "show")
        if (isLandingPage) {
            SdkUtils.putValueAll(ReportData("page", "range_landing_page"), "show")
        } else {
            SdkUtils.putValueAll(ReportData("page", "range_no_landing_page"), "show")
        }
        // Registration happens on each resume and is balanced by unregisterListener in onPause, so
        // no events arrive while the fragment is paused.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        // Asks again only when the "k_i_r_c_p" flag reads false; with the default of true it does
        // not.
        if (!identifyConfig.getBoolean2("k_i_r_c_p", true)) {
            requestCameraPermission()
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Keeps the latest reading for other code to read.
        lastSensorEvent = event
        val tag = TAG
        val values = event.values
        val x = values[0]
        val y = values[1]
        val z = values[2]
    }
}
