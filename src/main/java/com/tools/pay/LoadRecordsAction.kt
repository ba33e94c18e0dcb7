/*
 * Runs as a suspend lambda: it fetches the purchase records, refills the activity's list in place,
 * then sets up the list adapter on the first load or refreshes it on later ones, and shows the
 * empty notice when no records come back.
 */
package com.tools.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.CoroutineScope

/** SubRecordActivity's loading: the account's purchase records into the list, or the empty notice. */
class LoadRecordsAction(private val activity: SubRecordActivity, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = PaySdk.querySubscribeRecords()
        // The same list object is refilled rather than replaced, so the notifyDataSetChanged below
        // acts on the new contents.
        activity.records.clear()
        activity.records.addAll(list)
        val recycler = activity.requireViewById<RecyclerView>(R.id.recycler_view)
        if (recycler.adapter == null) recycler.adapter = activity.RecordAdapter() else recycler.adapter?.notifyDataSetChanged()
        activity.requireViewById<View>(R.id.empty_view).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }
}
