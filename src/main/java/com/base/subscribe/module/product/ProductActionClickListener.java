package com.base.subscribe.module.product;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrozo.scanner.ixrozo.scranner.CameraPreviewActivity;
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment;
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment;
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment;
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.tools.pay.PayClickHandler;
import com.tools.pay.ui.VipAccountDialog;

import util.AppMode;

/**
 * One listener type shared by several screens. The action code fixed in the constructor selects
 * the handler, and any code above 12 goes to the last dialog handler.
 */
public final class ProductActionClickListener implements View.OnClickListener {
    public final int action;

    public ProductActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                SingleProductFragment.onProductClick(v);
                break;
            case 1: {
                String tag = PictureRangingFragment.TAG;
                break;
            }
            case 2: {
                int requestNone = PictureTakeFragment.REQUEST_NONE;
                break;
            }
            case 3: {
                int menuArg = HomeMenuFragment.DEFAULT_ARG;
                int previewState = CameraPreviewActivity.DEFAULT_STATE;
                Context context = v.getContext();
                // If the view has no context, nothing is started and the scan mode is left
                // unchanged.
                if (context != null) {
                    // Select the scan mode before opening the camera preview
                    AppMode.type = 1;
                    context.startActivity(new Intent(context, CameraPreviewActivity.class));
                }
                break;
            }
            // This case matches case 3 except that it stores scan mode 2. The mode is a static
            // value written before startActivity, so it is already set when the preview is
            // launched, and each tap overwrites the previous mode.
            case 4: {
                int menuArg = HomeMenuFragment.DEFAULT_ARG;
                int previewState = CameraPreviewActivity.DEFAULT_STATE;
                Context context = v.getContext();
                if (context != null) {
                    AppMode.type = 2;
                    context.startActivity(new Intent(context, CameraPreviewActivity.class));
                }
                break;
            }
            case 5:
                PlNoSmsFrag.notifySmsLogin(v);
                break;
            case 6:
                PlNoSmsFrag.reportSmsLoginTap(v);
                break;
            case 7:
                PlNoSmsFrag.reportSmsLoginClick(v);
                break;
            case 8:
                PlPhoneInputFrag.onPrimaryClick(v);
                break;
            case 9:
                PlPhoneInputFrag.onSecondaryClick(v);
                break;
            case 10:
                PlPhoneInputFrag.onTertiaryClick(v);
                break;
            case 11:
                // Codes 11 to 12 and the default hand the view to the payment and VIP dialog
                // handlers.
                PayClickHandler.handleClick(v);
                break;
            case 12:
                VipAccountDialog.onPrimaryClick(v);
                break;
            default:
                VipAccountDialog.onSecondaryClick(v);
                break;
        }
    }
}
