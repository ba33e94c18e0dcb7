package scanner

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Host part for MediaStore (authority "media"), which Robolectric does not run: an insert gets a
 * new id and its content is a file, so what the app writes there can be read back; the pictures
 * on the device ([pictures]) are listed (id, path, album "Camera") and opened by id.
 */
class MediaFiles : ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (files.size + 1).toLong()).also {
        val file = File.createTempFile("media", values?.getAsString("_display_name") ?: "").also { f -> files[it] = f }
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { file.outputStream() }
    }
    override fun getType(uri: Uri) = "application/pdf"
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p).apply {
        val id = uri.lastPathSegment?.toLongOrNull()
        pictures.forEachIndexed { i, f -> if (id == null || id == i + 1L)
            addRow(p!!.map { when (it) { "_id" -> i + 1L; "_data" -> f.path; else -> "Camera" } }) }
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(pictures[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0

    companion object {
        val files = mutableMapOf<Uri, File>()
        val pictures = mutableListOf<File>()

        fun install(vararg pictures: File) {
            files.clear()
            this.pictures.run { clear(); addAll(pictures) }
            Robolectric.setupContentProvider(MediaFiles::class.java, "media")
        }

        /** The texts a PDF written by the app shows ("(...) Tj" operators of ShadowPdfDocument). */
        fun pdfTexts(uri: Uri): List<String> = Regex("""\((.*)\) Tj""").findAll(files.getValue(uri).readText(Charsets.ISO_8859_1))
            .map { it.groupValues[1].replace("\\(", "(").replace("\\)", ")") }.toList()
    }
}
