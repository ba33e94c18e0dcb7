/*
 * Base activity that lazily builds one ActivityComponentManager and hands out its generated
 * component, and routes default ViewModel factories through ViewModelFactories.createForActivity.
 * The constructor registers a ContextReadyListener, which runs once the activity's context becomes
 * available.
 */
package app.help;

import androidx.lifecycle.ViewModelProvider;

import app.ui.ContextReadyListener;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import pay.ui.dialog.TransparentStatusBarActivity;

public abstract class HiltBaseActivity extends TransparentStatusBarActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ContextReadyListener(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the unlocked first read sees a
        // fully built manager, and the lock keeps concurrent first calls from creating two.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        //拦截使用工厂
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
