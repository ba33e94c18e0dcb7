/*
 * Receives the SDK's init result, stores its apdidToken in slot 0 of a caller-owned array, and
 * opens a ConditionVariable so a waiting thread can read that slot.
 */
package app.data;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidInitListener implements APSecuritySdk.InitResultListener {
    public final String[] tokenHolder;
    public final ConditionVariable ready;

    public ApdidInitListener(String[] strArr, ConditionVariable conditionVariable) {
        this.tokenHolder = strArr;
        this.ready = conditionVariable;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        // A null result leaves slot 0 unchanged, but ready still opens, so a waiter is never left
        // blocked.
        if (tokenResult != null) {
            String str = tokenResult.apdidToken;
            this.tokenHolder[0] = str;
        }
        this.ready.open();
    }
}
