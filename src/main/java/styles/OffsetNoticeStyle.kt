package styles

import android.view.Gravity
import notice.NoticeStyle

/**
 * Wraps a style and moves the toast [yOffsetPx] further from its gravity edge.
 */
class OffsetNoticeStyle(private val style: NoticeStyle?, private val yOffsetPx: Int) : NoticeStyle {
    override val gravity: Int get() = style?.gravity ?: (Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    override val xOffset: Int get() = style?.xOffset ?: 0
    override val yOffset: Int get() = (style?.yOffset ?: 0) + yOffsetPx
}
