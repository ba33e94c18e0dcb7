/*
 * Binds the member notice page and looks up its status_view and back views at construction; if
 * either id is missing, requireViewById throws.
 */
package common

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.base.subscribe.R

/** The member notice page (sub_activity_member_notice). */
class HeightPickerDialog(private val rootView: View) : ViewBinding {
    val statusView: View = rootView.requireViewById(R.id.status_view)
    val back: View = rootView.requireViewById(R.id.back)

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = HeightPickerDialog(inflater.inflate(R.layout.sub_activity_member_notice, null, false))
    }
}
