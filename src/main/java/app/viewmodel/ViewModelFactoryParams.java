package app.viewmodel;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.di.ViewModelComponentBuilderImpl;

/**
 * The builder is kept as ViewModelComponentBuilder; HiltSavedStateFactory casts it back to
 * ViewModelComponentBuilderImpl.
 */
public final class ViewModelFactoryParams {
  public final Set<String> keys;
  public final ViewModelComponentBuilder component;

  public ViewModelFactoryParams(Set<String> keys, ViewModelComponentBuilderImpl component) {
    this.keys = keys;
    this.component = component;
  }
}
