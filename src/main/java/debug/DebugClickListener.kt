/*
 * Click listener for debug buttons whose flag picks one of three actions: open a scan result
 * filled with numbered lines, view a fixed downloads PDF in another app, or share that same URI
 * through PdfHelper. Every flag other than 0 and 1 shares.
 */
package debug

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ixrozo.scanner.identify.main.debug.DebugActivity
import app.ranging.Router
import app.pool.PdfHelper

class DebugClickListener(
    private val activity: DebugActivity,
    val flag: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (flag) {
            0 -> {
                openScanResult()
            }
            1 -> {
                seePdf()
            }
            else -> {
                shareTextFile()
            }
        }
    }

    private fun shareTextFile() {
        val f = "content://media/external/downloads/1000007420"
        val uri = Uri.parse(f)
        PdfHelper.sharePdf(uri, activity)
    }

    private fun seePdf() {
        val pdfUri = Uri.parse("content://media/external/downloads/1000007420")
        // ACTION_VIEW with the PDF type plus read and write grants lets the receiving viewer open
        // the content URI; with no matching app, startActivity throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            putExtra(Intent.EXTRA_STREAM, pdfUri)
            setDataAndType(pdfUri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        activity.startActivity(intent)
    }

    private fun openScanResult() {
        val stringBuilder = StringBuilder()
        // The range is inclusive, so the text holds 501 lines, 0 through 500, each ending in a
        // newline.
        for (i in 0..500) {
            stringBuilder.append(i).append("\n")
        }
        Router.openScanResult(activity, "", stringBuilder.toString())
    }
}
