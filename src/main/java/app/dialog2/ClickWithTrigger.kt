package app.dialog2

import android.view.View
import com.bumptech.glide.d_2

/** A click listener that ignores repeated taps within 500 ms (the dialogs' buttons). */
fun <T : View> T.clickWithTrigger(block: (T) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    d_2.setDebouncedClickListener(this) { block(it as T) }
}
