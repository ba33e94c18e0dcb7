/*
 * Shows the result screen after a scan. It closes the preview screen, shows the image at the
 * shared PendingScanPath.path and wires three click targets. createViewBinding inflates and checks
 * the layout and stores the binding. onCreate posts a finish event and sets up views from that
 * binding, and onDestroy clears the shared path.
 */
package com.ixrozo.scanner.ixrozo.scranner.finish

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.FrameSwitchBinding
import clicks.ActivityClickListener
import com.bumptech.glide.Glide
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.widget.StatusBar
import event.FinishEvent
import org.greenrobot.eventbus.EventBus
import app.click.PendingScanPath

class OcrFinishActivityView : ActivityView() {

    /**
     * Only createViewBinding sets this; while it is null, onCreate skips all of its view setup.
     */
    var binding: FrameSwitchBinding? = null

    override fun onCreate(
        owner: LifecycleOwner,
    ) {
        super.onCreate(owner)

        // The event is posted before the binding check, so it goes out even without a binding;
        // CameraPreviewFragmentView reacts to code 5 by finishing its host activity.
        EventBus.getDefault().post(FinishEvent(5))
        val currentBinding = binding ?: return

        // Each ActivityClickListener gets this view and its own code: 0 for the camera view, 1 for
        // the second label and 2 for the first label.
        currentBinding.cameraView.setOnClickListener(
            ActivityClickListener(this, 0),
        )

        // Loads whatever PendingScanPath.path holds when onCreate runs; onDestroy resets it
        // afterwards.
        currentBinding.iconImage.let { imageView ->
            Glide.with(imageView.context)
                .load(PendingScanPath.path)
                .into(imageView)
        }

        currentBinding.secondLabel.setOnClickListener(
            ActivityClickListener(this, 1),
        )

        currentBinding.firstLabel.setOnClickListener(
            ActivityClickListener(this, 2),
        )
    }

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131427362, null, false)
        // Holds the id being looked up so the error can name the missing view
        var missingId = 2131231515
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131231515)
        if (firstImage != null) {
            missingId = 2131231516
            val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131231516)
            if (secondImage != null) {
                missingId = 2131231517
                // The StatusBar must exist, but it is not kept in the binding.
                if (ViewBindings.findChildViewById<StatusBar>(view, 2131231517) != null) {
                    missingId = 2131231518
                    val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131231518)
                    if (contentLayout != null) {
                        missingId = 2131231519
                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131231519)
                        if (firstText != null) {
                            missingId = 2131231520
                            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131231520)
                            if (secondText != null) {
                                missingId = 2131231521
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131231521)
                                if (thirdText != null) {
                                    missingId = 2131231522
                                    val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131231522)
                                    if (fourthText != null) {
                                        // Reached only when all eight lookups succeed; the cast
                                        // throws ClassCastException if the root is not a
                                        // ConstraintLayout.
                                        val nextBinding =
                                            FrameSwitchBinding(
                                                view as ConstraintLayout,
                                                firstImage,
                                                secondImage,
                                                contentLayout,
                                                firstText,
                                                secondText,
                                                thirdText,
                                                fourthText,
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
        // Every failed lookup falls through to here, with missingId still naming the view that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy(
        owner: LifecycleOwner,
    ) {
        super.onDestroy(owner)

        // Runs after the base teardown, so the path loaded in onCreate does not stay set once this
        // screen is gone.
        PendingScanPath.path = ""
    }
}
