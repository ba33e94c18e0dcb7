/*
 * Creates the classify, media-picker and plant view models. Each request gets a fresh
 * ViewModelComponentImpl wired with that request's SavedStateHandle and a new ViewModelCloseables.
 * The provider is chosen by the requested class's fully qualified name, and a name outside the
 * three registered ones throws IllegalStateException. The closeables are attached to the created
 * view model, so their cleared-listeners fire when that view model is cleared.
 */
package app.viewmodel;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.di.ViewModelComponentBuilderImpl;
import app.init.ActivityRetainedComponentImpl;
import app.init.AppComponent;
import app.init.SwitchingProvider;
import app.init.ViewModelComponentImpl;
import javax.inject.Provider;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;


@SuppressWarnings({"unchecked", "rawtypes"})
public final class HiltSavedStateFactory extends AbstractSavedStateViewModelFactory {
  public final ViewModelComponentBuilder component;

  public HiltSavedStateFactory(ViewModelComponentBuilder component) {
    this.component = component;
  }

  @NonNull
  @Override
  public final <T extends ViewModel> T create(
      @NonNull String key,
      @NonNull Class<T> modelClass,
      @NonNull SavedStateHandle handle) {
    final ViewModelCloseables closeables = new ViewModelCloseables();
    // The component must really be a ViewModelComponentBuilderImpl, or this cast throws
    // ClassCastException.
    final ViewModelComponentBuilderImpl builder = (ViewModelComponentBuilderImpl) this.component;

      // The builder object is held in a field and reused, so each create overwrites the handle and
      // closeables left by the previous call before the component reads them.
      builder.savedStateHandle = handle;
      builder.viewModelLifecycle = closeables;
    ViewModelComponentImpl entry =
        (ViewModelComponentImpl) (ViewModelMapEntryPoint) EntryPoints.get(
            new ViewModelComponentImpl(
                (AppComponent) builder.singletonComponent,
                (ActivityRetainedComponentImpl) builder.activityRetainedComponent,
                builder.savedStateHandle,
                builder.viewModelLifecycle),
            ViewModelMapEntryPoint.class);

    SwitchingProvider classifyProvider = entry.classifyViewModelProvider;
    Map map = new LinkedHashMap();
    map.put("com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel", classifyProvider);
    map.put("com.ixrozo.scanner.identify.picker.vm.MediaPickerViewModel", entry.mediaPickerViewModelProvider);
    map.put("com.ixrozo.scanner.identify.main.module.plant.PlantViewModel", entry.plantViewModelProvider);
    // The map is never empty here; lookup uses Class.getName, so requesting ClassifyViewModel
    // yields classifyProvider.
    Provider creator = (Provider)
        (map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map)).get(modelClass.getName());
    if (creator == null) {
      throw new IllegalStateException(
          "Expected the @HiltViewModel-annotated class '"
              + modelClass.getName()
              + "' to be available in the multi-binding of @HiltViewModelMap but none was"
              + " found.");
    }
    // Unchecked cast: the provider registered under a name is expected to produce that class.
    T viewModel = (T) creator.get();
    // Closing the view model runs the lifecycle's close step.
    viewModel.addCloseable(closeables::closeAll);
    return viewModel;
  }
}
