/*
 * Builds a HiltViewModelFactory for a fragment or an activity. It gets the Hilt view-model keys
 * and the component builder through an entry point on the owner, then pairs them with the caller's
 * default factory. The fragment path goes through its activity component, so a fragment and its
 * activity draw their parameters from the same place.
 */
package app.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.init.ActivityComponentImpl;
import app.init.FragmentComponentImpl;
import dagger.hilt.EntryPoints;

public abstract class ViewModelFactories {
  public static HiltViewModelFactory createForFragment(
      Fragment owner, ViewModelProvider.Factory delegateFactory) {
    // The entry point must be a FragmentComponentImpl; its activity component supplies the
    // parameters.
    ViewModelFactoryParams params =
        ((FragmentComponentImpl) (FragmentEntryPoint) EntryPoints.get(owner, FragmentEntryPoint.class))
            .activityComponent.getHiltInternalFactoryFactory();
    return new HiltViewModelFactory(
        params.keys, delegateFactory, params.component);
  }

  public static HiltViewModelFactory createForActivity(
      ComponentActivity owner, ViewModelProvider.Factory delegateFactory) {
    // The entry point must be an ActivityComponentImpl, which supplies the parameters directly.
    ViewModelFactoryParams params =
        ((ActivityComponentImpl) (ActivityEntryPoint) EntryPoints.get(
                            owner, ActivityEntryPoint.class))
            .getHiltInternalFactoryFactory();
    return new HiltViewModelFactory(
        params.keys, delegateFactory, params.component);
  }
}
