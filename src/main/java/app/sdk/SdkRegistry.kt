package app.sdk

import android.app.Application
import android.content.Context

/** The SDK modules AppInitializer starts, with the context and config they were started with. */
object SdkRegistry {
    var context: Context? = null
    var config: SdkConfig? = null
    private val modules = mutableListOf<Module?>()

    fun getModules(): List<Module?> = modules

    interface Module {
        fun init(app: Application, config: SdkConfig)
    }
}
