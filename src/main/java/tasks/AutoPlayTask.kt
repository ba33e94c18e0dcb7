package tasks

import com.global.pay.ui.view.BannerView

/** Mode 25: the banner view's auto play, one page on. */
class AutoPlayTask(private val mode: Int, private val view: BannerView) : Runnable {
    override fun run() = view.showNext()
}
