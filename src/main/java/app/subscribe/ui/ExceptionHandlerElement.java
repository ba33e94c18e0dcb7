/*
 * Coroutine context element that acts as the CoroutineExceptionHandler, passing each uncaught
 * throwable to a Function1 callback.
 */
package app.subscribe.ui;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int mode;
    public final Function1 handler;

    public ExceptionHandlerElement(Function1 handler, int mode) {
        // Registering under CoroutineExceptionHandler.Key makes this element replace any other
        // exception handler when contexts are combined.
        super(CoroutineExceptionHandler.Key);
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        Function1 handler = this.handler;
        // Every mode value takes the same path. The throwable goes to handler if it is non-null;
        // otherwise it is dropped without being rethrown or logged.
        switch (this.mode) {
            case 0:
                if (handler != null) {
                    handler.invoke(throwable);
                    return;
                }
                return;
            case 1:
                if (handler != null) {
                    handler.invoke(throwable);
                    return;
                }
                return;
            default:
                if (handler != null) {
                    handler.invoke(throwable);
                    return;
                }
                return;
        }
    }
}
