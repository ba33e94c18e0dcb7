// Kept out of the build (build/excluded.txt): mode 0 of app.data.DatabaseTask, moved here as it
// stood. It reads a device id for an SDK context (app.sdk.BizContext, missing) and nothing builds a
// mode 0 task; DatabaseTask keeps modes 1 and 2, the scanner DAO's delete and query.
package app.data;

import android.content.Context;

import app.device2.DeviceUtils;
import app.sdk.BizContext;
import app.util.SdkUtils;

class DatabaseTaskDeviceId {
    Object call(int mode, Object owner, Object itemsType) {
        switch (mode) {
            case 0: {
                String deviceId = "";
                // Any Throwable is logged by class name only and the initial value is returned, so
                // callers never see an exception here.
                try {
                    deviceId = DeviceUtils.getDeviceId((Context) itemsType);
                    return deviceId;
                } catch (Throwable e) {
                    SdkUtils.logWithTag((BizContext) owner, "third", "GetUtdidEx", e.getClass().getName());
                    return deviceId;
                }
            }
        }
        return null;
    }

    /**
     * Builds a mode 0 task: the Context is the argument and the BizContext, which receives the
     * failure log, is the owner.
     */
    public DatabaseTask(Context context, BizContext bizContext) {
        mode = 0;
        this.argument = context;
        owner = bizContext;
    }
}
