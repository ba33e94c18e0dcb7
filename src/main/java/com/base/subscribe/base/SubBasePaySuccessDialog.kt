/*
 * Subclasses choose the layout (layoutId) and the view that closes the dialog (closeViewId).
 * onCreateView inflates the layout, and onViewCreated wires the close view.
 */
package com.base.subscribe.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Shown after a paid purchase; closing it closes the product page. */
abstract class SubBasePaySuccessDialog : DialogFragment() {
    abstract fun layoutId(): Int

    abstract fun closeViewId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(closeViewId())?.setOnClickListener {
            // This dismisses with state loss allowed, so the click still works after the host has
            // saved its state. The host activity then finishes.
            dismissAllowingStateLoss()
            activity?.finish()
        }
    }
}
