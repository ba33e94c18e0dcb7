/*
 * Runs the view model's classifyObject with the stored keyword and city id when invoked; both must
 * be non-null.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import kotlinx.coroutines.CoroutineScope

class ClassifyDataLambda(
    private val viewModel: ClassifyViewModel,
    private val keyword: String?,
    private val cityId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.classifyObject(keyword!!, cityId!!)
    }
}
