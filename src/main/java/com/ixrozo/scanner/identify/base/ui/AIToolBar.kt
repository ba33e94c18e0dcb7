/*
 * Card toolbar view that inflates its layout into itself and offers setters for the title, a back
 * button, two right buttons and a status-bar spacer. Construction reads an optional background
 * color attribute, removes elevation and wires the back button. The binding is lazy but first
 * touched in init, so the setters always find it inflated.
 */
package com.ixrozo.scanner.identify.base.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import app.binding2.AIToolBarBinding
import com.ixrozo.scanner.R

class AIToolBar(private val context: Context,attrs: AttributeSet
) : androidx.cardview.widget.CardView(context, attrs, 0) {
    /**
     * The two-argument binding inflate attaches the layout's views directly under this card as
     * their parent.
     */
    private val viewBindingLazy : Lazy<AIToolBarBinding> = lazy {
        AIToolBarBinding.inflate(LayoutInflater.from(context), this)
    }
    private val viewBinding get() = viewBindingLazy.value
    /**
     * Stays -1, which as an ARGB int is opaque white, unless the first AIToolBar styleable
     * attribute supplies a color.
     */
    private var backgroundColor:Int = -1
    var backClickListener :((View) -> Unit) ? = null
    init {
        cardElevation = 0f
        if (attrs!= null){
            val arr = context.obtainStyledAttributes(attrs, R.styleable.AIToolBar, 0, 0)
            backgroundColor = arr.getColor(0, -1)
            arr.recycle()
        }
        setCardBackgroundColor(backgroundColor)
        // The listener is read at click time, so one set after construction still applies; without
        // one, the context must be an Activity for the fallback finish.
        viewBinding.ivBackBtn.setOnClickListener { v ->
            if (backClickListener != null){
                backClickListener!!(v)
            }else{
                (context as Activity).finish()
            }
        }
    }

    fun adjustStatusBarHeight(){
        val layoutParams = viewBinding.vStatusBarLine.layoutParams
        // Looks up the platform status_bar_height dimen and writes its pixel size into the
        // spacer's existing layout params.
        val statusBarHeightId:Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        layoutParams.height = context.resources.getDimensionPixelSize(statusBarHeightId)
    }

    fun setBackBtnImage(icon:Int){
        viewBinding.ivBackBtn.setImageResource(icon)
    }

    fun setBackBtnVisible(state: Boolean){
        viewBinding.ivBackBtn.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun setBackListener(backClickListener :((View) -> Unit)?){
        this.backClickListener = backClickListener
    }

    fun setRightButtonEnabled(state: Boolean){
        viewBinding.ibRightBtn.isEnabled = state
    }

    fun setRightButtonImage(icon:Int){
        viewBinding.ibRightBtn.setImageResource(icon)
    }

    /**
     * One listener serves both right buttons, so the handler must tell them apart by view; the
     * visibility and enabled setters change only ibRightBtn.
     */
    fun setRightButtonListener(clickListener: View.OnClickListener?){
        viewBinding.ibRightBtn.setOnClickListener(clickListener)
        viewBinding.ibRightBtn2.setOnClickListener(clickListener)
    }

    fun setRightButtonVisible(state: Boolean){
        viewBinding.ibRightBtn.visibility = if (state) View.VISIBLE else View.GONE
    }

    fun setStatusBarColor(color:Int){
        viewBinding.vStatusBarLine.setBackgroundColor(color)
    }

    fun setTitle(@StringRes title: Int){
        viewBinding.tvTitle.setText(title)
    }

    fun setTitle(title:String?){
        // A null title clears the text rather than showing "null".
        viewBinding.tvTitle.text = title?:""
    }

    fun setTitleColor(color:Int){
        viewBinding.tvTitle.setTextColor(color)
    }

    fun setTitleTypeFace(typeFace: Typeface){
        viewBinding.tvTitle.typeface = typeFace
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
