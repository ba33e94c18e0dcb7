package app.subscribe.ui

import app.device2.DeviceUtils

/** A countdown of millisInFuture, ticking every interval ms, told to one listener. */
class ProductCountDown(private val millisInFuture: Long, private val interval: Long) {
    @JvmField
    var listener: DeviceUtils? = null
    private var timer: ProductCountDownTimer? = null

    fun start(listener: DeviceUtils) {
        timer?.cancel()
        this.listener = listener
        listener.onStart(millisInFuture)
        timer = ProductCountDownTimer(this, millisInFuture, interval).also { it.start() }
    }

    /** Stops the countdown; the listener hears nothing more. */
    fun cancel() {
        timer?.cancel()
        timer = null
        listener = null
    }
}
