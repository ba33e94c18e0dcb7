package com.base.subscribe.module.renewal.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui.SubscribeRecordAdapter
import com.base.subscribe.R
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

/** The purchase records tab. */
class OpenRecordFrag : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sub_frag_open_record, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SubscribeRecordAdapter(requireContext())
        view.requireViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.records.clear()
            adapter.records.addAll(PaySdk.querySubscribeRecords())
            adapter.notifyDataSetChanged()
            view.requireViewById<View>(R.id.tv_empty_view).visibility = if (adapter.records.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
