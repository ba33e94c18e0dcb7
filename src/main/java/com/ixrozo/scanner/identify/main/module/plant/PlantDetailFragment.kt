/*
 * Shows one article's detail. onCreate reads the id from the arguments and leaves the screen when
 * the id is missing. onCreateView sets up the toolbar and list, shows a loading dialog, observes
 * the detail LiveData of the activity-scoped PlantViewModel and asks it to load that id. A
 * non-null result sets the toolbar title and the article list, and a null one shows the
 * empty-state stub. In both cases the dialog is dismissed.
 */
package com.ixrozo.scanner.identify.main.module.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ListBinding
import com.ixrozo.scanner.identify.R
import dagger.hilt.android.AndroidEntryPoint
import app.help.ArticleAdapter
import app.help.HiltPlantDetailFragmentBase
import app.mediapicker.LoadingDialog
import app.report.ReportManager

@AndroidEntryPoint
class PlantDetailFragment : HiltPlantDetailFragmentBase() {

    /**
     * Scoped to the activity, so the instance and its last loaded detail outlive this fragment.
     */
    private val viewModel by viewModels<PlantViewModel>(
        ownerProducer = { requireActivity() }
    )
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) }
    private val adapter by lazy { ArticleAdapter() }
    private var detailId: Long? = null

    private lateinit var binding: ListBinding
    /**
     * Cached because a ViewStub inflates only once and is then removed from its parent.
     */
    private var contentView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The -1 default marks a missing key; with no arguments at all, detailId stays null.
            detailId = getLong("extra_detail_id", -1L)
        }

        // Null and negative ids both count as missing; for example, null becomes -1 and the back
        // stack is popped.
        if ((detailId ?: -1L) < 0L) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, R.layout.ai_fragment_plant_detail)
        with(binding.toolbar) {
            adjustStatusBarHeight()
            setTitle(R.string.plant_detail_title)
            setBackListener { findNavController().popBackStack() }
        }
        with(binding.list) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@PlantDetailFragment.adapter
        }
        // The observer and the load are set up only while the dialog is hidden and the id is valid;
        // the first result dismisses it.
        if (!loadingDialog.isShowing && (detailId ?: -1L) >= 0L) {
            loadingDialog.show()
            viewModel.detailData.value.observe(viewLifecycleOwner) {
                if (it == null) {
                    showEmptyState()
                } else {
                    binding.toolbar.setTitle(it.title)
                    adapter.submitList(it.articles)
                }
                loadingDialog.dismiss()
            }
            if ((detailId ?: -1L) >= 0L) {
                viewModel.loadDetail(detailId!!)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The id goes into the text as it is, so 42 gives title_42 and a null id gives title_null.
        ReportManager.reportParam("show", "pd_show", "title_$detailId")
    }

    private fun showEmptyState() = with(binding) {
        if (contentView == null) {
            contentView = stub.inflate()
        }
        contentView?.let {
            it.visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.empty_message)
                ?.setText(R.string.common_detail_loading_failed)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
