/*
 * Preference store backed by the sp_phone_login_device_uuid SharedPreferences file, with a
 * synchronized lazy provider.
 */
package app.device2;

import android.content.SharedPreferences;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class PreferencesState extends PreferenceStore {
    public static final Lazy<PreferencesState> provider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderFactory.INSTANCE);

    public PreferencesState(int type) {
        super(type);
    }

    @Override
    public SharedPreferences createPreferences() {
        // Mode 0 keeps the file private to the app.
        return PhoneLoginHelper.application.getSharedPreferences("sp_phone_login_device_uuid", 0);
    }
}
