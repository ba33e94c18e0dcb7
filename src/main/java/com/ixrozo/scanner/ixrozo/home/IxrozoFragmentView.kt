/*
 * Inflates the fragment's layout, checks that it contains the fragment container view, and wraps
 * the root in a ConstraintRootBinding. If the container is absent, it throws a
 * NullPointerException naming that resource.
 */
package com.ixrozo.scanner.ixrozo.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintRootBinding
import com.ixrozo.scanner.R
import com.talmevan.kitcommon.base.FragmentView

class IxrozoFragmentView : FragmentView() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView = inflater.inflate(2131427423, container, false)
        // The found view is not kept; this lookup only makes inflation fail early when the
        // container is missing.
        ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.fragment_container)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.fragment_container))
        return ConstraintRootBinding(rootView as ConstraintLayout, 4)
    }
}
