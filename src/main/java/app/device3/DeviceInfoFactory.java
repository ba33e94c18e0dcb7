/*
 * Lazily builds one process-wide DeviceInfo. Its class is picked by looking up the integer
 * DeviceType.getType returns in a static map. Unknown types, and any failure while instantiating,
 * fall back to PhoneDeviceInfo. After the first call the cached instance is returned, whatever
 * context is passed.
 */
package app.device3;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public abstract class DeviceInfoFactory {
    public static DeviceInfo deviceInfo;
    public static final HashMap<Integer, Class<? extends DeviceInfo>> typeToClassMap = new HashMap<>();

    static {
        // Types 0 and 4 both map to the phone class; types absent here, such as 5 or 6, reach the
        // fallback below.
        typeToClassMap.put(3, FoldableDeviceInfo.class);
        typeToClassMap.put(1, TabletDeviceInfo.class);
        typeToClassMap.put(2, WatchDeviceInfo.class);
        typeToClassMap.put(0, PhoneDeviceInfo.class);
        typeToClassMap.put(4, PhoneDeviceInfo.class);
        typeToClassMap.put(7, TvDeviceInfo.class);
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static DeviceInfo getDeviceInfo(Context context) {
        if (deviceInfo != null) {
            return deviceInfo;
        }
        Log.i("DeviceImplFactory", "deviceType: " + DeviceType.getType(context));
        final Class<? extends DeviceInfo> deviceInfoClass = typeToClassMap.get(DeviceType.getType(context));
        if (deviceInfoClass == null) {
            deviceInfo = new PhoneDeviceInfo();
        } else {
            // newInstance needs an accessible no-argument constructor; any Throwable, Errors
            // included, drops to the phone fallback.
            try {
                // create default instance by type
                deviceInfo = deviceInfoClass.newInstance();
            } catch (Throwable e) {
                // get default phone instance
                deviceInfo = new PhoneDeviceInfo();
                Log.e("DeviceImplFactory", "createDeviceInfo error and create default phone deviceinfo");
            }
        }
        return deviceInfo;
    }
}
