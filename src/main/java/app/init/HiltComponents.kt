/*
 * Hand-built Hilt components form a chain. The activity-retained component builds activity
 * components. Each activity component builds fragment components and hands out the factory
 * parameters for the three view models. Every component keeps the singleton AppComponent, and its
 * parent where it has one, so each level reaches the same singleton. ViewModelComponentImpl
 * exposes three SwitchingProviders numbered 0 to 2. On every get(), each provider builds a fresh
 * view model and pulls ClassifyApi from the singleton's provider.
 */
package app.init

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import api.ClassifyApi
import app.di.ViewModelComponentBuilderImpl
import app.help.PermissionRequestHolder
import app.help.ScrollState
import app.home2.HomeMenuFragmentInjector
import app.ranging.ClassifyResultFragmentInjector
import app.ranging.ClickableSpan2
import app.ranging.CropFragmentInjector
import app.ranging.MemberNoticeBinding
import app.ranging.PictureRangingFragmentInjector
import app.viewmodel.ActivityEntryPoint
import app.viewmodel.FragmentEntryPoint
import app.viewmodel.ViewModelFactoryParams
import app.viewmodel.ViewModelMapEntryPoint
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import com.ixrozo.scanner.identify.main.module.plant.PlantViewModel
import com.ixrozo.scanner.identify.picker.vm.MediaPickerViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/*
 * The components Hilt would generate, written by hand and kept to what the app injects: the
 * singleton (AppComponent) gives IdentifyConfig to the identify fragments and ClassifyApi with
 * IdentifyConfig to the view models.
 */

class ActivityRetainedComponentImpl(@JvmField val singletonComponent: AppComponent) :
    ActivityRetainedComponent, GeneratedComponent, ActivityComponentBuilderEntryPoint {
    /**
     * The builder ignores the SavedStateHandleHolder and returns itself so the chained call can go
     * on; each build() makes a new component over the same singleton.
     */
    class Builder(private val singletonComponent: AppComponent) : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(singletonComponent)
    }

    /**
     * Each call gives a new anonymous builder whose activity() ignores its argument, so the built
     * component does not depend on which activity asked.
     */
    override fun activityComponentBuilder() = object : ActivityComponentBuilder {
        override fun activity(activity: Activity) = this
        override fun build(): ActivityComponent = ActivityComponentImpl(singletonComponent, this@ActivityRetainedComponentImpl)
    }
}

/**
 * The component keeps the retained parent so that the view model component builder it hands out is
 * tied to that same retained component.
 */
class ActivityComponentImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
) : ActivityComponent, GeneratedComponent, FragmentComponentBuilderEntryPoint, ActivityEntryPoint {
    /** The view models made through Hilt, by class name, and the builder of their component. */
    fun getHiltInternalFactoryFactory() = ViewModelFactoryParams(
        setOf(ClassifyViewModel::class.java.name, MediaPickerViewModel::class.java.name, PlantViewModel::class.java.name),
        ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent),
    )

    /**
     * The fragment argument is ignored; every build() makes a new FragmentComponentImpl linked to
     * this activity component and the shared singleton.
     */
    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        override fun fragment(fragment: Fragment) = this
        override fun build(): FragmentComponent = FragmentComponentImpl(singletonComponent, this@ActivityComponentImpl)
    }
}

/**
 * The class has no body; it only carries the fragment entry point and the injector types the
 * fragment bases look for.
 */
class FragmentComponentImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityComponent: ActivityComponentImpl,
) : FragmentComponent, GeneratedComponent, FragmentEntryPoint, HomeMenuFragmentInjector, MemberNoticeBinding,
    CropFragmentInjector, ClassifyResultFragmentInjector, PictureRangingFragmentInjector, ClickableSpan2,
    ScrollState, PermissionRequestHolder

/**
 * savedStateHandle and viewModelLifecycle default to null, and nothing in this class reads them.
 */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle? = null,
    @JvmField val viewModelLifecycle: ViewModelLifecycle? = null,
) : ViewModelComponent, GeneratedComponent, ViewModelMapEntryPoint {
    /**
     * The number given here picks the branch in SwitchingProvider.get, so these three fields must
     * keep 0, 1 and 2 in step with that when.
     */
    @JvmField val classifyViewModelProvider = SwitchingProvider(this, 0)
    @JvmField val mediaPickerViewModelProvider = SwitchingProvider(this, 1)
    @JvmField val plantViewModelProvider = SwitchingProvider(this, 2)
}

/** Makes the view model numbered [id], filling in what it needs. */
class SwitchingProvider(private val component: ViewModelComponentImpl, private val id: Int) : Provider<Any> {
    /**
     * Nothing is cached, so each call builds a new view model instance.
     */
    override fun get(): Any {
        val singleton = component.singletonComponent
        // Any id outside 0 to 2 throws AssertionError carrying the id.
        return when (id) {
            // identifyConfig is set through apply after construction, so the constructor runs
            // before it holds a value; the cast throws ClassCastException if the provider yields
            // anything other than a ClassifyApi.
            0 -> ClassifyViewModel(singleton.provider.get() as ClassifyApi).apply { identifyConfig = singleton.identifyConfig() }
            1 -> MediaPickerViewModel()
            2 -> PlantViewModel(singleton.provider.get() as ClassifyApi)
            else -> throw AssertionError(id)
        }
    }
}
