package app.document

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.log.Logger
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentViewModel(app: Application) : AndroidViewModel(app) {

    // 生序、降序（状态）
    var ascending: Boolean = false

    val documents: ArrayList<DocumentFileBean> = ArrayList()
    val selectedDocuments: ArrayList<DocumentFileBean> = ArrayList()
    var currentIndex: Int = -1

    // 各任务句柄
    var initJob: Job? = null
    var sortJob: Job? = null // 排序 Job
    var selectionJob: Job? = null // Selected Job

    fun setAllSelected(selected: Boolean, onEnd: ListCallback) {

        // Cancelling the previous job keeps two selection passes from writing item flags at the
        // same time.
        selectionJob?.cancel(null)

        selectionJob = viewModelScope.launch(Dispatchers.Main) {
            try {

                // Item flags change on the main thread, before the selection list is rebuilt.
                for (item in documents) {
                    item.isSelected = selected
                }

                // selectedDocuments is cleared and refilled only on the main thread, and the
                // callback receives both live lists.
                withContext(Dispatchers.Main) {
                    selectedDocuments.clear()

                    // When deselecting, the selection stays empty.
                    if (selected) selectedDocuments.addAll(documents)
                    onEnd(documents, selectedDocuments)
                }

            } catch (e: Throwable) {

                Logger.log("IxrozoDocumentVM", "updateAllSelectedStatus 异常=>  ${e.message}")

            }
        }
    }

    /** Reads every stored scan, newest first, into documents; [onLoaded] gets the list on the main thread. */
    fun loadDocuments(onLoaded: (List<DocumentFileBean>) -> Unit) {
        initJob?.cancel(null)
        initJob = viewModelScope.launch(Dispatchers.IO, block = InitAllLambda(this, onLoaded))
    }

    /** A scan saved elsewhere: added where the current order puts it (top when newest first). */
    fun insert(entity: ScanDataEntity, onInserted: (List<DocumentFileBean>) -> Unit) {
        documents.add(if (ascending) documents.size else 0, DocumentFileBean(entity, false))
        onInserted(documents)
    }

    /** An edited scan: its row takes the new entity; [onUpdated] gets (position, row, null). */
    fun update(entity: ScanDataEntity, onUpdated: (Any?, Any?, Any?) -> Any?) {
        val index = documents.indexOfFirst { it.entity.id == entity.id }
        if (index < 0) return
        documents[index].entity = entity
        onUpdated(index, documents[index], null)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
