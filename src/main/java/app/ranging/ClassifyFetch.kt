/*
 * Suspend function object that passes accessToken and imgB64 to the view model's ingredient
 * classification call and returns its raw, untyped result.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

class ClassifyFetch(private val vm: ClassifyViewModel, private val accessToken: String, private val imgB64: String) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return vm.api.classifyIngredient(accessToken, imgB64)
    }
}
