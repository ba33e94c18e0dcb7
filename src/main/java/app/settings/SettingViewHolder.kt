/*
 * Base holder that every settings row holder extends, so the adapter can bind through one call.
 */
package app.settings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

abstract class SettingViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
     abstract fun bind(position:Int, settingItem: Any?)
}
