package com.base.subscribe.module.product.adapter

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that can rebind only part of its rows: notifyDataDiffChanged(bundle) reaches
 * onNotifyDiffViewHolder instead of a full bind.
 */
abstract class DiffAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    override fun onBindViewHolder(holder: VH, pos: Int) {}

    override fun onBindViewHolder(holder: VH, pos: Int, payloads: MutableList<Any>) {
        val bundle = payloads.lastOrNull() as? Bundle
        if (bundle == null) onBindViewHolder(holder, pos) else onNotifyDiffViewHolder(holder, pos, bundle)
    }

    fun notifyDataDiffChanged(payload: Bundle) {
        notifyItemRangeChanged(0, itemCount, payload)
    }

    open fun onNotifyDiffViewHolder(holder: VH, pos: Int, payloads: Bundle?) {}
}
