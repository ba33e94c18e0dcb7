/*
 * Implements Hilt's ViewModelComponentBuilder. The two setters store the saved-state handle and
 * the lifecycle and return the builder for chaining; build passes both, together with the parent
 * components, to ViewModelComponentImpl.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.init.ActivityRetainedComponentImpl
import app.init.AppComponent
import app.init.ViewModelComponentImpl
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/** Builds the view-model component of one activity's view models. */
class ViewModelComponentBuilderImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
) : ViewModelComponentBuilder {
    /**
     * Both stay null until their setter runs; build does not check them, so calling it first
     * passes nulls on.
     */
    @JvmField var savedStateHandle: SavedStateHandle? = null
    @JvmField var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = apply { viewModelLifecycle = lifecycle }

    override fun build(): ViewModelComponent = ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle)
}
