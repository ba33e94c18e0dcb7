package app.base

import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.ActivityView

/** What a [BaseActivity] asks its subclass for: the screen's view logic and its view model. */
interface ActivityContract {
    fun createActivityView(): ActivityView?

    fun createViewModel(): ViewModel?
}
