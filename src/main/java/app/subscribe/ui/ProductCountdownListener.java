/*
 * Drives the countdown text and close icon of a product screen from timer callbacks. Mode 0
 * targets a MultProductFragment, and any other mode a SingleProductFragment. onStart shows "3",
 * each onTick shows the remaining whole seconds, and onFinish marks the fragment closable, hides
 * the countdown and reveals the close icon. The mode must match the fragment's class, or the casts
 * throw ClassCastException.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.device2.DeviceUtils;
import com.base.subscribe.module.product.MultProductFragment;
import com.base.subscribe.module.product.SingleProductFragment;

public final class ProductCountdownListener extends DeviceUtils {

    public final Fragment fragment;

    public final int mode;

    public ProductCountdownListener(Fragment fragment,int mode) {
        this.mode=mode;
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        View view=null;

        switch (mode) {
            case 0: {
                //多版本
                MultProductFragment multFragment= (MultProductFragment) fragment;
                multFragment.mIsCanClose = true;
                multFragment.getViewBinding().countdownText.setVisibility(View.GONE);
                // In the multi version the close icon appears only when isShowCloseIcon is set;
                // otherwise it stays gone.
                multFragment.getViewBinding().closeIcon.setVisibility(multFragment.isShowCloseIcon ? View.VISIBLE : View.GONE);
            }
            break;

            default: {
                //单版本
                SingleProductFragment singleFragment= (SingleProductFragment) fragment;
                singleFragment.mIsCanClose = true;

                // The single version tolerates a null mBinding: view then stays null and both
                // visibility changes are skipped, while mIsCanClose is still set to true.
                if (singleFragment.mBinding != null){
                    view=singleFragment.mBinding.countdownText;
                }
                if (view!=null){
                    view.setVisibility(View.GONE);
                }
                if (singleFragment.mBinding != null){
                    view = singleFragment.mBinding.closeIcon;
                }
                if (view!=null){
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public final void onTick(long millisUntilFinished) {

        switch (mode) {
            case 0: {
                //多版本
                MultProductFragment multFragment= (MultProductFragment) fragment;
                // Integer division truncates, so 2999 ms left shows "2", and the text reads "0"
                // throughout the last second.
                multFragment.getViewBinding().countdownText.setText(String.valueOf(millisUntilFinished / 1000));

            }
            break;

                default: {
                    //单版本
                    SingleProductFragment singleFragment= (SingleProductFragment) fragment;

                    TextView mTextView=null;

                    if (singleFragment.mBinding != null){
                        mTextView=singleFragment.mBinding.countdownText;
                    }
                    if (mTextView!=null){
                        mTextView.setText(String.valueOf(millisUntilFinished / 1000));
                    }
                }
        }

    }

    @Override
    public final void onStart(long millisInFuture) {
        switch (mode) {
            case 0: {
                //多版本
                MultProductFragment multFragment= (MultProductFragment) fragment;
                // The starting text is always "3", whatever millisInFuture is.
                multFragment.getViewBinding().countdownText.setText("3");
            }
            break;

            default: {
                //单版本
                SingleProductFragment singleFragment= (SingleProductFragment) fragment;
                TextView mTextView=null;
                if (singleFragment.mBinding != null){
                    mTextView=singleFragment.mBinding.countdownText;
                }
                if (mTextView!=null){
                    mTextView.setText("3");
                }
            }
        }
    }

}
