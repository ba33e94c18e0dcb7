package app.init

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The application base Hilt generates for MyApp: it owns the singleton component (the hand-written
 * AppComponent), which activities and fragments reach through the application. MyApp has no
 * injected fields.
 */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager(ComponentSupplier { AppComponent(ApplicationContextModule(this)) })

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
