/*
 * Attaches a Hilt component to the picture-taking fragment and injects its identifyConfig. The
 * component manager is built lazily under componentLock, and a context wrapper is made once and
 * reused by getContext and onGetLayoutInflater. On attach, the wrapper is ensured first and the
 * injection then runs at most once.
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

import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import pay.ui.dialog.BaseFragment;

public abstract class PictureTakeFragmentBase extends BaseFragment
        implements GeneratedComponentManager<Object> {
    public boolean contextInjected;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager once
     * another thread has set it.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Two checks: the outer one avoids locking after creation, and the inner one stops a
        // second manager when two threads pass the outer check together.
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
        // Returns null only when the host context is missing and contextInjected is false.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default view model creation for this fragment goes through the factory
        // ViewModelFactories builds from this fragment and the superclass factory.
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    public ViewComponentManager.FragmentContextWrapper componentManager;

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextInjected is computed from the same host context, right after the wrapper is
            // made.
            contextInjected = AppUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The flag stops a second injection when both attach callbacks run or the fragment is
        // attached again.
        if (!injectionDone) {
            injectionDone = true;
            MemberNoticeBinding component = ((MemberNoticeBinding) generatedComponent());
            PictureTakeFragment self = (PictureTakeFragment) this;
            // The component is cast to MemberNoticeBinding and then to FragmentComponentImpl, and
            // this to PictureTakeFragment. A mismatch throws ClassCastException. identifyConfig
            // comes from singletonComponent.
            self.identifyConfig = ((FragmentComponentImpl) component).singletonComponent.identifyConfig();
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped around the inflater's own and linked to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Evaluated before ensureComponentManager, so it inspects the wrapper from any earlier
        // attach. It passes when none exists or it belongs to this activity.
        com.bumptech.glide.c_2.checkState(
                componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            MemberNoticeBinding component = ((MemberNoticeBinding) generatedComponent());
            PictureTakeFragment self = (PictureTakeFragment) this;
            self.identifyConfig = ((FragmentComponentImpl) component).singletonComponent.identifyConfig();
        }
    }

}
