package app.init

import config.IdentifyConfig

/**
 * AppInitializer's shared factories and callbacks, typed: the same lambdas as [AppInitLambda].
 */
@Suppress("UNCHECKED_CAST")
object StaticCallbacks {
    /** A new AppInitializer on the app (AppInitLambda kind 0). */
    @JvmField val instanceInitializer = AppInitLambda.appComponentFactory as () -> AppInitializer
    /** The settings store (AppInitLambda kind 1). */
    @JvmField val storeInitializer = AppInitLambda.coreServiceFactory as () -> IdentifyConfig
    @JvmField val sdkListener = AppInitLambda.unitFactoryA
    @JvmField val openMainCallback = AppInitLambda.unitFactoryB
}
