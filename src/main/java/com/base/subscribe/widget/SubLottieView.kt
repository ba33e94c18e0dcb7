/*
 * Lottie animation view whose setComposition override installs a font delegate after the
 * composition is applied. The delegate maps every font family the animation asks for to the bold
 * default typeface.
 */
package com.base.subscribe.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition

class SubLottieView : LottieAnimationView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        // The fontFamily argument, even when null, never changes the result. Each composition
        // change replaces the delegate with a new anonymous one.
        setFontAssetDelegate(object : FontAssetDelegate() {
            override fun fetchFont(fontFamily: String?): Typeface {
                return Typeface.DEFAULT_BOLD
            }
        })
    }
}
