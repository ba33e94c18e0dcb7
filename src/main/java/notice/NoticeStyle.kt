package notice

/**
 * Where a toast sits on the screen: a Gravity value and pixel offsets.
 */
interface NoticeStyle {
    val gravity: Int
    val xOffset: Int
    val yOffset: Int
}
