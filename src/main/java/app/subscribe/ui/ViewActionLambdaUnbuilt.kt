// Kept out of the build (build/excluded.txt): kind 1 of app.subscribe.ui.ViewActionLambda, moved here
// as it stood. Nothing builds a kind 1 lambda, and it opens the message centre's pages
// (MessageListActivity, MessageDetailActivity) that no part has.
package app.subscribe.ui

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import com.ixrozo.pay.push.MessageDetailActivity
import com.ixrozo.pay.push.MessageListActivity
import com.tools.pay.entity.PushMessage

private fun invoke(actionType: Int, context: Any?, param1: Any?, param2: Any?) {
        when (actionType) {
            // param1 must be a non-null Int position and param2 a PushMessage. Both casts sit
            // outside the try, so a wrong type throws.
            1 -> {
                (param1 as Int).run {
                    val message = param2 as PushMessage
                    val activity = (context as MessageListActivity)
                    try {
                        // Set before the detail page starts. If startActivity throws, the position
                        // stays set and the error is only logged.
                        activity.selectedPosition = this@run

                        //打开实际的页面
                        with(
                            Intent(
                                activity,
                                MessageDetailActivity::class.java
                            )
                        ) {
                            putExtra("from", 0)
                            putExtra("message", message as Parcelable)
                            activity.startActivity(this)
                        }
                    } catch (e: Exception) {
                        Log.e("Push", "", e)
                    }
                }

            }

        }
}
