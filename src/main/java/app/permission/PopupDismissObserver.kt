/*
 * A lifecycle observer asks the interceptor to dismiss the popup of the activity it was built with
 * once the observed owner is destroyed.
 */
package app.permission

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Takes the permission popup down with its activity. */
class PopupDismissObserver(private val interceptor: PopupPermissionInterceptor, private val activity: Activity) : DefaultLifecycleObserver {
    /**
     * The owner passed in is ignored; the activity given at construction is used.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        interceptor.dismissPopup(activity)
    }
}
