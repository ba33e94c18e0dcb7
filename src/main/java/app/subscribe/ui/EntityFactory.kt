/*
 * Supplies a new NetworkMonitor each time it is invoked as a function.
 */
package app.subscribe.ui

object EntityFactory : () -> NetworkMonitor {
    override fun invoke(): NetworkMonitor {
        return NetworkMonitor()
    }
}
