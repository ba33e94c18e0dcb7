/*
 * Supplies folder rows to an AdapterView and reuses each row view through a holder kept in the
 * view's tag. The folder list is created lazily by ObjectFactory and filled in place by other
 * code. Callers must call notifyDataSetChanged after changing folders or selectedFolder, and
 * getView then asks each holder to mark the row equal to selectedFolder.
 */
package app.mediapicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.DualViewBinding
import app.picker.PickerFolder
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.base.ui.FontTextView

internal class FolderFilterAdapter : BaseAdapter() {
    /**
     * The list instance is never replaced; callers only clear and refill it through the folders
     * getter.
     */
    private val lazyFolders = lazy(ObjectFactory.FOLDER_LIST)

    @Suppress("UNCHECKED_CAST")
    val folders: ArrayList<PickerFolder>
        get() = lazyFolders.value as ArrayList<PickerFolder>

    /**
     * Null means no row shows the selection icon.
     */
    var selectedFolder: PickerFolder? = null
    override fun getCount(): Int = folders.size
    override fun getItem(position: Int): Any = folders[position]
    /**
     * The position doubles as the id, so ids change when the list is refilled in a different
     * order.
     */
    override fun getItemId(position: Int): Long = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A null convertView means a new row is inflated and bound, and a missing child view fails
        // at once with NullPointerException. Otherwise the holder stored in the tag when the row
        // was created is reused.
        val (view: View, viewHolder: FolderViewHolder) = if (null == convertView) {
            val v = LayoutInflater.from(parent?.context).inflate(R.layout.ai_media_picker_item_directory, null, false)
            val folderNameView = ViewBindings.findChildViewById<FontTextView>(v, R.id.folder_name_view)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.folder_name_view))
            val selectIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.select_icon)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.select_icon))
            val binding = DualViewBinding(v as ConstraintLayout, folderNameView, selectIcon, 4)
            val h = FolderViewHolder(binding)
            v.tag = h
            Pair(v, h)
        } else {
            val v = convertView
            val h = v.tag as FolderViewHolder
            Pair(v, h)
        }
        val folder = folders[position]
        viewHolder.updateUI(folder, selectedFolder)
        return view
    }
}
