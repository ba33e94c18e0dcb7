package com.google.gson.internal

import android.view.Gravity
import notice.NoticeStyle

/**
 * Toast styles by kind; kind 4 (the default) sits at the bottom centre with no offset.
 */
class e_2(private val kind: Int) : NoticeStyle {
    override val gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    override val xOffset: Int = 0
    override val yOffset: Int = 0
}
