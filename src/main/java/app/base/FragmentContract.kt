package app.base

import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.FragmentView

/** What a [BaseFragment] asks its subclass for: the screen's view logic and its view model. */
interface FragmentContract {
    fun createFragmentView(): FragmentView?

    fun createViewModel(): ViewModel?
}
