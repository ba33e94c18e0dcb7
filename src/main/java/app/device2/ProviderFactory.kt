/*
 * Function object that builds a new PreferencesState(0) on every call.
 */
package app.device2

object ProviderFactory : () -> PreferencesState {
    override fun invoke(): PreferencesState = PreferencesState(0)
}
