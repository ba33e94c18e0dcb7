package app.identify

import config.IdentifyConfig

/** Entry point of the singleton component for the settings store. */
interface IdentifyEntryPoint {
    fun identifyConfig(): IdentifyConfig
}
