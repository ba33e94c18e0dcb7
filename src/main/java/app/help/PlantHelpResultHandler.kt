/*
 * Reacts to each status pair posted for the help list. On success it hides the error view and,
 * when the result list is not null, swaps that list into the adapter and redraws. A failure or
 * exception is ignored if rows are already shown. Otherwise the error stub is inflated once, kept
 * in fragment.contentView, and shown with a message and a click listener.
 */
package app.help

import android.view.View
import android.widget.TextView

import app.status.ResultStatus

import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment

class PlantHelpResultHandler(private val fragment: PlantHelpFragment) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        val pair = it as Pair<*, *>
        when {
            pair.first == ResultStatus.SUC -> {
                fragment.contentView?.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                (pair.second as List<PlantHelpResponse.Article>?)?.let { articles ->
                    fragment.adapter.apply {
                        plantHelps = articles
                    }.notifyDataSetChanged()
                }
            }
            // For example, FAIL with three rows already loaded keeps those rows and shows no
            // error.
            fragment.adapter.plantHelps.size > 0 -> {}
            else -> {
                if (fragment.contentView == null) {
                    fragment.contentView = fragment.viewBinding.stub.inflate()
                }
                fragment.contentView?.apply {
                    visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_desc)?.run { setText(R.string.app_400) }
                    setOnClickListener(
                        androidx.navigation.CloseOrReloadClickListener(19, fragment)
                    )
                }
            }
        }
        return Unit
    }
}
