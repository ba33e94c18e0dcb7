// Pending (not compiled): runs once PictureRangingFragment is in the build, i.e. with FragmentPageArgs /
// DebouncedClickListener and the permission request chain; then move it to src/test/java/ranging.
package ranging

import android.Manifest
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.ranging.RangingTickHandler
import app.ranging.WheelPickerDialog
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.base.ui.WheelView
import com.ixrozo.scanner.identify.main.RangeActivity
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class RangingJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private lateinit var host: NavHostFragment

    @Before
    fun open() {
        scanner.ScanHost.agreed(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
        val controller = Robolectric.buildActivity(RangeActivity::class.java)
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun page() = host.childFragmentManager.primaryNavigationFragment!!
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun text(id: Int) = page().requireView().findViewById<TextView>(id)!!.text.toString()

    /** Picks a height on the page's wheel (none: OK as it opens). */
    private fun pickHeight(cm: Int?): WheelPickerDialog {
        (page() as PictureRangingFragment).viewBinding.settingsLayout.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as WheelPickerDialog
        val wheel = dialog.findViewById<WheelView>(R.id.dialog_height_picker)!!
        if (cm != null) wheel.setCurrentItem(dialog.values.value.indexOf(cm))
        dialog.findViewById<TextView>(R.id.dialog_ok_btn)!!.performClick()
        idle()
        return dialog
    }

    /** Aims at a point: the orientation sensor reports the pitch, then the camera's tick runs. */
    private fun shoot(pitch: Float) {
        val fragment = page() as PictureRangingFragment
        val sensor = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, pitch, 0f)).build())
        fragment.lifecycleScope.launch { RangingTickHandler(fragment)(this) }
        idle()
    }

    @Test
    fun heightAndShotsGiveDistanceAndHeightInMetres() {
        pickHeight(180)
        assertEquals(180, (page() as PictureRangingFragment).identifyConfig.preferences.getInt("k_r_u_h", 0))
        assertEquals(app.getString(R.string.a_h, "180"), text(R.id.height))

        // Landing: camera at 180 × 0.75 = 135 cm. Bottom 45° from straight down: 135 · tan 45° = 135 cm away;
        // top 135° (45° above level): 135 − 135 / tan 135° = 270 cm up.
        shoot(-45f)
        shoot(-135f)
        assertEquals("1.35", text(R.id.result_object_ranging))
        assertEquals("2.70", text(R.id.result_object_height))

        // Not landing: ground 60° → 135 · tan 60° = 233.8 cm; bottom level (90°) at 135 cm; top 120° at
        // 135 + 233.8 / tan 60° = 270 cm: the object is 135 cm tall.
        host.navController.popBackStack()
        idle()
        (page() as PictureRangingFragment).viewBinding.noLandingModeButton.performClick()
        shoot(-60f)
        shoot(90f)
        shoot(-120f)
        assertEquals("2.34", text(R.id.result_object_ranging))
        assertEquals("1.35", text(R.id.result_object_height))
    }

    @Test
    fun wheelHoldsOnly80To200AndOpensAtTheDefault() {
        // A stored height the wheel lacks opens at 165, and OK keeps 165.
        (page() as PictureRangingFragment).identifyConfig.preferences.edit().putInt("k_r_u_h", 250).commit()
        val dialog = pickHeight(null)
        assertEquals(165, (page() as PictureRangingFragment).identifyConfig.preferences.getInt("k_r_u_h", 0))
        assertEquals((80..200).toList(), dialog.values.value)
    }
}
