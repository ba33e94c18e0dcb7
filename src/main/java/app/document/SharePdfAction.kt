/*
 * Shares documents as PDFs. For each document it gets a content URI. If no PDF exists yet, one is
 * built from the entity's text and the new path is saved to the database; otherwise the stored
 * pdfPath is wrapped through the app's FileProvider. Each URI it gets posts a progress task to the
 * main handler. After the loop it hides the dialog's progress views, dismisses the dialog and
 * offers the collected URIs through a multiple-send chooser. A missing context or any thrown error
 * instead shows a share-failed toast and dismisses the dialog.
 */
package app.document

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.FileProvider
import androidx.profileinstaller.ShareProgressTask
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.bumptech.glide.c_2
import app.pool.PdfHelper
import app.database.AppModule
import app.log.Logger
import app.subscribe.ui.MainHandler
import util.AppUtils
import app.dialog2.ShareDialog
import java.io.File

class SharePdfAction(
    private val view: IxrozoDocumentFragmentView,
    private val docs: List<DocumentFileBean>,
    private val dialog: ShareDialog
) {
    suspend fun execute() {
        try {
            // The fragment's context is null when it is not attached, so nothing can be shared.
            val context = view.fragment.context
            if (context == null) {
                AppUtils.showToastResId(R.string.string_share_failed)
                dialog.dismiss()
                return
            }
            // Holds only the URIs that were obtained, so the shared list can be shorter than docs.
            val successCount = mutableListOf<Uri>()
            var mimeType = ""
            docs.forEachIndexed { index, dfb ->
                var pdfUri: Uri? = null
                if (dfb.entity.isPdfNotCreate) {
                    Logger.log("DemoDocument_FV", "${dfb.entity.topic} PDF 不存在，需要新建")
                    // The PDF comes from a one-item list holding the entity's content and is named
                    // after the topic, e.g. topic "Notes" gives "Notes.pdf".
                    val textList = mutableListOf(dfb.entity.content)
                    val fileName = "${dfb.entity.topic}.pdf"
                    val pdfResp =
                        PdfHelper.createPdfFromTexts(context, textList, fileName)
                    // The path is stored and the entity inserted only when a file came back; a
                    // null response leaves pdfUri null.
                    if (pdfResp?.pdfFile != null) {
                        dfb.entity.pdfPath = pdfResp.pdfFile.path
                        Logger.log("DemoDocument_FV", "pdfPath = ${pdfResp.pdfFile.path}")
                        AppModule.database().insert(dfb.entity)
                    }
                    pdfUri = pdfResp?.uri
                } else {
                    Logger.log("DemoDocument_FV", "${dfb.entity.topic} PDF 已存在")
                    // The authority must match the provider declared for this package. A path
                    // outside its configured roots throws, which aborts the whole share through
                    // the catch below.
                    val uri = FileProvider.getUriForFile(
                        context, "${context.packageName}.fileprovider", File(dfb.entity.pdfPath)
                    )
                    pdfUri = uri
                }

                if (pdfUri != null) {
                    // Looked up once, from the first URI obtained.
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "${context.contentResolver.getType(pdfUri)}"
                    }

                    // progress update runs on the main handler
                    MainHandler.handler.post(
                        ShareProgressTask(index, 1, dialog, docs)
                    )

                    Logger.log("DemoDocument_FV", "${dfb.entity.topic}.pdf 生成成功")
                    successCount.add(pdfUri)
                } else {
                    // the failure message is built but not written to the log
                    val failMessage = "${dfb.entity.topic}.pdf ==> 失败"
                }

            }
            Logger.log("DemoDocument_FV", "本次共 ${successCount.size}  个成功")
            dialog.binding?.sharePdfCircle?.visibility = View.GONE
            dialog.binding?.progressCircle?.clearAnimation()
            dialog.dismiss()
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                type = "application/*"
                // Copied into an ArrayList because putParcelableArrayListExtra only accepts that
                // type.
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(successCount))
                // Lets the receiving app read the FileProvider URIs it is handed.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // resolveActivity returns null when no installed activity accepts this intent.
            if (shareIntent.resolveActivity(view.fragment.requireActivity().packageManager) != null) {
                view.fragment.requireActivity()
                    .startActivity(Intent.createChooser(shareIntent, c_2.getString(R.string.string_choose_share_app)))
            } else {
                AppUtils.showToastResId(R.string.string_unfind_support_app)
            }
        } catch (t: Throwable) {
            AppUtils.showToastResId(R.string.string_share_failed)
            dialog.dismiss()
        }
    }
}
