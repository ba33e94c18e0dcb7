/*
 * Attaches a Hilt component to a fragment. generatedComponent builds one FragmentComponentManager
 * on first use, and ensureComponentManager wraps the host context once. getContext and
 * onGetLayoutInflater then hand out that wrapper. Both onAttach overloads create the wrapper
 * before fetching the component, and injectionDone limits that fetch to one per instance.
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

import com.ixrozo.scanner.identify.main.module.classify.CropFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pay.ui.dialog.BaseFragment;

public abstract class CropFragmentBase extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Null until ensureComponentManager first runs. After that it is never replaced, so it stays
     * tied to the first host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read lets later calls skip the lock, and the second
        // check under componentLock stops two racing threads from each building a manager.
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
        // Null is returned only while there is no host context and contextInjected is false.
        // Otherwise callers get the wrapper rather than the raw host context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // View models requested from this fragment without an explicit factory are built through
        // the factory ViewModelFactories makes around the superclass one.
        return ViewModelFactories.createForFragment(this, defaultFactory);
    }


    public final Object componentLock = new Object();
    public final void ensureComponentManager() {
        if (componentManager == null) {
            Context superContext = super.getContext();
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superContext, this);
            // contextInjected is set in the same step as the wrapper, so it reflects the host
            // context present at that first call.
            contextInjected = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }
    public boolean contextInjected;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both onAttach overloads can reach this block, and the flag keeps it to one run per
        // fragment instance.
        if (!injectionDone) {
            injectionDone = true;
            CropFragmentInjector component = ((CropFragmentInjector) generatedComponent());
            CropFragment self = (CropFragment) this;
        }
    }

    public boolean injectionDone = false;
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapped around the inflater's own, tied
        // to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public volatile FragmentComponentManager generatedComponentManager;
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This check runs before ensureComponentManager, so it tests a wrapper left from an
        // earlier attach. Its condition holds only when there is none yet or that wrapper resolves
        // to this same activity.
        com.bumptech.glide.c_2.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            CropFragmentInjector component = ((CropFragmentInjector) generatedComponent());
            CropFragment self = (CropFragment) this;
        }
    }

}
