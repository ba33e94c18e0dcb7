/*
 * Shared state for one progress bar: the bar itself, a showed flag that ProgressAnimatorListener
 * clears when a hide animation ends, and two raw lists of waiting show and hide animations.
 */
package app.subscribe.ui;

import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * 进度条
 */
public final class ProgressState {
    public final ProgressBar progressBar;

    public boolean showed = false;

    public ArrayList waitingShowAni = new ArrayList();

    public ArrayList waitingHideAni = new ArrayList();

    public ProgressState(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
