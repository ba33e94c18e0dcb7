package app.ranging

/**
 * Which point of the scene a ranging shot was aimed at.
 */
enum class PointType {
    POINT_GROUND,
    POINT_BOTTOM,
    POINT_TOP
}
