/*
 * Forwards full changes, insertions and removals to one callback; range changes and moves fall
 * through to the base class, which does nothing with them.
 */
package indicator

import androidx.recyclerview.widget.RecyclerView

/**
 * Runs [onChange] whenever the observed adapter's data changes.
 */
class IndicatorDataObserver(private val onChange: () -> Any?) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        onChange()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChange()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChange()
    }
}
