package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.TypedValue
import android.view.View
import app.subscribe.ui.DebounceClickListener

/**
 * App helpers: the application context, dp to px, screen height, Base64, debounced clicks.
 */
object d_2 {

    /** The running application, asked of the framework on each read. */
    @JvmStatic
    val appContext: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /** Truncates toward zero, like SdkUtils.dpToPx. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.resources.displayMetrics).toInt()

    @JvmStatic
    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    @JvmStatic
    fun encodeBase64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** Runs [block] on clicks at least 500 ms after the last one that ran. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, block: (View) -> Any?) {
        view.setOnClickListener(DebounceClickListener(500L, { block(it) }, 1))
    }
}
