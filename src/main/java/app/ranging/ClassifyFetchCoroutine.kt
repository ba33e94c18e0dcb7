/*
 * Wraps one suspending call to the view model's api.classifyAnimal with the stored category and
 * keyword, returning its result untyped.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

class ClassifyFetchCoroutine(private val viewModel : ClassifyViewModel, private val category : String, private val keyword : String): suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.api.classifyAnimal(category, keyword)
}
