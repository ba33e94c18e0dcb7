/*
 * Do-nothing callback for places where an action is required; both shared instances do nothing
 * whatever their index.
 */
package app.scan.crop

class NoOpAction(
    val index: Int,
) : () -> Unit {
    companion object {
        val NO_OP_ZERO = NoOpAction(0)
        val NO_OP_ONE = NoOpAction(1)
    }

    override fun invoke() {
        when (index) {
            0 -> {
                // NO_OP
            }

            else -> {
                // NO_OP
            }
        }
    }

}
