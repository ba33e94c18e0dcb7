/*
 * Text view that reads a font index attribute and maps it to a font name, but applies
 * Typeface.DEFAULT through getUseTypeface while keeping the current style.
 */
package com.ixrozo.scanner.identify.base.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixrozo.scanner.R

class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private fun getUseTypeface(): Typeface {
        return Typeface.DEFAULT
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
    }

    init {
        val styleableArray = arrayOf(
            "rubik_medium",
            "rubik_regular"
        )
        val array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        // An attribute value outside 0..1 would index past the two-entry array and throw; an unset
        // attribute picks index 0.
        val currentFont = styleableArray[array.getInt(0, 0)]
        array.recycle()
        super.setTypeface(getUseTypeface(), typeface.style)
    }
}
