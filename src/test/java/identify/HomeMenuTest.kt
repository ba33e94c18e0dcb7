package identify

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.device2.PreferenceStore
import app.help.HiltBaseActivity
import app.usage.AppFreeUseCountSp
import com.ixrozo.scanner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import util.AppMode

/** The home menu on its graph: each scanner card, tile and the VIP badge opens its own screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdentifyTestApp::class)
class HomeMenuTest {
    /** Hosts nav_graph as the home tab does. */
    class HomeHost : HiltBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FragmentContainerView(this).apply { id = R.id.nav_host_fragment })
            val host = NavHostFragment.create(R.xml.nav_graph)
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        }
    }

    @Test
    fun eachCardAndTileOpensItsScreen() {
        StandInServer.start()
        val app = pay.initPay()
        PreferenceStore.appContext = app
        AppFreeUseCountSp.store.preferences = null
        val activity = Robolectric.buildActivity(HomeHost::class.java).setup().get()
        fun open(id: Int): Intent {
            activity.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedActivity
        }
        fun opens(screen: String, id: Int) = open(id).also { assertEquals(screen, it.component!!.className) }

        val classify = "com.ixrozo.scanner.identify.main.ClassifyActivity"
        // Tiles: object, multi, fruit, animal, plant, dishes open the classify screen with menus 0..5.
        listOf(R.id.ai_object_classify, R.id.ai_multi_classify, R.id.ai_fruits, R.id.ai_animal_classify, R.id.ai_plant_classify, R.id.ai_dishes_classify)
            .forEachIndexed { menu, id -> assertEquals(menu, opens(classify, id).getIntExtra("menu", -1)) }
        opens("com.ixrozo.scanner.identify.main.module.plant.PlantActivity", R.id.ai_plant_help)
        opens("com.ixrozo.scanner.identify.main.RangeActivity", R.id.ai_object_ranging)
        // Scanner cards: documents (mode 2) and text (mode 1).
        opens("com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity", R.id.homeFileScannerContainer)
        assertEquals(2, AppMode.type)
        opens("com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity", R.id.homeTextScannerContainer)
        assertEquals(1, AppMode.type)
        // Not VIP: the badge opens the purchase page (its click is debounced: 500 ms after start-up).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        opens("com.ixrozo.pay.ui.SubMultiProductsActivity", R.id.homeIvVip)
    }
}
