/*
 * Deletes the view model's selected documents: their database rows go in one batch, then each bean
 * is removed from the document list and its image file is deleted, and the selection is emptied.
 * Whether this finishes or throws, the callback gets the document and selection lists on the main
 * dispatcher. If a step throws, the lists reflect only the steps done before it.
 */
package app.document

import app.database.AppModule
import app.log.Logger
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class DeleteSelectedDocsLambda(
    private val viewModel: DocumentViewModel,
    private val callback: (MutableList<DocumentFileBean>, MutableList<DocumentFileBean>) -> Unit
) {
    suspend fun execute() {
        try {
            val dataList = mutableListOf<ScanDataEntity>()
            // Collects each selected bean's entity, in selection order, for the single batch
            // delete.
            viewModel.selectedDocuments.mapTo(dataList) { it.entity }
            // All selected rows are removed in one batch before any list entry or image is touched.
            AppModule.database().delete(dataList)
            viewModel.selectedDocuments.forEach { dfb ->
                viewModel.documents.remove(dfb)
                // File.delete returns false instead of throwing when the file is missing, so a
                // lost image never stops the loop.
                val photoDel = File(dfb.entity.imgPath).delete()
                Logger.log("DemoDocumentVM", "dfb.entity.path 照片删除 =>  $photoDel")
            }

            // Cleared only after the loop, since clearing the list while forEach walks it would
            // throw.
            viewModel.selectedDocuments.clear()

            Logger.log("DemoDocumentVM", "当前 mOriginDataList.size =>  ${viewModel.documents.size}")
            Logger.log("DemoDocumentVM", "当前 mSelectedDataList.size =>  ${viewModel.selectedDocuments.size}")
            withContext(Dispatchers.Main) {
                callback(viewModel.documents, viewModel.selectedDocuments)
            }
        } catch (e: Throwable) {
            // The callback below still runs, so the caller gets the lists back after a failure.
            Logger.log("DemoDocumentVM", "delete 异常=>  ${e.message}")
            withContext(Dispatchers.Main) {
                callback(viewModel.documents, viewModel.selectedDocuments)
            }
        }
    }
}
