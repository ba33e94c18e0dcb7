/*
 * Resumes a suspended coroutine with the outcome of an enqueued Call, and kind picks what it
 * receives. Kind 0 requires a non-null body on success. Kind 1 passes the body through even when
 * it is null. Any other kind resumes with the whole Response, without checking whether it
 * succeeded. onFailure resumes with the error for every kind.
 */
package app.network

import app.exception.CompletionError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationCallback(private val continuation: Continuation<Any?>,private val kind: Int): Callback{
    override fun onResponse(call: Call, response: Response) {
        when(kind){
            0->{
                if (response.raw.isSuccessful) {
                    val body = response.body
                    if (body == null) {
                        // The request's ReturnTypeTag supplies the service type and method for the
                        // message. If the tag is missing, the !! throws here.
                        val tag = call.request().tag(ReturnTypeTag::class.java)!!
                        val type = tag.serviceType
                        val method = tag.responseType
                        val e = KotlinNullPointerException(
                            "Response from " + type.name + '.' + method.name +
                                    " was null but response body type was declared as non-null"
                        )
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    // An unsuccessful raw response becomes a CompletionError that carries the
                    // response.
                    continuation.resumeWithException(CompletionError(response))
                }
            }
            1->{
                if (response.raw.isSuccessful) {
                    continuation.resume(response.body)
                } else {
                    continuation.resumeWithException(CompletionError(response))
                }
            }
            else->continuation.resume(response)
        }

    }

    override fun onFailure(call: Call, t: Throwable) {
        // Transport failures reach the coroutine unchanged, whatever the kind.
        continuation.resumeWithException(t)
    }


}
