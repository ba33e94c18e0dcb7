/*
 * Renders Android views, or strings turned into text views, into a multi-page PDF and saves it to
 * the public Downloads/scanner folder. createPdfFromTexts builds one width-fixed text view per
 * string and passes the list to createPdf. createPdf sizes and draws each view using the object's
 * shared size fields, which viewViewReset restores before each page. It writes the file on the IO
 * dispatcher and returns the URI that sharePdf sends.
 */
package app.pool

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.runtime.AppContextHolder
import util.AppUtils
import app.binding2.LayoutTextviewBinding
import com.ixrozo.scanner.R
import app.log.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PdfHelper {
    /**
     * Does nothing for a null uri. The grant flags let the receiving app open the content URI, and
     * a toast appears instead when no installed app handles the intent.
     */
    fun sharePdf(uri: Uri?, act: FragmentActivity) {
        uri?.also {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, it)
            shareIntent.setDataAndType(it, "application/pdf")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            if (shareIntent.resolveActivity(act.packageManager) != null) {
                act.startActivity(shareIntent)
            } else AppUtils.showToastResId(R.string.string_unfind_support_app)
        }
    }

    /**
     * Returns null when writing fails or any exception is thrown. On Android 10 and newer the
     * returned uri can still be null if the MediaStore insert fails.
     */
    suspend fun createPdf(list: ArrayList<View>?, pdfName: String): PdfFileUri? {
        val TAG = "PDFHelper"
        val document = PdfDocument()
        return try {
            if (list == null || list.size == 0) Logger.log(TAG, "View list null or zero sized")
            var pageNum = 0
            list!!.forEach { page ->
                viewViewReset()
                // Always true, because viewViewReset has just zeroed both sizes, so each page
                // starts from the view's current laid-out size.
                if (viewWidth == 0 && viewHeight == 0) {
                    viewHeight = page.height
                    viewWidth = page.width

                    // A view that was never laid out reports zero size, so it is measured without
                    // constraints and drawn at scale 1.0, with its own measured height as the page
                    // minimum.
                    if (viewHeight == 0 && viewWidth == 0) {
                        if (page.measuredWidth == 0 && page.measuredHeight == 0) {
                            page.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.UNSPECIFIED))
                        }
                        viewHeight = page.measuredHeight
                        viewWidth = page.measuredWidth

                        scale = 1.0
                        maxHeight = viewHeight
                    }
                }
                // Example for a laid-out 800x1000 view: scale 0.75 gives 600x750, the view is
                // remeasured to exactly 600 wide, and the page height becomes the larger of its
                // measured height and 2631.
                viewHeight = (viewHeight * scale).toInt()
                viewWidth = (viewWidth * scale).toInt()
                // A height spec of 0 is UNSPECIFIED mode, so the view reports its full content
                // height for this width.
                page.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY), 0)
                viewHeight = Math.max(page.measuredHeight, maxHeight)
                val pageInfo = PdfDocument.PageInfo.Builder(viewWidth, viewHeight, ++pageNum).create()
                val pdfPage = document.startPage(pageInfo)
                // finishPage runs even if drawing throws, so no page is left open.
                try {
                    page.layout(0, 0, viewWidth, viewHeight)
                    page.draw(pdfPage.getCanvas())
                } finally {
                    document.finishPage(pdfPage)
                }
                page.invalidate()
                page.requestLayout()
            }
            var fileName: String = pdfName
            // Dots are removed before the extension is added, so "scan.v1" becomes "scanv1.pdf". A
            // blank name is used unchanged.
            if (!pdfName.isBlank()) {
                fileName = pdfName.replace(".", "") + ".pdf"
            }
            withContext(Dispatchers.IO) {
                var uri: Uri? = null
                val context: Context = AppContextHolder.getAppContext()
                val pdfFile: File
                val BASE_PATH = Environment.getExternalStorageDirectory().absolutePath + "/"
                val PDF_DIRECTORY = Environment.DIRECTORY_DOWNLOADS + "/scanner"
                val path = BASE_PATH + PDF_DIRECTORY
                val file = File(path)
                if (!file.exists()) file.mkdirs()
                pdfFile = File(path, fileName)
                // From Android 10 the PDF is written through MediaStore under the Downloads
                // relative path, and pdfFile is only reported back.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resolver = context.contentResolver
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, PDF_DIRECTORY)
                    }
                    uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    // If the insert fails, nothing is written, but a PdfFileUri with a null uri is
                    // still returned.
                    if (uri != null) {
                        try {
                            val outputStream = resolver.openOutputStream(uri)
                            outputStream?.use { document.writeTo(it) }
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return@withContext null
                        } finally {
                            document.close()
                        }
                    }
                    Logger.log(TAG, "uri = $uri")
                    return@withContext PdfFileUri(uri, pdfFile)
                } else {
                    try {
                        FileOutputStream(pdfFile).use { pdfOutputStream -> document.writeTo(pdfOutputStream) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return@withContext null
                    } finally {
                        document.close()
                    }
                    MediaScannerConnection.scanFile(context, arrayOf(pdfFile.absolutePath), null, null)
                    // Wraps the file in a content URI under the packageName + ".fileprovider"
                    // authority, so sharePdf can grant other apps access.
                    uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            pdfFile)
                    Logger.log(TAG, "fileUri = $uri")
                    return@withContext PdfFileUri(uri, pdfFile)
                }
            }
        } catch (e: Exception) {
            Logger.log(TAG, "message " + e.message)
            null
        } finally {
            document.close()
        }
    }


    /**
     * Restores the defaults: unknown size, 0.75 scale and a minimum page height of 2631.
     */
    fun viewViewReset() {
        viewHeight = 0
        viewWidth = 0
        scale = 0.75
        maxHeight = (3508 * 0.75).toInt()
    }

    /**
     * Per-page working state of the singleton, shared by every createPdf call.
     */
    var viewHeight = 0
    var viewWidth = 0
    var scale = 0.75
    var maxHeight = (3508 * 0.75).toInt()

    suspend fun createPdfFromTexts(context: Context, text: List<String?>, pdfName: String): PdfFileUri? {
        val metrics = DisplayMetrics()
        (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels

        val viewList = ArrayList<View>()
        // One inflated text view per string gives one PDF page per string. A null entry yields an
        // empty view.
        text.forEach { textVal ->
            val LayoutTextviewBinding = LayoutTextviewBinding.inflate(
                    LayoutInflater.from(context)
            )
            val paramsML = LayoutTextviewBinding.tvText.layoutParams as ViewGroup.MarginLayoutParams
            // These views are never laid out, so createPdf measures them without constraints.
            // setWidth makes that pass return screen width minus horizontal margins as the page
            // width.
            LayoutTextviewBinding.tvText.setWidth(screenWidth - paramsML.leftMargin - paramsML.rightMargin)
            LayoutTextviewBinding.tvText.setText(textVal)
            viewList.add(LayoutTextviewBinding.tvText)
        }
        return createPdf(viewList, pdfName)
    }
}
