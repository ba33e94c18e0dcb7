/*
 * Shows help articles as rows of title, summary and cover image, all built from one layout. The
 * list lives in plantHelps, which callers replace and must then notify, as PlantHelpResultHandler
 * does. Each bind looks up the three child views again, fills them, loads the cover with Glide and
 * installs a ClickListener that receives this adapter and a holder for the row's article.
 */
package app.help

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.base.subscribe.helper.ClickListener
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import com.bumptech.glide.Glide

import kotlin.collections.emptyList
import kotlin.jvm.internal.Ref

class PlantHelpAdapter(val onClickListener: (PlantHelpResponse.Article) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting this does not notify the adapter, so callers must call notifyDataSetChanged
     * afterwards.
     */
    var plantHelps: List<PlantHelpResponse.Article> = emptyList()

    override fun getItemCount(): Int {
        return plantHelps.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        holder as ItemViewHolder
        val itemView = holder.itemView
        // Id of the child view being looked up, reported if it is missing
        var id = 2131230820
        // Lookups run in the order summary, cover, title, and id is updated before each one. So if
        // the summary is found but the cover is not, the exception below names the cover's id.
        val summaryView = ViewBindings.findChildViewById<TextView>(itemView, 2131230820)
        if (summaryView != null) {
            id = 2131230830
            val coverView = ViewBindings.findChildViewById<ImageView>(itemView, 2131230830)
            if (coverView != null) {
                id = 2131230866
                val titleView = ViewBindings.findChildViewById<TextView>(itemView, 2131230866)
                if (titleView != null) {
                    val root = itemView as ConstraintLayout
                    // The row's article is put in a Ref holder, which is passed to ClickListener
                    // together with the adapter.
                    val ref = Ref.ObjectRef<PlantHelpResponse.Article>()
                    ref.element = plantHelps[i]
                    titleView.text = ref.element.title
                    summaryView.text = ref.element.summary
                    Glide.with(root).load(ref.element.cover).into(coverView)
                    root.setOnClickListener(
                        ClickListener(2, this, ref)
                    )
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ai_item_plant_help, parent, false)
        return ItemViewHolder(inflate)
    }
}
