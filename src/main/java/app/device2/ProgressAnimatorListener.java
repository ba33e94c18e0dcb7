/*
 * Animator listener that clears the progress bar's animation when an animation ends. Type 0 does
 * only that. Any other type also resets progress to 0, hides the bar and sets the monitor's
 * networkAvailable to false. The progress bar lives in the monitor's connectivityManager field and
 * is cast back here.
 */
package app.device2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ProgressBar;

import app.net.ConnectivityMonitor;

public final class ProgressAnimatorListener extends AnimatorListenerAdapter {
    public final ConnectivityMonitor progressHolder;
    public final int type;

    public ProgressAnimatorListener(ConnectivityMonitor connectivityMonitor, int type) {
        this.type = type;
        this.progressHolder = connectivityMonitor;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int type = this.type;
        ConnectivityMonitor connectivityMonitor = this.progressHolder;
        switch (type) {
            case 0:
                super.onAnimationEnd(animator);
                ((ProgressBar) connectivityMonitor.connectivityManager).clearAnimation();
                return;
            default:
                ((ProgressBar) connectivityMonitor.connectivityManager).clearAnimation();
                ((ProgressBar) connectivityMonitor.connectivityManager).setProgress(0);
                ((ProgressBar) connectivityMonitor.connectivityManager).setVisibility(8);
                connectivityMonitor.networkAvailable = false;
                return;
        }
    }
}
