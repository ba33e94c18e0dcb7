/*
 * Reads an image's pixel width and height without decoding its pixels. Content URIs are opened
 * read-only through the app context's content resolver and measured through their file descriptor,
 * which is closed afterwards; file URIs and plain paths are measured from the file directly.
 */
package utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Size
import app.runtime.AppContextHolder
import java.io.FileDescriptor
import java.io.IOException

// Moved here from R/ApkSignatureUtils.kt (kept out of the build for its library internals): the
// picture-size helpers the identify screens call.

fun getImageSizeFromFd(fileDescriptor: FileDescriptor?): Size {
    // Stays 0×0 when the bounds decode throws.
    var img_size = Size(0, 0)
    try {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ALPHA_8
        // Bounds only: the decode fills outWidth and outHeight and allocates no bitmap.
        options.inJustDecodeBounds = true
        fileDescriptor?.let { BitmapFactory.decodeFileDescriptor(it, null, options) }
        img_size = Size(options.outWidth, options.outHeight)
    } catch (t: Exception) {
    }
    return img_size
}

/**
 * Get Image Size From File Path
 */
fun getImageSizeFromPath(absPath: String): Size {
    if (absPath.startsWith("content://")) {
        val mUri = Uri.parse(absPath)
        if (mUri != null) {
            var pfd: ParcelFileDescriptor? = null
            try {
                pfd = AppContextHolder.getAppContext().contentResolver.openFileDescriptor(mUri, "r")
                // The size is read here, before finally closes the descriptor.
                return getImageSizeFromFd(pfd?.fileDescriptor)
            } catch (e: Exception) {
                // ignore
            } finally {
                if (pfd != null) {
                    try {
                        pfd.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }
        }
        // A content URI that cannot be opened gives 0×0.
        return Size(0, 0)
    }
    val filePath = if (absPath.startsWith("file://") && !absPath.contains("/android_asset/")) {
        absPath.substring("file://".length)
    } else {
        absPath
    }
    val options = BitmapFactory.Options()
    options.inPreferredConfig = Bitmap.Config.ALPHA_8
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)
    return Size(options.outWidth, options.outHeight)
}
