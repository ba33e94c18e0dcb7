/*
 * Lists subscription purchase records in a RecyclerView, one row per entry in the public records
 * list. Each row is inflated from item_open_record_layout and wrapped in an ItemRecordBinding. At
 * bind time its six text views receive the record's start and end times, app name, channel,
 * payment time and transaction id. Callers fill records directly, and the adapter has no notify
 * logic of its own, so they must call a RecyclerView notify method after each change.
 */
package app.subscribe.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.base.subscribe.R as ResourceIds
import com.tools.pay.entity.SubscribeRecord

class SubscribeRecordAdapter(
    private val ctx: Context
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Callers change this list in place; it is the only data source for getItemCount and
     * onBindViewHolder.
     */
    val records: ArrayList<SubscribeRecord> = ArrayList()

    /**
     * An empty records list shows no rows.
     */
    override fun getItemCount(): Int = this.records.size

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The position is valid only while the list matches what RecyclerView was last told. If
        // items are removed without a notify call, this get can throw IndexOutOfBoundsException.
        val record = this.records[position]
        // The cast holds because onCreateViewHolder only ever returns SubscribeRecordViewHolder.
        val binding = (holder as SubscribeRecordViewHolder).binding
        // Every bind overwrites all six texts, so a recycled row never keeps values from an
        // earlier record.
        binding.tvVipRecordTakeEffectTime.text = record.vipStartTimeStr
        binding.tvVipRecordExpireTime.text = record.vipEndTimeStr
        binding.tvVipRecordMemName.text = record.appName
        binding.tvVipRecordPayWay.text = record.channelStr
        binding.tvVipRecordPayTime.text = record.payTimeStr
        binding.tvVipRecordOrderNum.text = record.transactionId
    }

    /**
     * Every row uses the same layout, since viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching the row to RecyclerView.
        val rootView = LayoutInflater.from(this.ctx).inflate(ResourceIds.layout.item_open_record_layout, parent, false)
        // id of the view currently looked up, reported when it is missing
        var id = ResourceIds.id.llRecordFive
        // The six LinearLayouts are checked only for presence and never passed into the binding. A
        // layout missing any of them still fails.
        val llRecordFive = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
        if (llRecordFive != null) {
            id = ResourceIds.id.llRecordFour
            val llRecordFour = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
            if (llRecordFour != null) {
                id = ResourceIds.id.llRecordOne
                val llRecordOne = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                if (llRecordOne != null) {
                    id = ResourceIds.id.llRecordSix
                    val llRecordSix = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                    if (llRecordSix != null) {
                        id = ResourceIds.id.llRecordThree
                        val llRecordThree = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                        if (llRecordThree != null) {
                            id = ResourceIds.id.llRecordTwo
                            val llRecordTwo = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                            if (llRecordTwo != null) {
                                id = ResourceIds.id.tvVipRecordExpireTime
                                val tvVipRecordExpireTime = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                if (tvVipRecordExpireTime != null) {
                                    id = ResourceIds.id.tvVipRecordMemName
                                    val tvVipRecordMemName = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                    if (tvVipRecordMemName != null) {
                                        id = ResourceIds.id.tvVipRecordOrderNum
                                        val tvVipRecordOrderNum = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                        if (tvVipRecordOrderNum != null) {
                                            id = ResourceIds.id.tvVipRecordPayTime
                                            val tvVipRecordPayTime = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                            if (tvVipRecordPayTime != null) {
                                                id = ResourceIds.id.tvVipRecordPayWay
                                                val tvVipRecordPayWay = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                                if (tvVipRecordPayWay != null) {
                                                    id = ResourceIds.id.tvVipRecordTakeEffectTime
                                                    val tvVipRecordTakeEffectTime = ViewBindings.findChildViewById<AppCompatTextView>(rootView, id)
                                                    if (tvVipRecordTakeEffectTime != null) {
                                                        // The layout root must be a ConstraintLayout,
                                                        // otherwise this cast throws ClassCastException.
                                                        val binding = ItemRecordBinding(
                                                            rootView as ConstraintLayout,
                                                            tvVipRecordExpireTime,
                                                            tvVipRecordMemName,
                                                            tvVipRecordOrderNum,
                                                            tvVipRecordPayTime,
                                                            tvVipRecordPayWay,
                                                            tvVipRecordTakeEffectTime
                                                        )
                                                        return SubscribeRecordViewHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Because id is set just before each lookup, it
        // names the first missing view; if llRecordOne is absent, the message reports llRecordOne.
        throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id))
    }
}
