package ranging

import app.ranging.CameraParameter
import app.ranging.PointType
import app.ranging.ScaledHeight
import org.junit.Assert.assertEquals
import org.junit.Test

class RangingCalcTest {
    // User 160 cm: camera at 120 cm. Looking 45° down hits the ground 120 cm away;
    // 135° (45° up) at that distance is 240 cm high.
    private val calc = ScaledHeight(160)
    private fun p(type: PointType, deg: Float) = Pair(type, CameraParameter(deg))

    @Test
    fun landingMeasuresFromTheBottomPoint() {
        val (distance, height) = calc.calc(p(PointType.POINT_BOTTOM, 45f), p(PointType.POINT_TOP, 135f))
        assertEquals(120f, distance, 0.01f)
        assertEquals(240f, height, 0.01f)
    }

    @Test
    fun notLandingSubtractsTheBottomHeight() {
        val (distance, height) = calc.calc(
            p(PointType.POINT_GROUND, 45f), p(PointType.POINT_BOTTOM, 90f), p(PointType.POINT_TOP, 135f)
        )
        assertEquals(120f, distance, 0.01f)
        assertEquals(120f, height, 0.01f)
    }
}
