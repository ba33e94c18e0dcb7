/*
 * Animator update listener that maps the animated fraction onto the progress range from a start
 * value up to 100, and writes the result to a target bar.
 */
package app.subscribe.ui;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import app.net.ConnectivityMonitor;

/**
 * 进度条动画更新监听器
 */
public final class ProgressAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final Object target;

    public final int startProgress;

    public ProgressAnimatorUpdater(int start, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.startProgress = start;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        //每次进度条动画更新都会自动更新动画百分比,变化因子乘以进度条剩余的最大进度
        int current = (int) (startProgress + fraction * (100 - startProgress));
        switch (mode) {
            case 0:
                ((ProgressState) target).progressBar.setProgress(current);
                return;
            default:
                ((ProgressBar) ((ConnectivityMonitor) target).connectivityManager).setProgress(current);
                return;
        }
    }
}
