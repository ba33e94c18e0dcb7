/*
 * Acts as the singleton dependency component. It holds the application context module, returns
 * IdentifyConfig and the activity-retained builder, and exposes the API service through a memoized
 * provider. The provider is built in the constructor from this same instance, so it reads the same
 * context module as identifyConfig().
 */
package app.init

import android.content.Context
import config.IdentifyConfig
import app.identify.IdentifyEntryPoint
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

class AppComponent(val applicationContextModule: ApplicationContextModule) : SingletonComponent,
    IdentifyEntryPoint,
    GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFixEntryPoint {
    val component: AppComponent = this
    /**
     * DoubleCheck lets ApiServiceProvider.get() run at most once; every later get() returns that
     * first ClassifyApi instance.
     */
    val provider: Provider<Any> = DoubleCheck.provider(ApiServiceProvider(this))

    override fun identifyConfig(): IdentifyConfig {
        // The context is fetched only to check it for null; the returned IdentifyConfig never
        // receives it, and each call builds a new IdentifyConfig.
        val context: Context? = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
        if (context == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return IdentifyConfig()
    }

    override fun retainedComponentBuilder() = ActivityRetainedComponentImpl.Builder(this)

    /** No module disables the getContext() fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
}
