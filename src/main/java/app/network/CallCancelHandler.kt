/*
 * Cancels the wrapped Call when invoked as a cancellation handler. The cause is ignored, and every
 * kind leads to call.cancel().
 */
package app.network

internal class CallCancelHandler(private val call: Call,private val kind: Int):Function1<Throwable?,Unit>{
    override fun invoke(p1: Throwable?){
        when(kind){
            0, 1->{
                call.cancel()
            }
            else->{
                call.cancel()
            }
        }
    }
}
