/*
 * A platform Dialog whose style, layout and behaviour depend on the integer type fixed at
 * construction. Type 0 inflates dialog_logout_layout, type 1 inflates a card filled from a
 * GuideDialogBean, and any other type inflates a four-text frame. onCreate inflates the layout,
 * checks every required child view and stores a binding in binding or holder. For type 1 and the
 * fallback it then calls bindData to attach data and listeners, so bindData depends on onCreate
 * having run first. dismiss and show also branch on type.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import app.binding.CardGridBinding
import app.binding.FrameTextBinding
import app.dialog2.DialogButtonListener
import app.dialog2.DismissClickListener
import app.ocr.support.GuideDialogBean
import app.util.SdkUtils
import com.ixrozo.pay.R
import util.AppUtils

class PayDialog : android.app.Dialog {

    /**
     * Selects the branch in the constructor's style choice and in onCreate, bindData, dismiss and
     * show. A constructor sets it once and nothing changes it afterwards.
     */
    val type: Int

    /**
     * For type 1, onCreate stores the CardGridBinding here and bindData reads it back.
     * DialogClickListener with kind 1 instead casts this field to a Function0 and invokes it if it
     * is non-null. For type 0 it therefore carries the callback run by the second text view's
     * click.
     */
    var binding: Any? = null

    /**
     * Holds the GuideDialogBean for type 1, set by the second constructor, and the
     * FrameTextBinding for every other type, set in onCreate. Each reader casts it to whatever its
     * own branch expects.
     */
    var holder: Any? = null

    companion object {
        /**
         * Equals the type value that selects the dialog_logout_layout branch.
         */
        const val NO_TYPE: Int = 0
    }

    /**
     * Type 2 gets theme 2131952217, the same theme the GuideDialogBean constructor uses, and every
     * other type gets R.style.PayCustomDialog.
     */
    constructor(context: Context, type: Int) : super(
        context,
        if (type != 2) {
            R.style.PayCustomDialog
        } else {
            2131952217
        }
    ) {
        this.type = type
    }

    /**
     * Always yields a type-1 dialog with its GuideDialogBean already in holder. bindData casts
     * holder to that bean without a null check when it fills the card.
     */
    constructor(context: Context, guideDialogBean: GuideDialogBean) : super(
        context, 2131952217
    ) {
        type = 1
        holder = guideDialogBean
    }

    /**
     * Works only on views that onCreate has already stored, so it must run after onCreate.
     * onCreate calls it at the end of the type-1 and fallback branches but not for type 0. In the
     * fallback branch it puts DialogButtonListener kind 0 on fourthText and kind 1 on firstText.
     */
    fun bindData() {
        when (type) {
            // Fills the guide card from the bean: title and description strings come from
            // titleResId and descResId, and the Lottie animation comes from lottieFileName. It
            // also attaches DismissClickListener kind 0 to the image view and kind 1 to the text
            // view.
            1 -> {
                val binding = this.binding as CardGridBinding?
                (binding?.fourthView as android.widget.TextView?)?.text =
                    com.bumptech.glide.c_2.getString((holder as GuideDialogBean).titleResId)
                (binding?.thirdView as android.widget.TextView?)?.text =
                    com.bumptech.glide.c_2.getString((holder as GuideDialogBean).descResId)
                (binding?.secondView as com.airbnb.lottie.LottieAnimationView?)?.setAnimation(
                    (holder as GuideDialogBean).lottieFileName
                )
                (binding?.firstView as android.widget.ImageView?)?.setOnClickListener(
                    DismissClickListener(this, 0)
                )
                binding?.textView?.setOnClickListener(
                    DismissClickListener(this, 1)
                )
            }

            else -> {
                (holder as FrameTextBinding?)?.fourthText?.setOnClickListener(
                    DialogButtonListener(
                        this,
                        0
                    )
                )
                (holder as FrameTextBinding?)?.firstText?.setOnClickListener(
                    DialogButtonListener(
                        this,
                        1
                    )
                )
            }
        }
    }

    /**
     * Type 1 shows toast string 2131886743 on every call to dismiss before the window closes,
     * including calls made through cancel. Other types close silently.
     */
    override fun dismiss() {
        when (type) {
            1 -> {
                AppUtils.showToastResId(2131886743)
                super.dismiss()
            }

            else -> {
                super.dismiss()
            }
        }
    }

    /**
     * Each branch calls super.onCreate, inflates its layout with no parent and then looks up
     * required children one at a time. resourceId always holds the id currently being looked up.
     * When a lookup returns null, the exception therefore names exactly that view and the dialog
     * never shows a partial layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (type) {
            0 -> {
                super.onCreate(savedInstanceState)
                val view1: android.view.View =
                    layoutInflater.inflate(R.layout.dialog_logout_layout, null as android.view.ViewGroup?, false)
                var resourceId = R.id.tv_cancel
                val firstText =
                    androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                        view1,
                        R.id.tv_cancel
                    )
                if (firstText != null) {
                    resourceId = R.id.tv_confirm
                    val secondText =
                        androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                            view1,
                            R.id.tv_confirm
                        )
                    if (secondText != null) {
                        resourceId = R.id.tv_logout_info
                        val thirdText =
                            androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                                view1,
                                R.id.tv_logout_info
                            )
                        if (thirdText != null) {
                            resourceId = R.id.tv_perm_title
                            val fourthText =
                                androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                                    view1,
                                    R.id.tv_perm_title
                                )
                            if (fourthText != null) {
                                // Built only after all four views are found, and the cast throws
                                // ClassCastException if the layout root is not a FrameLayout.
                                val binding0: FrameTextBinding =
                                    FrameTextBinding(
                                        view1 as android.widget.FrameLayout,
                                        firstText,
                                        secondText,
                                        thirdText,
                                        fourthText,
                                        0
                                    )
                                // The binding goes into holder, which leaves binding free for the
                                // Function0 that DialogClickListener kind 1 invokes.
                                this.holder = binding0
                                this.setContentView(view1)
                                // Outside touches and back presses are ignored, so the dialog
                                // closes only through the click handlers below or a direct dismiss
                                // call.
                                this.setCanceledOnTouchOutside(false)
                                this.setCancelable(false)
                                (this.holder as FrameTextBinding?)?.firstText?.setOnClickListener(
                                    DialogClickListener(
                                        this,
                                        0
                                    )
                                )
                                (this.holder as FrameTextBinding?)?.secondText?.setOnClickListener(
                                    DialogClickListener(
                                        this,
                                        1
                                    )
                                )
                                // Type 0 skips bindData because its listeners are already set.
                                // DialogClickListener kind 0 only dismisses, while kind 1 runs the
                                // callback in binding first.
                                return
                            }
                        }
                    }
                }
                // Example: if tv_cancel and tv_confirm are found but tv_logout_info is not,
                // resourceId is still tv_logout_info. The message then reads "Missing required
                // view with ID: " followed by that id's full resource name.
                val resourceName = "Missing required view with ID: ".plus(view1.resources.getResourceName(resourceId))
                throw NullPointerException(resourceName)
            }

            // Runs the same lookup chain for the guide card over five views, ids 2131231179
            // through 2131231183 in order. Each id is copied into resourceId before its lookup.
            1 -> {
                super.onCreate(savedInstanceState)
                val view1: android.view.View =
                    layoutInflater.inflate(2131427461, null)
                var resourceId = 2131231179
                val firstView =
                    androidx.viewbinding.ViewBindings.findChildViewById<android.widget.ImageView>(
                        view1,
                        2131231179
                    )
                if (firstView != null) {
                    resourceId = 2131231180
                    val secondView =
                        androidx.viewbinding.ViewBindings.findChildViewById<com.airbnb.lottie.LottieAnimationView>(
                            view1,
                            2131231180
                        )
                    if (secondView != null) {
                        resourceId = 2131231181
                        val thirdView =
                            androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(
                                view1,
                                2131231181
                            )
                        if (thirdView != null) {
                            resourceId = 2131231182
                            val footerView =
                                androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(
                                    view1,
                                    2131231182
                                )
                            if (footerView != null) {
                                resourceId = 2131231183
                                val titleText =
                                    androidx.viewbinding.ViewBindings.findChildViewById<android.widget.TextView>(
                                        view1,
                                        2131231183
                                    )
                                if (titleText != null) {
                                    // The cast throws if the inflated root is not a CardView.
                                    val binding0: CardGridBinding =
                                        CardGridBinding(
                                            view1 as androidx.cardview.widget.CardView,
                                            firstView,
                                            secondView,
                                            thirdView,
                                            footerView,
                                            titleText,
                                            2
                                        )
                                    this.binding = binding0
                                    this.setContentView(view1)
                                    // -1 and -2 are the LayoutParams values MATCH_PARENT and
                                    // WRAP_CONTENT, so the card spans the window width and is as
                                    // tall as its content.
                                    val params = this.window?.attributes
                                    params?.width = -1
                                    this.window?.attributes
                                        ?.height = -2
                                    // The horizontal padding, 30 converted by SdkUtils.dpToPx on
                                    // each side, keeps the full-width card off the screen edges.
                                    this.window?.decorView
                                        ?.setPadding(
                                            SdkUtils.dpToPx(30),
                                            0,
                                            SdkUtils.dpToPx(30),
                                            0
                                        )
                                    // binding is set by now, so bindData can fill the card, and it
                                    // also needs holder to be a GuideDialogBean.
                                    this.bindData()
                                    return
                                }
                            }
                        }
                    }
                }
                val resourceName = "Missing required view with ID: ".plus(
                    view1.resources.getResourceName(resourceId)
                )
                throw NullPointerException(resourceName)
            }

            else -> {
                // Fallback for every type other than 0 and 1, including 2. It runs the same
                // four-view chain on layout 2131427457, stores the result in holder and then lets
                // bindData attach DialogButtonListener handlers.
                super.onCreate(savedInstanceState)
                val view1: android.view.View =
                    layoutInflater.inflate(2131427457, null)
                var resourceId = 2131231942
                val firstText =
                    androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                        view1,
                        2131231942
                    )
                if (firstText != null) {
                    resourceId = 2131231960
                    val secondText =
                        androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                            view1,
                            2131231960
                        )
                    if (secondText != null) {
                        resourceId = 2131231961
                        val thirdText =
                            androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                                view1,
                                2131231961
                            )
                        if (thirdText != null) {
                            resourceId = 2131231977
                            val fourthText =
                                androidx.viewbinding.ViewBindings.findChildViewById<androidx.appcompat.widget.AppCompatTextView>(
                                    view1,
                                    2131231977
                                )
                            if (fourthText != null) {
                                val binding0: FrameTextBinding =
                                    FrameTextBinding(
                                        view1 as android.widget.FrameLayout,
                                        firstText,
                                        secondText,
                                        thirdText,
                                        fourthText,
                                        1
                                    )
                                this.holder = binding0
                                this.setContentView(view1)
                                // Like type 0, this dialog ignores outside touches and back
                                // presses.
                                this.setCanceledOnTouchOutside(false)
                                this.setCancelable(false)
                                this.bindData()
                                return
                            }
                        }
                    }
                }
                val resourceName = "Missing required view with ID: ".plus(
                    view1.resources.getResourceName(resourceId)
                )
                throw NullPointerException(resourceName)
            }
        }
    }

    /**
     * Types 0 and 2 do nothing if the owning Activity is finishing or destroyed, and they swallow
     * BadTokenException, which the window manager throws for a stale window token. Type 1 and any
     * type above 2 call super.show unguarded, so that exception propagates.
     */
    override fun show() {
        when (type) {
            0, 2 -> {
                val context = this.context
                // Only an Activity context is checked, and any other context goes straight to
                // show.
                if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                    return
                }
                try {
                    super.show()
                } catch (ignored: WindowManager.BadTokenException) {
                }
                return
            }
            else -> {
                super.show()
            }
        }
    }

}
