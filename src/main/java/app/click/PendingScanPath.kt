package app.click

/**
 * The saved image the finish screen shows.
 */
object PendingScanPath {
    @JvmStatic
    var path: String = ""
}
