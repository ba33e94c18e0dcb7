/*
 * Handles a tap on a product action by storing a scan mode in the static AppMode.type and then
 * opening CameraPreviewActivity from the tapped view's context. The action code given at
 * construction decides which mode is stored.
 */
package com.base.subscribe.module.product;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity;
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment;

import util.AppMode;

public final class ProductActionClickListener implements View.OnClickListener {
    public final int action;

    public ProductActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Only codes 3 and 4 do anything, setting mode 1 and mode 2 respectively; any other code
        // leaves the click with no effect.
        switch (this.action) {
            case 3: {
                int menuArg = HomeMenuFragment.DEFAULT_ARG;
                int previewState = CameraPreviewActivity.DEFAULT_VALUE;
                Context context = v.getContext();
                // A view with no context is skipped, so the mode stays unchanged and no activity
                // is started.
                if (context != null) {
                    // Select the scan mode before opening the camera preview
                    AppMode.type = 1;
                    context.startActivity(new Intent(context, CameraPreviewActivity.class));
                }
                break;
            }
            case 4: {
                int menuArg = HomeMenuFragment.DEFAULT_ARG;
                int previewState = CameraPreviewActivity.DEFAULT_VALUE;
                Context context = v.getContext();
                if (context != null) {
                    AppMode.type = 2;
                    context.startActivity(new Intent(context, CameraPreviewActivity.class));
                }
                break;
            }
        }
    }
}
