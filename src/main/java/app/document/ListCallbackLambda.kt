/*
 * Hands the view model's document list to the callback when invoked.
 */
package app.document

import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean

private class ListCallbackLambda(
    private val viewModel: DocumentViewModel,
    private val callback: (MutableList<DocumentFileBean>) -> Unit
) {
    fun invoke() {
        callback(viewModel.documents)
    }
}
