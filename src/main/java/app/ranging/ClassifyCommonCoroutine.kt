/*
 * Forwards input and option to the view model's common classification; both must be non-null, or
 * `!!` throws before the call.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

suspend fun classifyCommonCoroutine(vm: ClassifyViewModel, input: String?, option: String?) {
    vm.classifyCommon(input!!, option!!)
}
