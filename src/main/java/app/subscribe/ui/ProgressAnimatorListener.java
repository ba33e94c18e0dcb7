/*
 * Animator listener for a ProgressState's bar. Mode 0 handles the end of a progress animation, and
 * any other mode handles the end of a hide animation.
 */
package app.subscribe.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 进度条的动画监听器
 */
public final class ProgressAnimatorListener extends AnimatorListenerAdapter {

    public final int mode;

    public final ProgressState progressState;

    public ProgressAnimatorListener(ProgressState progressState, int mode) {
        this.mode = mode;
        this.progressState = progressState;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationEnd(animator);
                //进度条动画结束，清除动画
                progressState.progressBar.clearAnimation();
                return;
            default: {
                //隐藏动画结束，清除动画并重置、隐藏进度条
                progressState.progressBar.clearAnimation();
                ProgressBar progressBar = progressState.progressBar;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                progressState.showed = false;
                return;
            }
        }
    }
}
