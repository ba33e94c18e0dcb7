/*
 * Lists help articles and opens one on tap. onCreateView sets up the toolbar and the list.
 * onViewCreated then observes the help LiveData of the activity-scoped PlantViewModel and starts a
 * load. A non-empty result hides any empty-state view and replaces the adapter's list, while a
 * null or empty one shows the empty state instead. A tap navigates to the detail destination with
 * the article id under the key that PlantDetailFragment reads.
 */
package com.ixrozo.scanner.identify.main.module.plant

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ListBinding
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import dagger.hilt.android.AndroidEntryPoint
import app.help.HiltPlantHelpFragmentBase
import app.help.PlantHelpAdapter
import help.SpacingDecoration
import app.util.SdkUtils
import app.report.ReportManager

@AndroidEntryPoint
class PlantHelpFragment : HiltPlantHelpFragmentBase() {

    val viewModel by viewModels<PlantViewModel>(
        ownerProducer = { requireActivity() }
    )
    private val adapter = PlantHelpAdapter(::onHelpClicked)
    private lateinit var binding: ListBinding
    private var contentView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListBinding.inflate(inflater, R.layout.ai_fragment_palnt_help)
        with(binding.toolbar) {
            setTitle(R.string.help_title)
            setBackListener { findNavController().navigateUp() }
            adjustStatusBarHeight()
        }
        with(binding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PlantHelpFragment.adapter
            addItemDecoration(
                SpacingDecoration(
                    SdkUtils.dpToPx(14)
                )
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ReportManager.reportParam("show", "pp_show", "pp_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for each new view, so coming back here subscribes again and reloads; the observer
        // also first receives any list the shared LiveData already holds.
        viewModel.helpData.value.observe(viewLifecycleOwner, ::onHelpResult)
        viewModel.loadHelp()
        AnalyticsTracker.track()
    }

    private fun onHelpResult(data: List<PlantHelpResponse.Article>?) {
        // Covers both a failed load, which is published as null, and an empty list.
        if (data.isNullOrEmpty()) {
            showEmptyState()
            return
        }
        // Null until the empty state has first been shown, in which case there is nothing to hide.
        contentView?.visibility = View.GONE
        adapter.plantHelps = data
        // The whole list is replaced, so every row is rebound.
        adapter.notifyDataSetChanged()
    }

    /**
     * A single-top launch keeps a second copy of the destination from stacking when it is already
     * on top; the bundle key must match the one PlantDetailFragment reads.
     */
    private fun onHelpClicked(help: PlantHelpResponse.Article) {
        //跳转到详情页面
        findNavController().navigate(
            R.id.help_to_article_detail,
            bundleOf(
                "extra_detail_id" to help.id,
            ),
            NavOptions.Builder().setLaunchSingleTop(true)
                .build()
        )
        help.reportClick("pp_clk", help.title)
    }

    private fun showEmptyState() = with(binding) {
        if (contentView == null) {
            contentView = stub.inflate()
        }
        contentView?.let {
            it.visibility = View.VISIBLE
            it.findViewById<TextView>(R.id.empty_message)
                ?.setText(R.string.common_detail_loading_failed)
            it.setOnClickListener(androidx.navigation.CloseOrReloadClickListener(19, this@PlantHelpFragment))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
