/*
 * Queries MediaStore for images on an IO coroutine, groups them into an "all" folder plus one
 * folder per bucket name, and posts the folder list. Choosing a folder then copies its items into
 * media for the picker screen to show.
 */
package com.ixrozo.scanner.identify.picker.vm

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.picker.PickerFolder
import app.picker.PickerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The media picker's data: the picture folders ("all" first, then one per album) and the
 * pictures of the folder chosen.
 */
class MediaPickerViewModel : ViewModel() {
    val folders = MutableLiveData<List<PickerFolder>>()
    val media = MutableLiveData<List<PickerInfo>>()

    /** Reads the pictures from MediaStore off the main thread, newest first. */
    fun loadMedia(context: Context) {
        // The application context's resolver is used, so the coroutine holds no reference to the
        // calling activity.
        val resolver = context.applicationContext.contentResolver
        viewModelScope.launch(Dispatchers.IO) {
            val all = ArrayList<PickerInfo>()
            // LinkedHashMap keeps buckets in the order they are first met; with DATE_ADDED DESC,
            // the bucket holding the newest picture comes first.
            val albums = LinkedHashMap<String, ArrayList<PickerInfo>>()
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            resolver.query(uri, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")?.use {
                while (it.moveToNext()) {
                    // Indexes follow columns: 0 is the id, 1 the path, 2 the bucket. A null path
                    // or bucket becomes "", so pictures without a bucket share one folder.
                    val item = PickerInfo(ContentUris.withAppendedId(uri, it.getLong(0)), it.getString(1) ?: "")
                    all.add(item)
                    albums.getOrPut(it.getString(2) ?: "") { ArrayList() }.add(item)
                }
            }
            val list = ArrayList<PickerFolder>()
            list.add(PickerFolder("all", "all", all))
            albums.forEach { (name, items) -> list.add(PickerFolder(name, name, items)) }
            // postValue because this runs off the main thread; selectFolder sets media directly
            // and so must run on the main thread.
            folders.postValue(list)
        }
    }

    fun selectFolder(folder: PickerFolder) {
        media.value = folder.items
    }
}
