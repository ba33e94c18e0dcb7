/*
 * Plain holder for a row whose children are looked up at bind time.
 */
package app.help

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item)
