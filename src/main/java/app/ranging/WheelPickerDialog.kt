/*
 * Dialog that lets the user pick one integer from a lazily supplied list on a WheelView. When
 * attached, it inflates its layout, binds the required children and adds them to the window. It
 * preselects the value saved in preferences, or index 85 when that value is not in the list. Its
 * two buttons are wired to ClickHandler, which saves the chosen value and notifies onSelected.
 */
package app.ranging

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.base.ui.FontTextView
import com.ixrozo.scanner.identify.base.ui.WheelView
import app.binding.CardGridBinding
import app.subscribe.ui.SafeDialog

class WheelPickerDialog(context: Context) : SafeDialog(context, 0) {

    val prefs : Lazy<config.IdentifyConfig> = lazy(ClassifyDefaultsFactory.SERVICE_FACTORY) as Lazy<config.IdentifyConfig>
    val values : Lazy<List<Int>>  = lazy(ClassifyDefaultsFactory.RANGE_FACTORY) as Lazy<List<Int>>
    /**
     * This is the fallback wheel position, used until attach and whenever the stored value is
     * missing from values.
     */
    var selectedIndex : Int = 85
    /**
     * This is assigned in onAttachedToWindow, and ClickHandler reads the wheel through it, so it
     * must be attached before any click is handled.
     */
    lateinit var itemBinding : CardGridBinding
    var onSelected: ((Int) -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dlgView = layoutInflater.inflate(R.layout.ai_layout_height_set_dialog, null, false)

        // Each required child is looked up by ID, and a missing one throws with its resource name
        // from missingViewError.
        val firstView = ViewBindings.findChildViewById<FontTextView>(dlgView, 2131231064)
            ?: throw missingViewError(dlgView, 2131231064)
        val secondView = ViewBindings.findChildViewById<FontTextView>(dlgView, 2131231065)
            ?: throw missingViewError(dlgView, 2131231065)
        val wheelView = ViewBindings.findChildViewById<WheelView>(dlgView, 2131231066)
            ?: throw missingViewError(dlgView, 2131231066)
        val titleView = ViewBindings.findChildViewById<FontTextView>(dlgView, 2131231068)
            ?: throw missingViewError(dlgView, 2131231068)
        val fifthView = ViewBindings.findChildViewById<FontTextView>(dlgView, 2131231073)
            ?: throw missingViewError(dlgView, 2131231073)
        val root = dlgView as ConstraintLayout
        itemBinding = CardGridBinding(root, firstView, secondView, wheelView, titleView, fifthView, 1)

        // The inflated root is added to the window's content view instead of being passed to
        // setContentView.
        findViewById<ViewGroup>(android.R.id.content)!!.addView(root)

        // 165 is used when nothing is stored. For a value absent from the list, indexOf returns
        // -1, which fails the takeIf check and falls back to index 85.
        val currentValue = prefs.value.getPreferences().getInt("k_r_u_h", 165)
        selectedIndex = values.value.indexOf(currentValue).takeIf { it in values.value.indices } ?: 85

        (itemBinding.thirdView as WheelView).apply {
            setItemsVisibleCount(3)
            setDataList(values.value.map { it.toString() })
            setCurrentItem(selectedIndex)
        }

        (itemBinding.firstView as FontTextView).setOnClickListener(ClickHandler(this, 0))
        (itemBinding.textView as FontTextView).setOnClickListener(ClickHandler(this, 1))
    }

    private fun missingViewError(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

}
