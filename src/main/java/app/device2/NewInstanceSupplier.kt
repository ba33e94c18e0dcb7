/*
 * Creates a new NetworkStateMonitor on every invoke instead of sharing one.
 */
package app.device2

object NewInstanceSupplier : () -> Any {
    override fun invoke(): Any {
        return NetworkStateMonitor()
    }
}
