/*
 * Wraps an ItemRecordBinding as a RecyclerView row, using the binding's root view.
 */
package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

class SubscribeRecordViewHolder(val binding: ItemRecordBinding) : RecyclerView.ViewHolder(binding.root)
