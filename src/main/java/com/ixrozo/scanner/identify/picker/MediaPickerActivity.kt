/*
 * Builds the picker screen: a three-column picture grid and a folder popup anchored under the
 * folder name. MediaPickerViewModel owns the folder and picture lists, and two PickerDataObserver
 * instances turn their changes into screen updates. The loading dialog, media adapter, folder
 * adapter and popup come from lazy holders, so each is built on first use. Action 6 runs once the
 * picture permission is held, whether it already was or was just granted; a refusal shows the
 * permission notice instead.
 */
package com.ixrozo.scanner.identify.picker

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mediapicker.ActivityActionLambda
import app.mediapicker.FolderFilterAdapter
import app.mediapicker.FolderItemClickListener
import app.mediapicker.MediaAdapter
import app.mediapicker.ObjectFactory
import app.mediapicker.PickerDataObserver
import app.mediapicker.PickerParam
import app.picker.PickerInfo
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.picker.vm.MediaPickerViewModel

/**
 * Shows the device's pictures by folder; a tap picks one. With one picture and no crop page the
 * choice goes to [onResult] (selected list, picked item, true) and the picker closes unless it
 * returns true.
 */
class MediaPickerActivity : AppCompatActivity() {
    lateinit var viewBinding: MediaPickerBinding
    var pickerParam: PickerParam? = null
    var lastPicked: PickerInfo? = null
    /**
     * Exposed through selected() as the same list object, so code outside the activity reads and
     * changes this list, not a copy.
     */
    private val selectedItems = ArrayList<PickerInfo>()
    /**
     * viewModels() keeps one MediaPickerViewModel across configuration changes, so its folder and
     * picture lists survive a rotation.
     */
    private val controller: MediaPickerViewModel by viewModels()
    internal val loadingDialog = lazy(ActivityActionLambda(this, 1))
    internal val mediaAdapter = lazy(ActivityActionLambda(this, 2))
    private val folders = lazy(ObjectFactory.FOLDER_ADAPTER)
    private val popup = lazy(ActivityActionLambda(this, 0))
    /**
     * Android 13 (API 33) reads images under READ_MEDIA_IMAGES; older versions need
     * READ_EXTERNAL_STORAGE.
     */
    private val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) ActivityActionLambda(this, 6).invoke() else viewBinding.permissionView.visibility = View.VISIBLE
    }

    fun selected() = selectedItems
    fun pickerController() = controller
    /**
     * Both casts assume the lazy factories build a FolderFilterAdapter and a ListPopupWindow; any
     * other type throws ClassCastException on first use.
     */
    internal fun folderAdapter() = folders.value as FolderFilterAdapter
    internal fun folderPopup() = popup.value as ListPopupWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MediaPickerBinding(layoutInflater.inflate(R.layout.ai_media_picker_activity, null))
        setContentView(viewBinding.root)
        @Suppress("DEPRECATION")
        pickerParam = intent.getParcelableExtra("extra_picker_param")
        viewBinding.list.layoutManager = GridLayoutManager(this, 3)
        viewBinding.list.adapter = mediaAdapter.value as MediaAdapter
        viewBinding.back.setOnClickListener { finish() }
        viewBinding.folderNameView.setOnClickListener {
            // The popup is built once and is then reconfigured and shown again on each tap of the
            // folder name.
            folderPopup().apply {
                setAdapter(folderAdapter())
                anchorView = viewBinding.popLocation
                setOnItemClickListener(FolderItemClickListener(this@MediaPickerActivity))
                show()
            }
        }
        viewBinding.permissionView.setOnClickListener { ActivityActionLambda(this, 5).invoke() }
        // Both observers are tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop when it is destroyed.
        controller.folders.observe(this, PickerDataObserver(this, 0))
        controller.media.observe(this, PickerDataObserver(this, 1))
        // The static hook runs on every onCreate, including the one after a rotation.
        onShow?.invoke()
        // 0 is PackageManager.PERMISSION_GRANTED; any other result opens the system prompt.
        if (ContextCompat.checkSelfPermission(this, permission) == 0) ActivityActionLambda(this, 6).invoke()
        else permissionLauncher.launch(permission)
    }

    /**
     * Each lookup ends in !!, so a layout missing any of these ids throws NullPointerException
     * when the binding is built.
     */
    class MediaPickerBinding(val root: View) {
        val back: View = root.findViewById<View>(R.id.iv_back)!!
        val folderNameView: TextView = root.findViewById<TextView>(R.id.folderNameView)!!
        val popLocation: View = root.findViewById<View>(R.id.folderPopLocation)!!
        val list: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)!!
        val emptyView: View = root.findViewById<View>(R.id.ai_empty_txt)!!
        val permissionView: View = root.findViewById<View>(R.id.no_permission_tips)!!
        val loadingView: View = root.findViewById<View>(R.id.loading_pre)!!
    }

    companion object {
        /**
         * Static fields for Java callers; they keep whatever was set until someone replaces them.
         */
        @JvmField
        var onResult: ((Any?, Any?, Any?) -> Any?)? = null

        @JvmField
        var onShow: (() -> Any?)? = null
    }
}
