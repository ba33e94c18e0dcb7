/*
 * Attaches a Hilt component to a fragment that is cast to ClassifyResultFragment on attach. A
 * FragmentComponentManager is built lazily under a lock, and one context wrapper is made and then
 * served by getContext and the cloned layout inflater. Unlike the activity overload,
 * onAttach(Context) is not final, so an override must call it to keep the wrapper and injection
 * steps.
 */
package app.ranging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import util.AppUtils;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pay.ui.dialog.BaseFragment;

public abstract class RangeFragmentBase extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Guards creation of generatedComponentManager so that only one manager is ever assigned.
     */
    public final Object componentLock = new Object();
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        // First check without the lock for speed. The repeated check inside the lock covers
        // threads that raced past the first.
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
        // With no host context and contextInjected false, callers get null. In every other case
        // they get the shared wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained without an explicit factory are created through the factory that
        // ViewModelFactories builds here.
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper componentManager;

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once along with the wrapper, from the host context present at that moment.
            contextInjected = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injectionDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // injectionDone limits this to one run per instance across both onAttach overloads.
        if (!injectionDone) {
            injectionDone = true;
            ClassifyResultFragmentInjector component = ((ClassifyResultFragmentInjector) generatedComponent());
            ClassifyResultFragment self = (ClassifyResultFragment) this;
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper around its own context tied to this fragment, so
        // inflated views reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before ensureComponentManager so it sees any wrapper from a previous attach. It
        // holds only when there is none or it maps to this activity.
        com.bumptech.glide.c_2.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            ClassifyResultFragmentInjector component = ((ClassifyResultFragmentInjector) generatedComponent());
            ClassifyResultFragment self = (ClassifyResultFragment) this;
        }
    }

}
