/*
 * As a suspend coroutine body, sorts the view model's shared document list in place by its
 * ascending flag, then passes the flag and that same list to the callback on the main thread.
 */
package app.document

import app.log.Logger
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SortDocumentsLambda(private val viewModel: DocumentViewModel, private val onSorted: (Boolean, List<DocumentFileBean>) -> Unit) :
    suspend (CoroutineScope) ->

    Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val list = viewModel.documents

            if (viewModel.ascending) {

                Logger.log("IxrozoDocumentVM", "sort 生序")

                // Lists of zero or one item skip sorting; sortWith reorders the ArrayList itself,
                // so every holder of documents sees the new order.
                if (list.size > 1) list.sortWith(DocumentComparator(0))

            } else {

                Logger.log("IxrozoDocumentVM", "sort 降序")

                if (list.size > 1) list.sortWith(DocumentComparator(1))
            }


            withContext(Dispatchers.Main) {
                onSorted(viewModel.ascending, viewModel.documents)
            }


        } catch (e: Throwable) {
            // Errors, cancellation included, are only logged, and onSorted is not reached if
            // sorting throws.
            Logger.log("IxrozoDocumentVM", "sort 异常=>  ${e.message}")

        }
    }
}
