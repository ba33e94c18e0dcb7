/*
 * Bare row holder; the adapter binds views onto its itemView.
 */
package app.ranging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class KeywordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
