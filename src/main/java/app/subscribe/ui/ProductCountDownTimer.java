/*
 * Android CountDownTimer that forwards each tick and the finish to the listener stored on a
 * ProductCountDown. Calls are skipped while that listener is null.
 */
package app.subscribe.ui;

import android.os.CountDownTimer;

import app.device2.DeviceUtils;

public final class ProductCountDownTimer extends CountDownTimer {

    public final ProductCountDown timer;

    public ProductCountDownTimer(ProductCountDown countDown, long untilFinished, long interval) {
        super(untilFinished, interval);
        this.timer = countDown;
    }

    @Override
    public final void onFinish() {

        // CountDownTimer gives no final tick at zero, so onTick(0) is sent first. The listener is
        // read again before onFinish in case it changed.
        DeviceUtils listener = timer.listener;

        if (listener != null) {
            listener.onTick(0);
        }
        listener = timer.listener;
        if (listener != null) {
            listener.onFinish();
        }

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        DeviceUtils listener = timer.listener;
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }
}
