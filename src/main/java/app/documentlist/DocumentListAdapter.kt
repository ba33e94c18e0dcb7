/*
 * Shows DocumentFileBean rows in a RecyclerView. submitList replaces the backing list.
 * getItemViewType finds a TypeBinder in binderPool and returns its layout resource id as the view
 * type, and onCreateViewHolder inflates that same id and finds the matching LayoutHolder in
 * binderPool.entries. A full bind loads the image with Glide and writes the topic, a formatted
 * time and the selection state through the holder's view cache, while a payload bind refreshes
 * only name and time. Date formatters come from a map taken from PoolHolder.sharedPool.
 */
package app.documentlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.document.ItemClickHandler
import app.document.onSelectionClick
import app.pool.PoolHolder

import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.google.android.material.imageview.ShapeableImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DocumentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemAdapterHost {
    private val items = mutableListOf<Any?>()
    val binderPool = ViewCache()
    var clickListener: ItemClickHandler? = null

    // 提供获取条目数据的方法
    fun getItem(position: Int): Any {
        // A null slot throws NullPointerException naming the position; a position past the end
        // throws the list's IndexOutOfBoundsException instead.
        return items[position] ?: throw NullPointerException("No data added that matches position = $position")
    }

    fun submitList(list: List<Any>?) {
        // A null list is ignored and keeps the current rows, an empty list clears them, and every
        // change redraws the whole list without diffing.
        list?.let {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // 只注册了一种类型时直接使用该类型，否则按数据的类查找
        val single = binderPool.current
        // With exactly one binder registered, every position gets it whatever the item's class;
        // with two or more, the item's exact class must be a key in map.
        val binder = if (single != null && binderPool.count == 1) {
            single.value as TypeBinder?
        } else {
            binderPool.map?.get(item.javaClass) as TypeBinder?
        } ?: throw IllegalArgumentException("No IBinder added that matches position = $position")
        // Returning the layout id as the view type is what lets onCreateViewHolder inflate
        // viewType directly and use it as the key into entries.
        return binder.layout.resourceId
    }

    // 自己创建好ViewHolder之后需要和IBinder绑定在一起
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater
            .from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val layoutView = inflater.inflate(viewType, parent, false)

        // entries must hold a LayoutHolder under the same layout id that getItemViewType returned,
        // or creation fails here.
        val binder = binderPool.entries.get(viewType) as LayoutHolder? ?: throw NullPointerException("IBinder can't be found by layoutId in type pools")

        return DocumentViewHolder(this, layoutView, binder).apply {
            // clickListener is read only when a holder is created, so setting it later leaves
            // existing holders, and recycled ones, without a handler.
            this@DocumentListAdapter.clickListener?.let { handler ->
                clickListener = handler
                // The row layout must contain itemDocumentIvSelected; otherwise the !! throws
                // while the holder is being created.
                val selectIcon = this.findCachedView<ImageView>(com.ixrozo.scanner.R.id.itemDocumentIvSelected)!!
                d_2.setDebouncedClickListener(selectIcon) {
                    handler.owner.onSelectionClick(selectIcon, this)
                }
            }
        }
    }

    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
    }

    // 数据绑定到 ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DocumentViewHolder
        // Positions outside the current list are skipped without binding.
        if (position !in 0 until items.size) return
        // Throws NullPointerException if the holder was created without a LayoutHolder.
        holder.getBinder()

        // Every item must be a DocumentFileBean; any other type fails this cast.
        val document = getItem(position) as DocumentFileBean
        val icon = holder.findCachedView<ShapeableImageView>(R.id.itemDocumentIvImg)!!
        Glide.with(holder.itemView.context)
            .load(document.entity.imgPath)
            .into(icon)

        val scanText = document.entity.topic
        holder.findCachedView<TextView>(R.id.itemDocumentTvName)?.text = scanText
        val timeRaw = document.entity.time
        // The pooled object is treated as a pattern-to-formatter map: the formatter is created and
        // stored on first use, then reused on later binds.
        val formats = PoolHolder.sharedPool.get() as MutableMap<String, SimpleDateFormat>
        var format = formats["yyyy/MM/dd HH:mm"]
        if (format == null) {
            format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
            formats["yyyy/MM/dd HH:mm"] = format
        }
        // Date(long) reads time as milliseconds since the epoch; the result uses the default time
        // zone, and Locale.CHINA affects only locale-dependent symbols.
        val time = format.format(Date(timeRaw))
        holder.findCachedView<TextView>(R.id.itemDocumentTvTime)?.text = time

        with(holder.findCachedView<ImageView>(R.id.itemDocumentIvSelected)!!) {
            this.isSelected = document.isSelected
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as DocumentViewHolder
        // With no payloads the base class forwards to the two-argument onBindViewHolder, giving a
        // full rebind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.getBinder()
            // Only the first payload is examined, and only name and time are refreshed from it;
            // the image and selection state keep their earlier values.
            if (payloads[0] is DocumentFileBean) {
                val document = payloads[0] as DocumentFileBean
                val scanText = document.entity.topic
                holder.findCachedView<TextView>(R.id.itemDocumentTvName)?.text = scanText
                val timeRaw = document.entity.time
                val formats = PoolHolder.sharedPool.get() as MutableMap<String, SimpleDateFormat>
                var format = formats["yyyy/MM/dd HH:mm"]
                if (format == null) {
                    format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)
                    formats["yyyy/MM/dd HH:mm"] = format
                }
                val time = format.format(Date(timeRaw))
                holder.findCachedView<TextView>(R.id.itemDocumentTvTime)?.text = time
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Returning false lets RecyclerView drop a holder it failed to recycle rather than put it back
     * in the pool.
     */
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        (holder as DocumentViewHolder).getBinder()
        // TODO：可以根据ViewHolder的IBinder中列表条目的点击事件判断是否有点击事件正在执行，从而改动此处方法的返回值，提供对当前要回收的条目ViewHolder的拦截
        return false
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as DocumentViewHolder
        super.onViewAttachedToWindow(holder)
        holder.getBinder()
        // TODO：当前的条目的ViewHolder onAttached的逻辑执行
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as DocumentViewHolder
        super.onViewDetachedFromWindow(holder)
        holder.getBinder()
        // TODO：当前的条目的ViewHolder onDetached的逻辑执行
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as DocumentViewHolder
        super.onViewRecycled(holder)
        holder.getBinder()
        // TODO: 对当前的条目的ViewHolder即将回收时改动数据项和内部的动画，避免动画之间的相互影响
    }
}
