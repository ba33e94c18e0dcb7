/*
 * Shows keyword rows in a RecyclerView from the public items list. The adapter never notifies
 * about changes to that list itself. Each row gets its name and either a count or a percentage.
 */
package app.ranging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.databinding.ItemKeywordBinding

class KeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<KeywordItem>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates KeywordViewHolder instances.
        val holderMenu = holder as KeywordViewHolder
        val item = items[position]
        ItemKeywordBinding.bind(holderMenu.itemView).apply {
            tvName.text = item.keyword
            if (item.realCount > 0)
                tvOrder.text = "${item.realCount}${holderMenu.itemView.context.getString(R.string.object_count)}"
            else
                tvOrder.text = "${(item.probability * 100).toInt()}%"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_item_result, parent, false)
        return KeywordViewHolder(view)
    }
}
