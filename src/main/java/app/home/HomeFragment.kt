package app.home

import androidx.lifecycle.ViewModel
import app.base.BaseFragment
import com.ixrozo.scanner.ixrozo.home.IxrozoFragmentView
import com.talmevan.kitcommon.base.FragmentView

class HomeFragment: BaseFragment() {
    override fun createFragmentView(): FragmentView {
        return IxrozoFragmentView()
    }

    /**
     * There is no view model, so IxrozoFragmentView receives null.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

}
