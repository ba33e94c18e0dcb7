/*
 * Binds a TextItem to a plain row layout, setting the title text, hiding or showing one view from
 * the item's visible flag, and routing clicks on the whole row to the item's listener.
 */
package app.settings

import android.view.View
import app.binding2.SettingRowBinding

class TextViewHolder(val binding: SettingRowBinding) : SettingViewHolder(binding.root) {

    override fun bind(position: Int, settingItem: Any?) {
        val radioItem = settingItem as TextItem
        binding.secondView.text = radioItem.title
        binding.firstView.visibility = if (radioItem.visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.root.setOnClickListener {
            radioItem.listener.invoke(position, radioItem)
        }
    }
}
