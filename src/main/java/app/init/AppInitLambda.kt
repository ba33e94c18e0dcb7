/*
 * Bundles several lazy factories into one invokable class, where the kind code picks the result:
 * an AppInitializer for the Router's app, or the identify config fetched through a Hilt entry
 * point.
 */
package app.init

import app.identify.IdentifyEntryPoint
import dagger.hilt.android.EntryPointAccessors
import app.ranging.Router

/**
 * Lazy factories; [kind] selects what is created.
 */
class AppInitLambda(private val kind: Int) : (() -> Any?) {

    override fun invoke(): Any? = when (kind) {
        0 -> AppInitializer(Router.getApp())
        1 -> (EntryPointAccessors.fromApplication(Router.getApp(), IdentifyEntryPoint::class.java) as AppComponent).identifyConfig()
        // Kinds 2, 3 and every other value return Unit, so the three unitFactory fields behave the
        // same.
        2 -> Unit
        3 -> Unit
        else -> Unit
    }

    companion object {
        @JvmField val appComponentFactory: () -> Any? = AppInitLambda(0)
        @JvmField val coreServiceFactory: () -> Any? = AppInitLambda(1)
        @JvmField val unitFactoryA: () -> Any? = AppInitLambda(2)
        @JvmField val unitFactoryB: () -> Any? = AppInitLambda(3)
        @JvmField val unitFactoryC: () -> Any? = AppInitLambda(4)
    }
}
