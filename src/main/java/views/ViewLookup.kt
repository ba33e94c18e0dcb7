package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    /** The child of root with id, or null. */
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
