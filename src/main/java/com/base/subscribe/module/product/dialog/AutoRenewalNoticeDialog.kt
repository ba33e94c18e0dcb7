/*
 * A full-width notice dialog with a single confirm button that closes it. In onCreate it inflates
 * its binding and reads colours and drawables from the themeStyle style resource. Values the style
 * lacks fall back to defaults, and the result is applied to the title, content, container and
 * button. Back presses and outside taps do not close it.
 */
package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources

import com.base.subscribe.R as ResourceIds

import common.AutoRenewalNoticeBinding
import common.onClick

/**
 * 自动续订通知弹窗
 */
@Keep
class AutoRenewalNoticeDialog(context: Context) : Dialog(context, ResourceIds.style.SubDialogStyle) {
    val viewBinding by lazy {
        AutoRenewalNoticeBinding.inflate(layoutInflater)
    }

    /**
     * This must be set before the dialog is created, because it is read only once, in onCreate
     * through initThemeStyle.
     */
    var themeStyle: Int = ResourceIds.style.AutoRenewalNoticeDialog
    private fun initThemeStyle() {
        // If the theme is null, no attributes are read and the field initializers stay in effect.
        // Otherwise the TypedArray is recycled after the reads.
        context?.theme?.obtainStyledAttributes(themeStyle, ResourceIds.styleable.AutoRenewalNoticeDialog)?.also {
            background = it.getDrawable(ResourceIds.styleable.AutoRenewalNoticeDialog_background) ?: AppCompatResources.getDrawable(
                checkNotNull(context),
                ResourceIds.drawable.bg_white_radius_16,
            )
            titleColor = it.getColor(ResourceIds.styleable.AutoRenewalNoticeDialog_titleColor, Color.BLACK)
            contentColor = it.getColor(ResourceIds.styleable.AutoRenewalNoticeDialog_contentColor, Color.BLACK)
            // The fallbacks here differ from the field initializers. For example, a style without
            // buttonTextColor yields WHITE, not the field's BLACK.
            buttonBackground = it.getDrawable(ResourceIds.styleable.AutoRenewalNoticeDialog_buttonBackground) ?: ColorDrawable(Color.BLUE)
            buttonTextColor = it.getColor(ResourceIds.styleable.AutoRenewalNoticeDialog_buttonTextColor, Color.WHITE)
        }?.recycle()
    }

    private var background: Drawable? = null
    private var titleColor = Color.BLACK

    private var contentColor = Color.BLACK

    private var buttonBackground: Drawable? = null
    private var buttonTextColor = Color.BLACK

    private fun setType() {
        viewBinding.container.background = background
        viewBinding.tvTitle.setTextColor(titleColor)
        viewBinding.tvContent.setTextColor(contentColor)
        viewBinding.confirm.background = buttonBackground
        viewBinding.confirm.setTextColor(buttonTextColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // This must run before setType, or setType would apply only the field defaults, such as a
        // null background.
        initThemeStyle()
        // 这个弹框不能点击空白处关闭
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.attributes = window?.attributes?.also {
            // Only the width is changed, and the other window attributes are kept.
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        setType()
        viewBinding.confirm.onClick { dismiss() }
    }
}
