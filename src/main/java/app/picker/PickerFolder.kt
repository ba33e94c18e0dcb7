package app.picker

/**
 * A folder of pictures in the media picker; the path "all" stands for every picture.
 */
data class PickerFolder(val path: String, val folderName: String, val items: List<PickerInfo>)
