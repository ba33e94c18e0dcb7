package app.device2

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R

/** A link in an agreement text: link colour, no underline. */
abstract class ClickListenerBase(val kind: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(PhoneLoginHelper.application, R.color.color_2782FF)
        ds.isUnderlineText = false
    }
}
