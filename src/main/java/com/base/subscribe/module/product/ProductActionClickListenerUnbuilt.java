// Kept out of the build (build/excluded.txt): the cases of ProductActionClickListener that nothing
// in the build constructs, moved here as they stood. Only 2 (PictureTakeFragment's bottom area; it
// does nothing), 3 and 4 (the home menu's scanner cards) are constructed; 3 and 4 stay. The others
// call members that the pay and login pages do not have (onProductClick, notifySmsLogin,
// onPrimaryClick ...); 2 reads PictureTakeFragment.REQUEST_NONE and goes back with that page.
package com.base.subscribe.module.product;

import android.view.View;

import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment;
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment;
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.tools.pay.PayClickHandler;
import com.tools.pay.ui.VipAccountDialog;

final class ProductActionClickListenerUnbuilt {
    static void onClick(int action, View v) {
        switch (action) {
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
