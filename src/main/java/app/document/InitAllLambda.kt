/*
 * Serves as the coroutine body that loadDocuments launches on the IO dispatcher. It refills the
 * view model's shared document list from the database, then switches to the main thread to pass
 * that same list, not a copy, to the callback.
 */
package app.document

import app.database.AppModule
import app.log.Logger
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitAllLambda(private val viewModel: DocumentViewModel, private val onLoaded: (List<DocumentFileBean>) -> Unit) :
    suspend (CoroutineScope) ->

    Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 按时间倒序读取全部扫描记录
            val list: List<ScanDataEntity> = AppModule.scanDataDao().queryAllByTimeDesc()

            // documents is cleared first, so each run holds exactly the stored records.
            viewModel.documents.clear()
            list.forEach {
                // Each row starts unselected, so a reload resets selection flags.
                viewModel.documents.add(DocumentFileBean(it, false))
            }

            withContext(Dispatchers.Main) {
                onLoaded(viewModel.documents)
            }

        } catch (e: Throwable) {
            // Catching Throwable also swallows cancellation, and onLoaded is skipped when the
            // query throws.
            Logger.log("IxrozoDocumentVM", "initAll() 异常 => ${e.message}")
        }
    }
}
