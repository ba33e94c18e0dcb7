package app.init

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application base Hilt would generate: it owns the app's singleton component (AppComponent),
 * which the activities and fragments reach through their component managers.
 */
open class BaseApplication : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager { AppComponent(ApplicationContextModule(this)) }
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Builds the component before the app's own set-up; the app has no injected members. */
    override fun onCreate() {
        if (!injected) {
            injected = true
            generatedComponent()
        }
        super.onCreate()
    }
}
