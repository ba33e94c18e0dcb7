package identify

import android.app.Application
import app.coroutine.CoroutineLauncher
import app.init.AppComponent
import app.report.ReportConfig
import app.report.ReportManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What the app's application sets up that identify needs: the Hilt singleton component, the
 * coroutine launcher's context, reporting.
 */
class IdentifyTestApp : Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        CoroutineLauncher.init(this)
        ReportManager.init(this, ReportConfig(""), false)
    }
}
