/*
 * Shows the outcome of a ranging measurement: three tilt angles from the fragment arguments go
 * through a ScaledHeight calculator, and the two resulting values are displayed in metres.
 * onCreate does the calculation once and keeps the pair in rangingResult. onViewCreated formats
 * the pair into the binding's text views and sends an analytics event. If there are no arguments,
 * rangingResult stays null, and the text views and the event are skipped.
 */
package com.ixrozo.scanner.identify.main.module.classify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.navigation.findNavController
import app.subscribe.ui.SwitchCallback
import com.ixrozo.scanner.identify.base.ui.AIToolBar
import com.ixrozo.scanner.identify.base.ui.FontTextView
import config.IdentifyConfig
import app.binding.ScannerMainBinding
import javax.inject.Inject
import app.ranging.CameraParameter
import app.ranging.PointType
import app.ranging.RangingResultFragmentBase
import app.ranging.ScaledHeight
import app.report.AnalyticsChannel
import app.report.ReportData
import app.report.ReportManager
import app.util.SdkUtils
import android.widget.TextView
import com.ixrozo.scanner.R

/**
 * Uses a ScannerMainBinding built by hand in onCreateView, and a toolbar whose back action pops
 * the navigation back stack.
 */
class RangingResultFragment : RangingResultFragmentBase() {

    lateinit var binding: ScannerMainBinding

    @Inject
    lateinit var identifyConfig: IdentifyConfig

    /**
     * Angles come straight from the "ground_degree", "bottom_degree" and "top_degree" arguments
     * and are passed to the calculator unchanged.
     */
    private var groundDegree = 0.0f
    private var bottomDegree = 0.0f
    private var topDegree = 0.0f

    /**
     * first is displayed and reported as the distance and second as the object height, both
     * divided by 100 on display.
     */
    private var rangingResult: Pair<Float, Float>? = null

    /**
     * Chooses the two-angle calculation when true and the three-angle calculation when false; it
     * is reported as "landing" or "falling".
     */
    private var landing = true

    /**
     * Lazy, so the injected identifyConfig is read at first use in onCreate rather than at
     * construction, when the lateinit field is still unset; the value under "k_r_u_h" defaults to
     * 165.
     */
    private val calculator by lazy { ScaledHeight(identifyConfig.preferences.getInt("k_r_u_h", 165).toLong()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            landing = args.getBoolean("landing")
            groundDegree = args.getFloat("ground_degree")
            bottomDegree = args.getFloat("bottom_degree")
            topDegree = args.getFloat("top_degree")
            // The landing case uses only the bottom and top angles, and the ground angle is passed
            // in only when landing is false.
            rangingResult = if (landing) {
                calculator.calc(
                    Pair(PointType.POINT_BOTTOM, CameraParameter(bottomDegree)),
                    Pair(PointType.POINT_TOP, CameraParameter(topDegree))
                )
            } else {
                calculator.calc(
                    Pair(PointType.POINT_GROUND, CameraParameter(groundDegree)),
                    Pair(PointType.POINT_BOTTOM, CameraParameter(bottomDegree)),
                    Pair(PointType.POINT_TOP, CameraParameter(topDegree))
                )
            }
            val result = rangingResult
            if (result != null) {
                result.first
                result.second
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached, the same way as the other screens.
        val view = inflater.inflate(R.layout.ai_fragment_ranging_result, null, false)
        // i always holds the id looked up last, so the exception names the first missing child.
        var i = R.id.result_height_icon
        val bannerLayoutDesc = ViewBindings.findChildViewById<ImageView>(view, R.id.result_height_icon)
        if (bannerLayoutDesc != null) {
            i = R.id.result_height_label
            val bannerView = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_height_label)
            if (bannerView != null) {
                i = R.id.result_object_height
                val bg = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_object_height)
                if (bg != null) {
                    i = R.id.result_object_height_unit
                    val bottomLayoutDesc = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_object_height_unit)
                    if (bottomLayoutDesc != null) {
                        i = R.id.result_object_ranging
                        val detect = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_object_ranging)
                        if (detect != null) {
                            i = R.id.result_object_ranging_unit
                            val detectResult = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_object_ranging_unit)
                            if (detectResult != null) {
                                i = R.id.result_ranging_icon
                                val indicator = ViewBindings.findChildViewById<ImageView>(view, R.id.result_ranging_icon)
                                if (indicator != null) {
                                    i = R.id.result_ranging_label
                                    val mainLayoutDesc = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_ranging_label)
                                    if (mainLayoutDesc != null) {
                                        i = R.id.result_ranging_result_tips
                                        val mainView = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_ranging_result_tips)
                                        if (mainView != null) {
                                            i = R.id.result_ranging_result_tips_icon
                                            val subtitle = ViewBindings.findChildViewById<ImageView>(view, R.id.result_ranging_result_tips_icon)
                                            if (subtitle != null) {
                                                i = R.id.result_title
                                                val subtitleLayoutDesc = ViewBindings.findChildViewById<FontTextView>(view, R.id.result_title)
                                                if (subtitleLayoutDesc != null) {
                                                    i = R.id.toolbar
                                                    val toolBar = ViewBindings.findChildViewById<AIToolBar>(view, R.id.toolbar)
                                                    if (toolBar != null) {
                                                        // Reached only when all twelve children were found.
                                                        binding = ScannerMainBinding(view as ConstraintLayout, bannerLayoutDesc, bannerView, bg, bottomLayoutDesc, detect, detectResult, indicator, mainLayoutDesc, mainView, subtitle, subtitleLayoutDesc, toolBar)
                                                        return binding.rootLayout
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
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this page from another screen reports it as shown
        // again.
        SdkUtils.putValueAll(ReportData("page", "ranging_result_page"), "show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolBar = binding.toolBar as AIToolBar
        // The status bar height is adjusted before the title is set and the back listener is
        // attached.
        toolBar.adjustStatusBarHeight()
        toolBar.setTitle(R.string.main_ranging)
        // Back pops the navigation back stack instead of finishing the activity.
        toolBar.setBackListener(SwitchCallback { toolBar.findNavController().popBackStack() })
        // Nothing is filled in or reported when the calculation produced no result.
        rangingResult?.let { result ->
            // Results are in centimetres, shown in metres
            val second = result.second / 100.0f
            // For a result of (350f, 180f), first is 3.5 and second is 1.8, and they are shown as
            // "3.50" and "1.80" with "m" units.
            val first = result.first / 100.0f
            (binding.footerView as TextView).text = String.format("%.2f", second)
            (binding.labelText as TextView).text = "m"
            (binding.titleText as TextView).text = String.format("%.2f", first)
            (binding.actionView as TextView).text = "m"
            // The event sends the stored "k_r_u_h" value again, plus the metre values as plain
            // float strings, for example "1.8" rather than the two-decimal display text.
            val objectType = if (landing) "landing" else "falling"
            ReportManager.dispatch("ai_distance", mapOf("objectType" to objectType, "height" to identifyConfig.preferences.getInt("k_r_u_h", 165).toString(), "objectHeight" to second.toString(), "distance" to first.toString()), AnalyticsChannel.BIGDATA)
        }
    }
}
