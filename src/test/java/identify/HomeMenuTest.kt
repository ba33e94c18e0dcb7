package identify

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.usage.AppFreeUseCountSp
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.HomeActivity
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import scanner.ScanHost
import util.AppMode
import java.time.Duration

/** The home tab as the app joins it: banner and each card, tile and the VIP badge opening its screen. */
@RunWith(RobolectricTestRunner::class)
class HomeMenuTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val classify = "com.ixrozo.scanner.identify.main.ClassifyActivity"
    private val purchase = "com.ixrozo.pay.ui.SubMultiProductsActivity"
    private lateinit var home: ActivityController<HomeActivity>
    private lateinit var menu: HomeMenuFragment

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Before
    fun openHome() {
        // A process-wide cache, filled once per JVM: each test is a new install.
        AppFreeUseCountSp.store.preferences = freeUses()
        ScanHost.agreed(app)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        menu = ScanHost.await { home.get().supportFragmentManager.all().filterIsInstance<HomeMenuFragment>().firstOrNull() }
    }

    private fun freeUses() = app.getSharedPreferences("AppFreeUseCountSp", Context.MODE_PRIVATE)

    private fun opens(screen: String, id: Int): Intent {
        menu.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity.also { assertEquals(screen, it.component!!.className) }
    }

    @Test
    fun homeMenuOpensEachScreen() {
        // The banner pages by itself.
        val page = menu.viewBinding.bannerPager.currentItem
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertNotEquals(page, menu.viewBinding.bannerPager.currentItem)

        // Tiles: object, multi, fruit, animal, plant, dishes open the classify screen with menus 0..5.
        listOf(R.id.ai_object_classify, R.id.ai_multi_classify, R.id.ai_fruits, R.id.ai_animal_classify, R.id.ai_plant_classify, R.id.ai_dishes_classify)
            .forEachIndexed { n, id -> assertEquals(n, opens(classify, id).getIntExtra("menu", -1)) }
        opens("com.ixrozo.scanner.identify.main.module.plant.PlantActivity", R.id.ai_plant_help)
        opens("com.ixrozo.scanner.identify.main.RangeActivity", R.id.ai_object_ranging)
        // Scanner cards: documents (mode 2) and text (mode 1), as the camera reads the mode.
        opens("com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity", R.id.homeFileScannerContainer)
        assertEquals(2, AppMode.type)
        opens("com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity", R.id.homeTextScannerContainer)
        assertEquals(1, AppMode.type)
        // Not VIP: the badge opens the purchase page.
        opens(purchase, R.id.homeIvVip)
    }

    @Test
    fun freeUsesSpentTilesOpenThePurchasePageButTheFirstObjectTapPasses() {
        freeUses().edit().putInt("key_free_count_num", 3).commit()
        assertEquals(0, opens(classify, R.id.ai_object_classify).getIntExtra("menu", -1))
        opens(purchase, R.id.ai_object_classify)
        opens(purchase, R.id.ai_object_ranging)
    }
}
