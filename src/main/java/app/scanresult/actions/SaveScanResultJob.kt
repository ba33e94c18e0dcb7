/*
 * Saves the edited scan text as a PDF and shares it. When the screen came from the document list
 * and the title, the content and the existing PDF file are all unchanged, it only logs and shows a
 * success toast. Otherwise it builds a PDF from the content text under the current title. When
 * coming from the document list, it writes the new pdfPath into the held entity and inserts that
 * entity. In every case that reaches PDF creation, it stores the resulting uri on the view, toasts
 * success or failure, tracks analytics and hands the uri to sharePdf.
 */
package app.scanresult.actions

import android.text.TextUtils
import android.widget.Toast
import analytics.AnalyticsTracker
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import app.database.AppModule
import app.log.Logger
import app.pool.PdfHelper
import app.scanresult.CurrentScanHolder
import util.AppUtils
import java.io.File

class SaveScanResultJob(
    private val view: ScanResultView
) {

    suspend fun run() {
        if (view.fromDocumentList) {
            val scanDataEntity = CurrentScanHolder.entity
            if (scanDataEntity != null) {
                val topicText = view.mViewBinding.titleInput.text.toString()
                val resultText = view.mViewBinding.contentInput.text.toString()
                // All three checks must hold to skip regeneration; TextUtils.equals treats two
                // nulls as equal, and a missing PDF file forces a new one even when the text is
                // unchanged.
                if (TextUtils.equals(view.originalTopic, topicText)
                    && TextUtils.equals(view.originalContent, resultText)
                    && File(scanDataEntity.pdfPath).exists()
                ) {
                    val logger = Logger.level
                    val str = "${scanDataEntity.topic} , ${scanDataEntity.pdfPath} 已存在"
                    Logger.log(view.tag, str)
                    Toast.makeText(view.activity, R.string.string_save_pdf_success, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }
        }
        val helper = PdfHelper
        val activity = view.activity
        val strings = mutableListOf<String?>()
        strings.add(view.mViewBinding.contentInput.text.toString())
        val pdfFileUri = helper.createPdfFromTexts(activity, strings, view.currentTitle)
        if (view.fromDocumentList && pdfFileUri != null) {
            val pdfFile = pdfFileUri.pdfFile
            if (pdfFile != null) {
                val scanDataEntity2 = CurrentScanHolder.entity
                if (scanDataEntity2 != null) {
                    scanDataEntity2.pdfPath = pdfFile.path
                    val logger2 = Logger.level
                    val str2 = "pdfPath = ${pdfFile.path}"
                    Logger.log(view.tag, str2)
                    AppModule.scanDataDao().insert(scanDataEntity2)
                }
            }
        }
        // This becomes null when PDF creation returned nothing, and that null is still passed on
        // to sharePdf below.
        view.fileUri = pdfFileUri?.uri
        if (pdfFileUri?.uri != null) {
            AppUtils.showToastResId(R.string.string_save_pdf_success)
        } else {
            AppUtils.showToastResId(R.string.string_save_pdf_false)
        }
        val logger3 = Logger.level
        val str3 = "result uri ${view.fileUri}"
        Logger.log(view.tag, str3)
        AnalyticsTracker.track()
        PdfHelper.sharePdf(view.fileUri, activity)
    }
}
