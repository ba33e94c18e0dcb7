/*
 * Lottie view that, on every composition it is given, installs a font delegate returning
 * Typeface.DEFAULT_BOLD for any requested font family. Text layers then use that typeface instead
 * of looking up font assets.
 */
package com.base.subscribe.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class HomeRedLottieView : LottieAnimationView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        // The delegate is set again on each setComposition call, after super has applied the
        // composition, and it ignores fontFamily, null included.
        setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return Typeface.DEFAULT_BOLD
            }
        })
    }
}
