package app.document

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.documentlist.DocumentListAdapter
import app.documentlist.DocumentViewHolder
import app.scanresult.CurrentScanHolder
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity

/**
 * Clicks on the documents tab's rows: a row opens its scan on the result screen; its select icon
 * (through [owner]) adds it to or drops it from the selection.
 */
class ItemClickHandler(val owner: IxrozoDocumentFragmentView, list: View) {
    fun onItemClick(v: View, holder: DocumentViewHolder, item: DocumentFileBean, position: Int) {
        CurrentScanHolder.entity = item.entity
        val intent = Intent(v.context, ScanResultActivity::class.java)
            .putExtra("img", item.entity.imgPath)
            .putExtra("text", item.entity.content)
            .putExtra("is_form_document_list", true)
        v.context.startActivity(intent)
    }
}

/** Toggles the clicked row's selection and refreshes the selection header. */
fun IxrozoDocumentFragmentView.onSelectionClick(icon: View, holder: DocumentViewHolder) {
    val viewModel = viewModel as DocumentViewModel? ?: return
    val position = holder.getItemPosition()
    if (position == RecyclerView.NO_POSITION) return
    val item = (holder.bindingAdapter as DocumentListAdapter).getItem(position) as DocumentFileBean
    item.isSelected = !item.isSelected
    if (item.isSelected) viewModel.selectedDocuments.add(item) else viewModel.selectedDocuments.remove(item)
    icon.isSelected = item.isSelected
    updateListState(viewModel.selectedDocuments)
}
