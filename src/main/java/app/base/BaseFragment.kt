/*
 * Forwards fragment lifecycle callbacks to the FragmentView that the subclass returns from
 * createFragmentView. The view is created and registered as a lifecycle observer in onCreate, and
 * the overrides that run after onCreate depend on that. onCreateView asks it for the binding,
 * notifies it, then attaches the view model from createViewModel and returns the binding root as
 * the fragment's view. onViewCreated, onHiddenChanged and onDestroyView each pass this fragment to
 * the FragmentView method of the same name.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.talmevan.kitcommon.base.FragmentView

open abstract class BaseFragment : Fragment(), FragmentContract {
    private var viewModel: ViewModel? = null
    private var viewBinding: ViewBinding? = null
    lateinit var fragmentView: FragmentView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result aborts creation with a Throwable instead of leaving fragmentView unset.
        fragmentView = createFragmentView()?:throw Throwable("Must provide FragmentView instance,please create Object implements FragmentView!")
        fragmentView.iFragment = this
        lifecycle.addObserver(fragmentView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = fragmentView.createViewBinding(inflater, container)
        // fragmentView.onCreateView runs before this call's view model is assigned, so it cannot
        // rely on viewModel yet.
        fragmentView.onCreateView(this)
        viewModel = createViewModel()
        fragmentView.viewModel = viewModel
        // A null binding makes the fragment view-less, and Fragment then skips onViewCreated.
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewBinding is not cleared here. It is only replaced on the next onCreateView.
        fragmentView.onDestroyView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentView.onViewCreated(this)
    }

    override fun onHiddenChanged(isHidden: Boolean) {
        super.onHiddenChanged(isHidden)
        fragmentView.onHiddenChanged(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // May be called by a pager adapter before onCreate has set fragmentView
        if (::fragmentView.isInitialized) {
            fragmentView.setUserVisibleHint(this)
        }
    }
}
