/*
 * Refreshes a folder row's label and shows the selection icon only when the folder equals the
 * selected one. INVISIBLE keeps the icon's space, so labels don't shift.
 */
package app.mediapicker

import android.view.View
import android.widget.ImageView
import app.binding.DualViewBinding
import app.picker.PickerFolder
import com.ixrozo.scanner.identify.base.ui.FontTextView

internal class FolderViewHolder(val binding: DualViewBinding) {
    fun updateUI(pickerInfo: PickerFolder, selectedFolder: PickerFolder?) {
        (binding.labelView as FontTextView).text = pickerInfo.folderName
        (binding.indicatorView as ImageView).visibility = if (pickerInfo == selectedFolder) View.VISIBLE else View.INVISIBLE
    }
}
