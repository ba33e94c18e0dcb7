/*
 * Feeds a fixed list of SettingItem rows to a RecyclerView, choosing a holder per row from the
 * item's SettingType. The view type is the enum ordinal. Each holder casts the item itself when
 * bound. A partial rebind with a Boolean payload updates only the radio switch's checked state
 * instead of rebinding the row.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SettingRowBinding
import app.binding2.SettingSwitchBinding

class SettingsAdapter(val items: List<SettingItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * The ordinal is later compared against TEXT in onCreateViewHolder, so these two methods must
     * stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SettingViewHolder
        viewHolder.bind(position, items[position])
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val settingViewHolder = holder as SettingViewHolder
        // The base implementation forwards to the two-argument onBindViewHolder, so the row is
        // fully bound before any payload is applied.
        super.onBindViewHolder(settingViewHolder, position, payloads)
        // A Boolean payload refreshes only the radio button's checked state
        if (settingViewHolder is RadioViewHolder && payloads.isNotEmpty()) {
            // Only the first payload is read, and it must be a Boolean or this cast throws.
            val isSelected = payloads[0] as Boolean
            settingViewHolder.binding.middleView.isChecked = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type except TEXT, including Radio, gets the switch layout and a RadioViewHolder.
        if (viewType != SettingType.TEXT.ordinal) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SettingSwitchBinding.inflate(inflater, parent, false)
            return RadioViewHolder(binding)
        }
        val inflater = LayoutInflater.from(parent.context)
        val binding = SettingRowBinding.inflate(inflater, parent, false)
        return TextViewHolder(binding)
    }
}
