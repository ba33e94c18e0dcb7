/*
 * Exposes the constant INITIAL_VALUE and, when the object is first initialized, runs an init
 * block. That block builds a StackTraceElement whose class is "_COROUTINE." plus LoginCallback's
 * simple name and whose method is "_". It also resolves two class names through runCatching.
 */
package app.coroutine

import R.LoginCallback

object CoroutineDebugSetup {

    const val INITIAL_VALUE = 0

    private const val COROUTINES_PACKAGE_NAME = "_COROUTINE."

    // Builds the artificial frame and resolves class names, falling back to fixed names when lookup fails.
    init {
        val simpleName = LoginCallback::class.java.simpleName
        val fakeStackTraceElement = Exception().stackTrace[0]
        with(fakeStackTraceElement) {
            StackTraceElement(
                /* declaringClass = */ "$COROUTINES_PACKAGE_NAME$simpleName",
                /* methodName = */ "_",
                /* fileName = */ fileName,
                /* lineNumber = */ lineNumber
            )
        }

        val baseContinuationClassName =
            runCatching { Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName }
                .getOrDefault("kotlin.coroutines.jvm.internal.BaseContinuationImpl")

        // This resolves to the object's own canonical name, app.coroutine.CoroutineDebugSetup, so
        // the literal fallback applies only if that lookup throws.
        val jvmClassMappingKtClassName =
            runCatching { CoroutineDebugSetup::class.java.canonicalName }
                .getOrDefault("kotlinx.coroutines.internal.StackTraceRecoveryKt")
    }
}
