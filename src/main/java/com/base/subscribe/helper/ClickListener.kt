package com.base.subscribe.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mediapicker.MediaAdapter
import app.help.PlantHelpAdapter
import com.ixrozo.scanner.StartupActivity
import config.IdentifyConfig
import pay.ui.dialog.PayDialog
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import kotlin.jvm.internal.Ref

/**
 * A click by mode. 1: the privacy consent's "agree" on the start screen stores the consent
 * (k_i_p_c), closes the dialog and goes on with the start. 2: a plant-help row hands its article to the adapter's
 * listener. 3: a picture in the media picker goes to the adapter's item action with its position.
 */
class ClickListener(private val mode: Int, private val adapter: Any, private val ref: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            1 -> {
                val activity = adapter as StartupActivity
                IdentifyConfig.getPrefs(activity)?.putBoolean2("k_i_p_c", true)
                (ref as PayDialog).dismiss()
                activity.prepareLaunch()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val article = (ref as Ref.ObjectRef<PlantHelpResponse.Article>).element
                (adapter as PlantHelpAdapter).onClickListener(article)
            }
            3 -> {
                val position = (adapter as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return
                (ref as MediaAdapter).run { onItemClick(position, items[position]) }
            }
        }
    }
}
