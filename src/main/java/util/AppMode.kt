package util

/**
 * The scan mode picked on the home menu: 1 text, 2 document.
 */
object AppMode {
    @JvmField var type = 0
}
