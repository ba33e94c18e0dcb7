/*
 * Bottom sheet that shows a document's thumbnail and size and starts a share when the PDF button
 * is tapped. The tap shows a spinning progress circle and passes this dialog to onShare. The
 * caller can then report counts through updateProgress and close the sheet with dismiss, which
 * also stops the spin.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import app.binding2.ShareDialogBinding
import com.ixrozo.scanner.R
import app.subscribe.ui.MixedActionLambda
import com.bumptech.glide.Glide

class ShareDialog(context: FragmentActivity, val bean: DocumentShareBean, val onShare: MixedActionLambda) : Dialog(context, R.style.CustomDialog) {

    var binding: ShareDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        window?.setGravity(Gravity.BOTTOM)
        // Touching outside the sheet does not close it.
        setCanceledOnTouchOutside(false)
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes?.windowAnimations = R.style.DialogBottomAnim
        binding?.share?.text = context.getString(R.string.string_document_share_size, bean.size.toString())
        binding?.shareClose?.clickWithTrigger {
            dismiss()
        }
        binding?.shareThumb?.let {
            Glide.with(it.context).load(bean.imgPath).into(it)
        }
        binding?.sharePdf?.clickWithTrigger {
            binding?.sharePdfCircle?.visibility = View.VISIBLE
            binding?.progressCircle?.startAnimation(spinAnimation)
            onShare.invoke(this@ShareDialog)
        }
    }

    /**
     * Loaded on the first share tap; the linear interpolator keeps the spin at a constant speed.
     */
    private val spinAnimation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.uploading_anim).apply {
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Shows the two numbers as given, for example 3 and 10 give 3/10; no range check is made.
     */
    fun updateProgress(old: Int, total: Int) {
        binding?.progressNum?.visibility = View.VISIBLE
        binding?.progressNum?.text = "$old/$total"
    }

    /**
     * Clears the spin before closing so the animation does not keep running on the hidden view.
     */
    override fun dismiss() {
        binding?.progressCircle?.clearAnimation()
        super.dismiss()
    }
}
