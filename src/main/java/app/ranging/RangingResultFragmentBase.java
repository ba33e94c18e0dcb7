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

import com.ixrozo.scanner.identify.main.module.classify.RangingResultFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pay.ui.dialog.BaseFragment;

/**
 * Attaches a Hilt component to the ranging result fragment and injects its identifyConfig.
 * generatedComponent creates one FragmentComponentManager on demand, and ensureComponentManager
 * creates the context wrapper once. Both onAttach overloads make the wrapper first and then inject
 * once, tracked by injectionDone.
 */
public abstract class RangingResultFragmentBase extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Lock object for the one-time creation of generatedComponentManager.
     */
    public final Object componentLock = new Object();
    public boolean contextInjected;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read skips locking once set, and the re-check
        // inside the lock stops duplicate managers.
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
        // Null is returned only before attachment when contextInjected is false. Otherwise the
        // wrapper is returned, created on demand.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models this fragment obtains without an explicit factory are created by the factory
        // that ViewModelFactories wraps around the default one.
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper componentManager;

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Set alongside the wrapper and never recomputed, because the outer null check skips
            // this block afterwards.
            contextInjected = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Runs once per instance even when both attach callbacks fire.
        if (!injectionDone) {
            injectionDone = true;
            ClickableSpan2 component = ((ClickableSpan2) generatedComponent());
            RangingResultFragment self = (RangingResultFragment) this;
            // The component passes through ClickableSpan2 and FragmentComponentImpl casts, and
            // this through RangingResultFragment. A mismatch throws ClassCastException.
            // identifyConfig comes from singletonComponent.
            self.identifyConfig = ((FragmentComponentImpl) component).singletonComponent.identifyConfig();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapper bound to this fragment into every view it
        // inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before any wrapper is created in this call, so it can only see one from an
        // earlier attach. The condition holds when there is none or it resolves to this activity.
        com.bumptech.glide.c_2.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            ClickableSpan2 component = ((ClickableSpan2) generatedComponent());
            RangingResultFragment self = (RangingResultFragment) this;
            self.identifyConfig = ((FragmentComponentImpl) component).singletonComponent.identifyConfig();
        }
    }

}
