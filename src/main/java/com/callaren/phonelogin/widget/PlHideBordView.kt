/*
 * Hides the soft keyboard when a touch starts outside every EditText that is a direct child of the
 * llInputArea view, but only while this view sits in an Activity context. The input area is looked
 * up once after inflation. Each dispatched touch is checked against the on-screen bounds of those
 * EditTexts, and the event always continues to normal dispatch whether or not the keyboard is
 * hidden.
 */
package com.callaren.phonelogin.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import app.util.SdkUtils
import com.callaren.phonelogin.R
import app.device2.LoginLogUtil
import kotlin.jvm.JvmOverloads

/**
 *  将包含输入框的 "输入区域"(llInputArea) 放进此布局,
 *  点击输入框以外的位置时隐藏键盘
 * */
class PlHideBordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    // 获取到的child
    private var inputArea: ViewGroup? = null
    private val tag = "PlHideBordView"

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 尝试查找已声明的ViewGroup
        this.inputArea = findViewById<ViewGroup?>(R.id.llInputArea)
    }

    // 处理点击事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A context that only wraps an Activity, such as a ContextThemeWrapper, fails this test,
        // so no keyboard handling happens.
        val isAct = context is Activity
        LoginLogUtil.logInfo(tag, "context is activity?:$isAct")
        // 检查输入区域是否存在
        LoginLogUtil.logInfo(tag, "mChild : $inputArea")
        // 检查是否是Activity的上下文
        if (!isAct) {
            return super.dispatchTouchEvent(ev)
        }

        inputArea?.run {
            // Only ACTION_DOWN is checked; a null event also returns here.
            if (ev?.action != MotionEvent.ACTION_DOWN) {
                return@run
            }

            // 需要检查的输入框区域
            // "仅在点击区域不包含输入框"时 键盘才会隐藏
            var isHideBoard = true
            // Only direct children of the input area are checked, so an EditText nested inside
            // another layout is never matched.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                //排除非EditText
                if (child !is EditText) {
                    continue
                }

                // 获取输入框的位置
                val location = intArrayOf(0, 0)
                child.getLocationOnScreen(location)

                val left = location[0]
                val top = location[1]
                // Inside run the receiver is inputArea, so the label is needed to reach the log
                // tag string rather than that view's own View tag.
                LoginLogUtil.logDebug(this@PlHideBordView.tag, "location:$location")
                val bottom = top.plus(child.height)
                val right = left.plus(child.width)

                //排除本次点击事件的区域是否属于输入框
                //ev.x为坐标参数,ev.y为y坐标参数
                if (ev.rawX <= left || ev.rawX >= right || ev.rawY <= top || ev.rawY >= bottom) {
                    continue
                }
                isHideBoard = false
            }

            LoginLogUtil.logInfo(this@PlHideBordView.tag, "isHideBoard:$isHideBoard")
            //如果不在输入框 则隐藏键盘 否则不需要处理
            if (isHideBoard) {
                val ctx = this@PlHideBordView.context as Activity
                // Hiding also needs a positive keyboard height and a focused view, whose window
                // token is passed to the input method manager.
                if (SdkUtils.getKeyboardHeight(ctx.window) > 0) {
                    val imm =
                        ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    val currentFocus = ctx.currentFocus
                    if (imm != null && currentFocus != null) {
                        imm.hideSoftInputFromWindow(
                            currentFocus.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )

                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
