/*
 * Passes the view model's document list and selection list, in that order, to the callback.
 */
package app.document

import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean

private class ListPairCallbackLambda(
    private val viewModel: DocumentViewModel,
    private val callback: (MutableList<DocumentFileBean>, MutableList<DocumentFileBean>) -> Unit
) {
    fun invoke() {
        callback(viewModel.documents, viewModel.selectedDocuments)
    }
}
