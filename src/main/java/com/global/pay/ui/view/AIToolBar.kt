/*
 * Inflates pay_toolbar_layout into itself once, then wires the back button and sets the title
 * text. setup must run before setBackListener or setTitle, because both use requireViewById and
 * throw if the views are missing.
 */
package com.global.pay.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.ixrozo.pay.R

/** The pay pages' title bar: back button and title (pay_toolbar_layout). */
class AIToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mContext: Context = context

    fun setup() {
        // The title_bar check stops a second call from adding the layout twice.
        if (findViewById<View>(R.id.title_bar) == null) LayoutInflater.from(mContext).inflate(R.layout.pay_toolbar_layout, this)
    }

    fun setBackListener(listener: (View) -> Unit) {
        requireViewById<View>(R.id.title_bar_back).setOnClickListener(listener)
    }

    fun setTitle(@StringRes title: Int) {
        requireViewById<TextView>(R.id.title_bar_title).setText(title)
    }
}
