/*
 * Supplies the activity's default ViewModel factory to code that needs it as a function.
 */
package app.mediapicker

import androidx.activity.ComponentActivity

internal class ViewModelFactoryLambda(private val activity: ComponentActivity) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
