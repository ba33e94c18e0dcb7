package app.device2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PreferencesState extends PreferenceStore {
    /**
     * Created once on first access, with creation guarded by a lock.
     */
    public static final Lazy lazyProvider$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, KardBrand.preferencesProvider);

    public PreferencesState(int type) {
        super(type);
    }
}
