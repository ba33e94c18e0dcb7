/*
 * Routes view-model creation by class name. Names found in keys are built by the Hilt saved-state
 * factory, which is created from the component builder. All other names go to the delegate
 * factory. Both create overloads apply the same rule.
 */
package app.viewmodel;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
  /**
   * Holds Class.getName strings; a class missing from this set goes to the delegate even if Hilt
   * could build it.
   */
  public final Set<String> keys;
  public final ViewModelProvider.Factory delegate;
  public final HiltSavedStateFactory hiltFactory;

  public HiltViewModelFactory(
      Set<String> keys,
      ViewModelProvider.Factory delegate,
      ViewModelComponentBuilder component) {
    this.keys = keys;
    this.delegate = delegate;
    hiltFactory = new HiltSavedStateFactory(component);
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
    String viewModelClassKey = modelClass.getName();
    if (keys.contains(viewModelClassKey)) {
      // The extras overload lets the saved-state factory take the SavedStateHandle from the
      // creation extras.
      return hiltFactory.create(modelClass, extras);
    } else {
      return delegate.create(modelClass, extras);
    }
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    String viewModelClassKey = modelClass.getName();
    if (keys.contains(viewModelClassKey)) {
      return hiltFactory.create(modelClass);
    } else {
      return delegate.create(modelClass);
    }
  }
}
