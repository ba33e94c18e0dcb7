package app.viewmodel;

import java.util.Set;

import app.data.DataSource;
import app.di.ViewModelComponentBuilderImpl;

/**
 * The builder is kept as DataSource; HiltSavedStateFactory casts it back to
 * ViewModelComponentBuilderImpl.
 */
public final class ViewModelFactoryParams {
  public final Set<String> keys;
  public final DataSource component;

  public ViewModelFactoryParams(Set<String> keys, ViewModelComponentBuilderImpl component) {
    this.keys = keys;
    this.component = component;
  }
}
