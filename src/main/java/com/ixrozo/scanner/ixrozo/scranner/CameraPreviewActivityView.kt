/*
 * Builds the camera preview activity's root layout and then switches the status bar to light
 * icons. createViewBinding inflates the layout, requires its fragment container to be present, and
 * stores the binding that onCreate later reads.
 */
package com.ixrozo.scanner.ixrozo.scranner

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintRootBinding
import com.talmevan.kitcommon.base.ActivityView

class CameraPreviewActivityView : ActivityView() {

    var binding: ConstraintRootBinding? = null

    override fun onCreate(
        owner: LifecycleOwner,
    ) {
        super.onCreate(owner)

        // Runs only when createViewBinding has stored a binding with a root layout; otherwise the
        // status bar appearance is left unchanged.
        binding?.rootLayout?.let { root ->
            val insetsController =
                WindowCompat.getInsetsController(
                    getHostActivity().window,
                    root,
                )

            // False asks for light-coloured status bar icons, which suit a dark background behind
            // them.
            insetsController.isAppearanceLightStatusBars = false
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(2131427357, null, false)
        // The layout must contain the fragment container
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, 2131230965) == null) {
            val resourceName = view.resources.getResourceName(2131230965)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        val nextBinding =
            ConstraintRootBinding(view as ConstraintLayout, 1)

        binding = nextBinding

        return nextBinding
    }
}
