/*
 * Fragment base for PlantHelpFragment that wraps the host context in a component context and
 * lazily creates a FragmentComponentManager for its generated component. Attaching builds the
 * wrapper once and returns it from getContext. The layout inflater is cloned onto it so inflated
 * views share it, and the first attach also runs a one-time block guarded by injected. The default
 * ViewModel factory is passed through ViewModelFactories.createForFragment.
 */
package app.help;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import util.AppUtils;
import app.viewmodel.ViewModelFactories;
import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import pay.ui.dialog.BaseFragment;

public abstract class HiltPlantHelpFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentLock = new Object();
    public boolean hasContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            synchronized (componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless hasContext keeps the old wrapper available.
        // hasContext is set from AppUtils.isGetContextFixDisabled when the wrapper was built.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Whichever onAttach overload runs first sets injected, so the block runs once per
        // instance. The casts need the component to be a ScrollState and this fragment a
        // PlantHelpFragment.
        if (!injected) {
            injected = true;
            ((ScrollState) generatedComponent()).getClass();
            PlantHelpFragment fragment = (PlantHelpFragment) this;
        }
    }

    public final void ensureComponentContext() {
        // componentContext is written once. super.getContext() must already be non-null, which
        // holds when this is called after super.onAttach.
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper, so views inflated by this fragment get a context
        // tied to it.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        com.bumptech.glide.c_2.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((ScrollState) generatedComponent()).getClass();
            PlantHelpFragment fragment = (PlantHelpFragment) this;
        }
    }
}
