/*
 * Handles a tap on a folder row. It makes that folder the controller's current folder, moves the
 * adapter's selection mark to it, updates the folder title and closes the popup.
 */
package app.mediapicker

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.picker.MediaPickerActivity

internal class FolderItemClickListener(private val activity: MediaPickerActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val folder = activity.folderAdapter().folders[position]
        activity.pickerController().selectFolder(folder)
        with(activity.folderAdapter()) {
            selectedFolder = folder
            notifyDataSetChanged()
        }
        // A folder whose path is "all" shows the localized all-media label instead of its own
        // name.
        activity.viewBinding.folderNameView.text = if (TextUtils.equals(
                "all",
                folder.path
            )
        ) {
            activity.getString(R.string.media_all)
        } else {
            folder.folderName
        }
        activity.folderPopup().dismiss()
    }
}
