package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.init.FragmentComponentImpl;
import util.AppUtils;
import app.viewmodel.ViewModelFactories;
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import pay.ui.dialog.BaseFragment;

/**
 * Hilt base for a fragment: getContext() and the layout inflater hand out FragmentContextWrapper wrappers, and
 * members are injected once on the first attach.
 */
public abstract class HiltFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {

  // Context wrapper handed out by getContext(), created in initComponentManager().
  public FragmentContextWrapper componentManager;

  // True when the getContext() fix is disabled for this fragment's context.
  public boolean injected;

  // Created lazily under componentLock.
  public volatile FragmentComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  // Set once the fragment's members have been injected.
  public boolean componentInitialized = false;

  /** Return the generated component used by Hilt. */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: volatile lets the unlocked read see a fully built h_2, and the
    // second check under the lock stops two threads each creating one.
    if (generatedComponentManager == null) {

      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Without a context from the host, null is returned unless the fix is disabled.
    if (super.getContext() == null && !injected) {
      // Before attach super.getContext() is null, so callers get null rather than a wrapper around
      // null unless injected is set.
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createForFragment(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // Built once and then reused, which is why onAttach(Activity) checks that a later activity
      // matches the wrapped one.
      componentManager =
          (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = AppUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initComponentManager();

    // super.onAttach(context) can reach onAttach(Activity) too, so this flag keeps injection to a
    // single run.
    if (!componentInitialized) {
      componentInitialized = true;
      HomeMenuFragmentInjector injector = (HomeMenuFragmentInjector) generatedComponent();
      ((HomeMenuFragment) this).identifyConfig =
          ((FragmentComponentImpl) injector).singletonComponent.identifyConfig();
    }

  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)  {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a FragmentContextWrapper makes views inflated by this fragment see the wrapper as their
    // context.
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Make sure the context hasn't been set and if it has, it matches the previous context.
    com.bumptech.glide.c_2.checkState(
            componentManager == null
                    || FragmentComponentManager.findActivity(componentManager) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initComponentManager();

    if (!componentInitialized) {
      componentInitialized = true;
      HomeMenuFragmentInjector injector = (HomeMenuFragmentInjector) generatedComponent();
      ((HomeMenuFragment) this).identifyConfig =
          ((FragmentComponentImpl) injector).singletonComponent.identifyConfig();
    }

  }
}
