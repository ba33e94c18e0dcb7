/*
 * Dispatches a two-argument callback to one of four screens chosen by actionType, casting context
 * and both arguments to the types that branch expects. Type 0 applies subscription info to an
 * auto-renewal fragment, and type 2 may show a pay dialog on the camera preview. Type 3 starts the
 * ranging tick handler in a picture ranging fragment, and every other type toggles a media item in
 * the picker. A wrong context or argument type fails with a ClassCastException when its branch
 * runs.
 */
package app.subscribe.ui

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.dialog.PayDialog
import app.log.Logger
import app.ocr.support.GuideDialogBean
import app.picker.PickerInfo
import app.ranging.RangingTickHandler
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment
import com.ixrozo.scanner.identify.picker.MediaPickerActivity
import com.tools.pay.entity.SubscribeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.functions.Function2

class ViewActionLambda(
    val actionType: Int, val context: Any?
) : Function2<Any?, Any?, Unit> {

    override fun invoke(param1: Any?, param2: Any?) {
        when (actionType) {
            0 -> {
                // A null SubscribeInfo leaves the fragment untouched.
                val s = param1 as SubscribeInfo?
                s?.run {
                    val mmyFrag = (context as AutoRenewalFrag)
                    mmyFrag.mBinding?.contentLayout?.alpha = 1F
                    mmyFrag.mBinding?.contentLayout?.alpha = 1F
                    // The content is made fully opaque and the dialog hidden before the data is
                    // parsed.
                    mmyFrag.hideDialog()
                    mmyFrag.parseData(this)
                }
            }

            2 -> {
                // Non-null cast: a null first argument throws here.
                val isNeedShow = param1 as Boolean
                val bean = param2 as GuideDialogBean?

                Logger.d("CameraPreview_FV", "isNeedShow = $isNeedShow")
                Logger.d("CameraPreview_FV", "bean = $bean")
                // The dialog needs both the flag and a bean, and is skipped when the root view has
                // no context.
                if (isNeedShow && bean != null) {
                    (context as CameraPreviewFragmentView).rootView().context?.let { cont ->
                        PayDialog(cont, bean).show()
                    }
                }
            }

            3 -> {
                val file = param1 as File
                val uri = param2 as Uri
                (context as PictureRangingFragment).run {
                    // Runs on the main dispatcher in the fragment's lifecycle scope, so it is
                    // cancelled with that lifecycle; the coroutine scope is passed to the
                    // handler's invoke.
                    lifecycleScope.launch(Dispatchers.Main) {
                        RangingTickHandler(this@run)(this)
                    }
                }
            }

            else -> {
                val inputData = param2 as PickerInfo
                inputData.let {
                    val mPa = (context as MediaPickerActivity)
                    // Tapping a selected item removes it and clears lastPicked; tapping any other
                    // item adds it and makes it lastPicked.
                    if (mPa.selected().contains(inputData)) {
                        mPa.lastPicked = null
                        mPa.selected().remove(inputData)
                    } else {
                        mPa.lastPicked = inputData
                        mPa.selected().add(inputData)
                        val pickerParam = mPa.pickerParam
                        // A null pickerParam is treated as single select without crop, since no crop page is set.
                        if (pickerParam == null || pickerParam.singleSelect) {
                            // Single select with cropping opens the crop page for the item's uri
                            // under request code 274; cropResultReturn defaults to true.
                            if (pickerParam != null && pickerParam.needCrop) {
                                //开启裁剪页面
                                with(
                                    Intent(
                                        mPa, mPa.pickerParam?.cropPageCls
                                    )
                                ) {
                                    putExtra("extra_source_file", it.uri)
                                    putExtra("extra_result_return", mPa.pickerParam?.cropResultReturn ?: true)
                                    mPa.startActivityForResult(this, 274)
                                }
                            } else {
                                // Without cropping, onResult gets the selection, the last pick and
                                // true; a missing callback or any result but true finishes the
                                // activity. In multi select the picker stays open after each add.
                                val postCall = MediaPickerActivity.onResult?.let { callback ->
                                    callback.invoke(
                                        mPa.selected(), mPa.lastPicked, true
                                    ) as Boolean
                                }
                                if (postCall != true) {
                                    mPa.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
