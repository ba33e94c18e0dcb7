package app.subscribe.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan

/** A link in a pay page's text: drawn in color, without underline. */
abstract class BaseClickListener(private val color: Int = Color.parseColor("#2E76FD")) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
