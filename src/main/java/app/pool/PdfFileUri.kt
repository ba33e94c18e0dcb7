/*
 * Pairs a saved PDF's shareable URI with its file location.
 */
package app.pool

import android.net.Uri
import java.io.File

data class PdfFileUri(
	val uri: Uri?,
	val pdfFile: File?) {

}
