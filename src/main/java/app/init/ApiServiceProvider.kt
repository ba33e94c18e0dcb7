/*
 * Creates the ClassifyApi service each time get() is called. It takes the application context from
 * the component's context module, passes it to RetrofitFactory, and creates the interface. It
 * throws NullPointerException when either step returns null. AppComponent wraps it in DoubleCheck,
 * so this runs only once.
 */
package app.init

import android.content.Context
import api.ClassifyApi
import app.network.RetrofitFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import javax.inject.Provider

class ApiServiceProvider(private val module: AppComponent) :
    Provider<Any> {
    override fun get(): Any {
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return RetrofitFactory.getRetrofit(context).create(ClassifyApi::class.java)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
