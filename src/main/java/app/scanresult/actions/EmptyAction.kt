/*
 * A do-nothing callback: every instance, whatever its kind, returns without effect, and three
 * shared instances of kinds 0, 1 and 2 are kept for reuse.
 */
package app.scanresult.actions

class EmptyAction(private val kind: Int) : Function0<Unit> {
    companion object {
        val defaultInstance = EmptyAction(0)
        val secondInstance = EmptyAction(1)
        val thirdInstance = EmptyAction(2)
    }

    override fun invoke() {
        when (kind) {
            0 -> Unit
            1 -> Unit
        }
    }
}
