package app.picker

import android.net.Uri

/**
 * One picture the media picker offers: its content Uri and its file path.
 */
data class PickerInfo(val uri: Uri, val path: String)
