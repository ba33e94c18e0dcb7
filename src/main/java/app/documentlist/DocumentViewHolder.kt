/*
 * Holds one document row. The whole item view is registered as its own click listener, and views
 * are looked up by id through a per-holder cache. Clicks are throttled to one per 500 ms, then the
 * item at the current adapter position is handed to clickListener along with the clicked view and
 * the holder.
 */
package app.documentlist

import android.os.SystemClock
import android.view.View

import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

import app.document.ItemClickHandler

import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean

class DocumentViewHolder(
    private val adapter: ItemAdapterHost?,
    view: View,
    private val binder: LayoutHolder?
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val viewCache = SparseArrayCompat<View?>()
    var clickListener: ItemClickHandler? = null

    fun getBinder(): LayoutHolder = binder ?: throw NullPointerException("This ViewHolder.IBinder is null")

    // 查找过的控件缓存起来，找不到的结果也会缓存
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        val index = viewCache.indexOfKey(id)
        val view: View?
        if (index < 0) {
            view = itemView.findViewById(id)
            viewCache.put(id, view)
        } else {
            view = viewCache.valueAt(index)
        }
        return view as T?
    }

    fun getItemPosition(): Int = adapter?.run { this@DocumentViewHolder.bindingAdapterPosition } ?: bindingAdapterPosition

    override fun onClick(v: View) {
        clickListener?.let {
            adapter?.let { host ->
                val now = SystemClock.uptimeMillis()
                // uptimeMillis is measured from boot and does not jump when the wall clock
                // changes. For example, clicks at 1000 and 1300 give one event, and a third at
                // 1600 gives another.
                if ((now - lastClickTime) > 500L) {
                    lastClickTime = now
                    val position = getItemPosition()
                    // The timestamp is already updated when a click is dropped here for
                    // NO_POSITION.
                    if (position == RecyclerView.NO_POSITION) return
                    // 点击了某个条目后，交给点击处理者记录当前项并打开页面
                    val document = (host as DocumentListAdapter).getItem(position)
                    it.onItemClick(v, this, document as DocumentFileBean, position)
                }
            }
        }
    }

    init {
        view.setOnClickListener(this)
    }

    /**
     * Starts at 0, so the first click passes once uptime exceeds 500 ms.
     */
    private var lastClickTime = 0L
}
