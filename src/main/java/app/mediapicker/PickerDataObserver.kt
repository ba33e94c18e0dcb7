/*
 * Receives data updates for the picker screen, and viewType chooses the target: 0 is the folder
 * list, anything else the media list. A non-empty folder update replaces the adapter's folders and
 * keeps the previous selection if it is still present, otherwise it selects the first folder. It
 * then passes that folder to the controller and sets the title. The loading dialog is dismissed
 * even when the folder data is empty or null. A media update refills the media adapter and toggles
 * the empty view.
 */
package app.mediapicker

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.picker.PickerFolder
import app.picker.PickerInfo
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.picker.MediaPickerActivity

internal class PickerDataObserver(
    private val activity: MediaPickerActivity,
    private val viewType: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        val data = t as List<Any?>?
        when (viewType) {
            0 -> {
                if (data?.isNotEmpty() == true) {
                    var first = data[0] as PickerFolder
                    with(activity.folderAdapter()) {
                        folders.clear()
                        folders.addAll(data as Collection<PickerFolder>)
                        // contains relies on PickerFolder equality, so a refreshed but equal
                        // folder keeps its selection; otherwise the first folder is chosen.
                        selectedFolder = if (folders.contains(selectedFolder)) selectedFolder else folders.firstOrNull()
                        notifyDataSetChanged()
                    }
                    // Falls back to data[0] only if the adapter still has no selection.
                    first = activity.folderAdapter().selectedFolder ?: first
                    with(activity.folderAdapter()) {
                        // The kept folder, or else the first one, is then selected and passed to the controller.
                        selectedFolder = first
                        notifyDataSetChanged()
                    }
                    activity.pickerController().selectFolder(first)
                    activity.viewBinding.folderNameView.text = if (TextUtils.equals(
                            "all",
                            first.path
                        )
                    ) {
                        activity.getString(R.string.media_all)
                    } else first.folderName
                }
                (activity.loadingDialog.value as LoadingDialog).dismiss()
            }
            else -> {
                (activity.mediaAdapter.value as MediaAdapter).apply {
                    items.clear()
                    // A null update just leaves the list cleared.
                    if (null != data) items.addAll(data as Collection<PickerInfo>)
                    notifyDataSetChanged()
                }
                // The empty view shows only when there are no items and the loading view is
                // hidden, so an empty list during loading doesn't show the empty state.
                if ((activity.mediaAdapter.value as MediaAdapter).itemCount == 0 &&
                    activity.viewBinding.loadingView.visibility != View.VISIBLE
                ) {
                    activity.viewBinding.emptyView.visibility = View.VISIBLE
                } else {
                    activity.viewBinding.emptyView.visibility = View.GONE
                }
            }
        }
    }
}
