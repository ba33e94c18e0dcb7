/*
 * Shows a uCrop panel for one image passed in the arguments, saves the crop as a JPEG in a
 * temporary file and hands the result on. onCreate reads the image path, URI, menu id and source
 * from the arguments, and finishes the host activity when the path or URI is missing. onCreateView
 * then builds the destination file, loads the image into the crop view and wires the back and done
 * buttons. A successful crop continues in cropResultNavCoroutine, while a failed one dismisses the
 * loading dialog and shows a toast.
 */
package com.ixrozo.scanner.identify.main.module.classify

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.binding2.PanelBinding
import app.mediapicker.LoadingDialog
import app.ranging.cropResultNavCoroutine
import com.ixrozo.scanner.R
import com.yalantis.ucrop.callback.BitmapCropCallback
import kotlinx.coroutines.launch
import com.ixrozo.scanner.identify.main.ClassifyActivity
import kotlin.jvm.internal.Ref
import app.ranging.CropFragmentBase
import app.ranging.CropViewPostRunnable
import app.report.ReportManager
import java.io.File

open class CropFragment : CropFragmentBase() {

    /**
     * Reads the "menu" argument, using DEFAULT_INT when the key is absent, and is null when the
     * fragment has no arguments; it is evaluated only on first access.
     */
    private val menuArgument by lazy { arguments?.getInt("menu", DEFAULT_INT) }
    lateinit var binding: PanelBinding
    internal var menuId = 0
    private var imagePath: String? = null
    private var imageUri: Uri? = null
    internal var bitmap: Bitmap? = null
    internal var croppedPath: String? = null
    internal var photoFrom = "photo"
    /**
     * Created on first use, which needs the fragment to be attached to an activity; touches
     * outside the dialog do not dismiss it, so it stays up while a crop runs.
     */
    internal val loadingDialog by lazy { LoadingDialog(requireActivity()).apply { setCanceledOnTouchOutside(false) } }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString("image_path")
            // API 33 and above use the typed getParcelable; older releases fall back to the
            // untyped call.
            imageUri = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("image_uri", Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("image_uri")
            }
            menuId = it.getInt("menu")
            // The default applies when the key is absent, so photoFrom stays "photo" unless the
            // caller sets it.
            photoFrom = it.getString("photo_from", "photo")
        }
        // A null or empty path, or a null or empty URI, finishes the host activity.
        if (TextUtils.isEmpty(imagePath) || imageUri == null || imageUri == Uri.EMPTY) {
            activity?.finish()
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PanelBinding.inflate(inflater)
        // The name uses whole seconds: a clock of 12345678 ms gives "Crop-12345.tmp".
        val fileName = "Crop-" + System.currentTimeMillis() / 1000
        val file: File? = context?.let {
            val directory = it.externalCacheDir ?: it.filesDir
            val cropDir = File(directory, "crop")
            // A regular file named "crop" is deleted first, so that mkdirs can create the
            // directory in its place.
            if (!cropDir.exists() || cropDir.isFile) {
                cropDir.delete()
                cropDir.mkdirs()
            }
            File(cropDir, "$fileName.tmp")
        }
        // croppedPath keeps the destination path so that other code in this package can find the
        // output.
        file?.let { croppedPath = it.absolutePath }
        val destinationUri = Uri.fromFile(file)
        val ucropView = binding.panelView
        // The activity is wrapped in a Ref.ObjectRef and handed to the posted runnable, but only
        // when the host is a ClassifyActivity.
        val activityRef = Ref.ObjectRef<FragmentActivity?>()
        val activity = activity
        activityRef.element = activity
        if (activity is ClassifyActivity) {
            activity.rootView().post(CropViewPostRunnable(ucropView, activityRef, 0))
        }
        if (file != null && imageUri != null) {
            val uri = imageUri!!
            // Loads the source image and sets the output URI that cropAndSaveImage writes to.
            ucropView.cropImageView.setImageUri(uri, destinationUri)
        }
        // Back button: passes the menu id, both report keys and the is_ai_toolkit flag to
        // CropFragmentArgs, then finishes the host activity.
        binding.titleView.setOnClickListener {
            CropFragmentArgs(
                menuId.toString(),
                "sw_crop",
                "sw_crop_back",
                requireArguments().getBoolean("is_ai_toolkit", false),
            ).context()
            activity?.finish()
        }
        // Done: uCrop writes the crop to the destination file, then the result page follows.
        binding.middleView.setOnClickListener {
            // Shown before cropping starts; only the failure branch below dismisses it here.
            loadingDialog.show()
            ucropView.cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, object : BitmapCropCallback {
                override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                    // lifecycleScope cancels this coroutine if the fragment is destroyed before it
                    // finishes.
                    lifecycleScope.launch { cropResultNavCoroutine(this@CropFragment, resultUri) }
                }

                override fun onCropFailure(t: Throwable) {
                    loadingDialog.dismiss()
                    Toast.makeText(requireContext(), getString(R.string.imgcls_loadImgFail, t.message), Toast.LENGTH_SHORT).show()
                }
            })
        }
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this page reports a show event again.
        ReportManager.reportParam("show", "sw_crop", menuId.toString())
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
