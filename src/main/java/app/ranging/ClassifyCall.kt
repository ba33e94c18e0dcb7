/*
 * Suspend function object that forwards imgB64 and scenario to the view model's dish
 * classification call and returns the raw result.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

class ClassifyCall(private val vm: ClassifyViewModel, private val imgB64: String, private val scenario: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return vm.api.classifyDish(imgB64, scenario)
    }
}
