/*
 * Attaches a Hilt component to the ranging fragment and injects identifyConfig into it.
 * generatedComponent lazily builds a single FragmentComponentManager, and ensureComponentManager
 * makes the context wrapper that getContext and the cloned layout inflater return. Each onAttach
 * overload first ensures the wrapper, then injects only if injectionDone is still false.
 */
package app.ranging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.init.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import util.AppUtils;
import app.viewmodel.ViewModelFactories;

import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pay.ui.dialog.BaseFragment;

public abstract class PictureRangingFragmentBase extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Set together with componentManager in ensureComponentManager. It lets getContext return the
     * wrapper even when the host context is null.
     */
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the componentLock re-check ensure that racing threads share one
        // manager instead of each making their own.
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
        // Before attachment, with contextInjected false, this returns null instead of building a
        // wrapper from a missing context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Any ViewModel this fragment gets through the default provider is created by the factory
        // ViewModelFactories wraps around the superclass one.
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Runs at most once per instance. Later calls keep the first wrapper, even if the host context
     * changes.
     */
    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // injectionDone guards against a second injection when both onAttach overloads run for one
        // attach.
        if (!injectionDone) {
            injectionDone = true;
            PictureRangingFragmentInjector component = ((PictureRangingFragmentInjector) generatedComponent());
            PictureRangingFragment self = (PictureRangingFragment) this;
            // The component must be a FragmentComponentImpl and this fragment a
            // PictureRangingFragment, or the casts throw ClassCastException. identifyConfig is
            // read from the component's singletonComponent.
            self.identifyConfig = ((FragmentComponentImpl) component).singletonComponent.identifyConfig();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings but swaps in a context wrapper bound to this
        // fragment, so inflated views see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager generatedComponentManager;


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before the wrapper is created here, so it compares only a wrapper from an
        // earlier attach. The condition is true when there is none or it maps to this activity.
        com.bumptech.glide.c_2.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            PictureRangingFragmentInjector component = ((PictureRangingFragmentInjector) generatedComponent());
            PictureRangingFragment self = (PictureRangingFragment) this;
            // Same injection as the Context overload. Whichever overload runs first sets
            // identifyConfig, and the other skips it.
            self.identifyConfig = ((FragmentComponentImpl) component).singletonComponent.identifyConfig();
        }
    }

}
