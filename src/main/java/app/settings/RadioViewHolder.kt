/*
 * Binds a RadioItem to a switch-row layout, copying its title, visibility and selected state into
 * the views and routing clicks to the item's listener.
 */
package app.settings

import android.view.View
import app.binding2.SettingSwitchBinding

class RadioViewHolder(val binding: SettingSwitchBinding) : SettingViewHolder(binding.root) {

    override fun bind(position: Int, settingItem: Any?) {
        // Throws ClassCastException if the adapter hands this holder any other item type.
        val radioItem = settingItem as RadioItem
        binding.bottomView.text = radioItem.title
            binding.topView.visibility = if (radioItem.visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.middleView.isChecked = radioItem.selected
        // The captured position is the one passed at bind time.
        binding.middleView.setOnClickListener {
            radioItem.listener.invoke(position, radioItem)
        }
    }
}
