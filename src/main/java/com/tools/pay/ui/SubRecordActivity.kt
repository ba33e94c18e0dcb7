/*
 * Shows a screen that lists subscription records and lets the user ask for a refund on them.
 * onCreate styles the status bar, inflates the list layout and starts LoadRecordsAction in
 * lifecycleScope. The inner RecordAdapter binds each entry of the shared records list into a
 * RecordViewHolder. An enabled refund label either confirms and calls PaySdk.refund, then shows
 * the result and starts the load action again when that dialog is dismissed, or passes the record
 * to the uiBridge contact callback. Launcher.launch opens the screen from any Context.
 */
package com.tools.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tools.pay.LoadRecordsAction
import com.tools.pay.PayDialog
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.entity.SubscribeRecord

import kotlinx.coroutines.launch

class SubRecordActivity : AppCompatActivity() {

    /**
     * Backing list for RecordAdapter, read by position in getItemCount and onBindViewHolder.
     */
    val records: ArrayList<SubscribeRecord> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A white status bar needs the light-status-bar flag so its icons are drawn dark; the flag
        // is OR-ed in to keep the other visibility flags.
        window.statusBarColor = Color.WHITE
        val decorView = window.decorView
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.pay_sdk_sub_list)
        requireViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        requireViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(this)
        }
        // The load action is run as the coroutine body, so it is cancelled with the activity's
        // lifecycle.
        lifecycleScope.launch(block = LoadRecordsAction(this, null))
    }

    inner class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {
        override fun getItemCount(): Int {
            return records.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            return RecordViewHolder(layoutInflater.inflate(R.layout.pay_sdk_sub_item, parent, false))
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            val record = records[position]
            holder.titleView.text = record.title
            holder.startTimeView.text = record.vipStartTimeStr
            holder.endTimeView.text = record.vipEndTimeStr
            holder.nameView.text = record.appName
            holder.payChannelView.text = record.channelStr
            holder.payTimeView.text = record.payTimeStr
            holder.orderView.text = record.transactionId
            // Channels 0, 1 and 5 show the refund entry only on the first record, channel 7 on every record
            val showRefund = when (record.channel) {
                0, 1, 5 -> position == 0
                7 -> true
                else -> false
            }
            holder.refundGroup.visibility = if (showRefund) View.VISIBLE else View.GONE
            // Maps refundOrderStatus to a label; 3 is the "apply for refund" label, and any
            // unlisted value shows the membership-expired label.
            val statusTxt = when (record.refundOrderStatus) {
                0 -> "退款中"
                1 -> "退款成功"
                2 -> "退款失败"
                3 -> "申请退款"
                else -> "会员已过期"
            }
            holder.refundView.text = statusTxt
            // The label is clickable only when vipExpireStatus is 1 and refundOrderStatus is 3, so
            // the in-progress, success and failure labels are display-only.
            holder.refundView.isEnabled =
                record.vipExpireStatus == 1 && record.refundOrderStatus == 3
            holder.refundView.setOnClickListener {
                // Channel 5 with skuDays 365 or more, or any channel 7 record, is sent to the
                // contact callback instead of the in-app refund. For example, channel 5 with
                // skuDays 30 opens the confirm dialog, and channel 5 with skuDays 365 opens the
                // contact path.
                val isYearlyChannel5 = record.channel == 5 && record.skuDays >= 365
                val isChannel7 = record.channel == 7
                if (!isYearlyChannel5 && !isChannel7) {
                    PayDialog(this@SubRecordActivity)
                        .setMessage(getString(R.string.pay_sdk_refund_prompt))
                        .setPositiveButton(getString(R.string.ok)) {
                            // Loading is shown before the coroutine starts and hidden only after
                            // refund returns.
                            PaySdk.showLoading(this@SubRecordActivity)
                            lifecycleScope.launch {
                                // A null payOrderId is sent as an empty string.
                                val result = PaySdk.refund(record.payOrderId ?: "", record.channel)
                                PaySdk.hideLoading(this@SubRecordActivity)
                                // A null result or message counts as failure; the failure text
                                // then has no appended detail.
                                val message = if (result?.message?.isSuccess == true) {
                                    getString(R.string.pay_sdk_refund_success)
                                } else {
                                    getString(R.string.pay_sdk_refund_fail) + (result?.message?.messageInfo ?: "")
                                }
                                val dialog = PayDialog(this@SubRecordActivity)
                                    .setMessage(message)
                                    .setNegativeButton(getString(R.string.ok), null)
                                // Reload the records once the result dialog is closed
                                dialog.setOnDismissListener {
                                    lifecycleScope.launch(block = LoadRecordsAction(this@SubRecordActivity, null))
                                }
                                dialog.show()
                            }
                        }
                        .show()
                } else {
                    // If uiBridge or showRefundContact is null, the click does nothing.
                    PaySdk.payConfig.uiBridge?.showRefundContact?.invoke(this@SubRecordActivity, record)
                }
            }
        }
    }

    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, SubRecordActivity::class.java)
            // Starting an activity from a non-Activity context such as an Application needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Looks up every row view once per holder; requireViewById throws if an id is missing from the
     * item layout.
     */
    inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.requireViewById(R.id.sub_title)
        val startTimeView: TextView
        val endTimeView: TextView
        val nameView: TextView
        val payChannelView: TextView
        val payTimeView: TextView
        val orderView: TextView
        val refundView: TextView
        val refundGroup: Group

        init {
            startTimeView = itemView.requireViewById(R.id.start_time)
            endTimeView = itemView.requireViewById(R.id.end_time)
            nameView = itemView.requireViewById(R.id.name)
            payChannelView = itemView.requireViewById(R.id.pay_channel)
            payTimeView = itemView.requireViewById(R.id.pay_time)
            orderView = itemView.requireViewById(R.id.order)
            refundView = itemView.requireViewById(R.id.refund)
            refundGroup = itemView.requireViewById(R.id.refund_group)
        }
    }
}
