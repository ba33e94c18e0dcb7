package di

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.init.AppComponent
import app.init.BaseApplication
import app.init.FragmentComponentImpl
import app.report.ReportConfig
import app.report.ReportManager
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.module.plant.PlantActivity
import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment
import com.ixrozo.scanner.identify.main.module.plant.PlantViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HiltChainTest {

    /** A Hilt fragment in its Hilt activity reaches the app component; the shared view model gets the app's ClassifyApi. */
    @Test
    fun fragmentComponentAndViewModelFromTheAppComponent() {
        StandInServer.start()
        // As MyApp's set-up does (the start part's): the screens report through ReportManager.
        ReportManager.init(RuntimeEnvironment.getApplication(), ReportConfig(""), false)
        // The app theme comes with the start part; the activity's own screens need an AppCompat one.
        val controller = Robolectric.buildActivity(PlantActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as PlantHelpFragment

        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val component = fragment.generatedComponent() as FragmentComponentImpl
        assertSame(app.generatedComponent() as AppComponent, component.singletonComponent)
        assertNotNull(component.singletonComponent.identifyConfig())

        // The fragment's view model is the activity's, made by the component with the one ClassifyApi.
        val model = ViewModelProvider(activity)[PlantViewModel::class.java]
        assertSame(component.singletonComponent.provider.get(), model.api)
        val end = System.currentTimeMillis() + 10_000
        while (model.helpData.value.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(model.helpData.value.value!!.isNotEmpty())
    }
}
