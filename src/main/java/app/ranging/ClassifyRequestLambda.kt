/*
 * Performs the plant-classification API call with the stored token and base64 image, both asserted
 * non-null.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

class ClassifyRequestLambda(
    private val viewModel: ClassifyViewModel,
    private val accessToken: String?,
    private val imageBase64: String?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.api.classifyPlant(accessToken!!, imageBase64!!)
    }
}
