package app.init

import android.content.Context
import config.IdentifyConfig
import app.identify.IdentifyEntryPoint
import dagger.hilt.android.internal.managers.d_2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck

class AppComponent(val applicationContextModule: ApplicationContextModule) : ComponentBindings,
    IdentifyEntryPoint,
    w3.a_2, d_2, A3.a_2 {
    val component: AppComponent = this
    /**
     * DoubleCheck caches the first result, so every caller of this provider shares one ClassifyApi
     * instance.
     */
    val provider: D3.a_2<Any> = DoubleCheck.provider(ApiServiceProvider(this))

    /**
     * Each call returns a new IdentifyConfig. The context is only checked so the call fails fast
     * when it is null; it is not passed on.
     */
    override fun identifyConfig(): IdentifyConfig {
        val context: Context? = applicationContextModule.provideContext()
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return IdentifyConfig()
    }
}
