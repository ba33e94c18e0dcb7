package com.base.subscribe.module.product

import android.graphics.Typeface
import fonts.FontDelegate

class BoldFontProvider : FontDelegate() {
    /**
     * fontFamily is ignored; this always returns the default bold typeface.
     */
    override fun fetchFont(fontFamily: String?): Typeface {
        return Typeface.DEFAULT_BOLD
    }
}
