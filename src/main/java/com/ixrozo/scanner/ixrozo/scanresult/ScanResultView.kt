/*
 * Drives the scan result screen: it fills the title and content fields, loads the scanned image,
 * wires debounced click actions and saves edits back to the shared current scan. onCreate relies
 * on createViewBinding having run first, because it reads the lateinit binding and the
 * document-list flag set there. When opened from the document list, the title and original values
 * come from CurrentScanHolder.entity; otherwise the title is the current time. saveScanData
 * compares the edited fields with those originals, inserts the entity through Room, posts an event
 * and finishes the activity, and onDestroy clears the shared entity.
 */
package com.ixrozo.scanner.ixrozo.scanresult

import android.Manifest
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.impl.SystemBarPaddingListener
import androidx.lifecycle.LifecycleOwner
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.viewbinding.ViewBinding
import app.base.LayoutChangeListener
import app.binding2.ScanResultBinding
import app.database.AppModule
import app.database.ScanInsertTask
import app.dialog2.ConfirmDialog
import app.permission.PermissionRequester
import app.permission2.PermissionRequest
import app.pool.PoolHolder
import app.scanresult.CurrentScanHolder
import app.scanresult.actions.factory
import app.scanresult.actions.EmptyAction
import app.scanresult.actions.ScanResultClickAction
import app.scanresult.actions.ScanResultTask
import app.scanresult.actions.ToggleCopyAction
import app.util.SdkUtils
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.talmevan.kitcommon.base.ActivityView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScanResultView : ActivityView() {
    /**
     * Assigned only in createViewBinding; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: ScanResultBinding

    val tag = "ScanResultView"


    /**
     * Read from the intent extra "is_form_document_list" and false when absent; it picks the title
     * source in onCreate and the back behaviour in the activity.
     */
    @JvmField
    var fromDocumentList: Boolean = false

    override fun createViewBinding(inflater: LayoutInflater): ViewBinding? {
        mViewBinding = ScanResultBinding.inflate(inflater)
        fromDocumentList = getActivity().intent.getBooleanExtra("is_form_document_list", false)
        return mViewBinding
    }

    /**
     * Each lazy value is computed once, on first read, by a ScanResultTask built with this view
     * and a number.
     */
    private val defaultTitle by lazy(ScanResultTask(this, 4))
    val imageUrl by lazy(ScanResultTask(this, 2))

    var saveEnabled = true

    /**
     * Kept equal to the title field's text by setCurrentTitle.
     */
    @JvmField
    var currentTitle = ""


    /**
     * Set only when opened from the document list and left empty otherwise, so in that case any
     * non-empty edit counts as a change in saveScanData.
     */
    @JvmField
    var originalTopic = ""

    @JvmField
    var originalContent = ""

    /**
     * Built on first access, which is the activity's back press.
     */
    val exitDialog: ConfirmDialog by lazy(ScanResultTask(this, 1) as () -> ConfirmDialog)

    val deferredValue by lazy(ScanResultTask(this, 3))

    @JvmField
    var fileUri: Uri? = null


    /**
     * Besides filling the fields, this registers every click listener and a layout listener on the
     * content view.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (fromDocumentList) {
            val entity = CurrentScanHolder.entity
            if (entity != null) {
                originalTopic = entity.getTopic()
                originalContent = entity.getContent()
                setCurrentTitle(entity.getTopic())
            }
        } else {
            // The title becomes the current time in the pattern yyyy-MM-dd HH:mm:ss, formatted
            // with the China locale.
            val time = System.currentTimeMillis()
            val format = "yyyy-MM-dd HH:mm:ss"
            // Per-thread cache of date formats keyed by pattern
            val formatCache = PoolHolder.sharedPool.get() as MutableMap<String, SimpleDateFormat>
            var dataFormat: SimpleDateFormat? = formatCache[format]
            // On a cache miss the formatter is built and stored under its pattern, so the next
            // lookup on the same cache reuses it.
            if (dataFormat == null) {
                dataFormat = SimpleDateFormat(format, Locale.CHINA)
                formatCache[format] = dataFormat
            }
            setCurrentTitle(dataFormat.format(Date(time)))
        }
        // Each ScanResultClickAction holds this view and a number, and the listener debounces
        // repeated taps.
        d_2.setDebouncedClickListener(mViewBinding.llFileName, ScanResultClickAction(this, 6))
        d_2.setDebouncedClickListener(mViewBinding.ivBack, ScanResultClickAction(this, 7))
        // The content field starts from defaultTitle, not from the entity's content, while
        // originalContent still holds the entity text for the change check.
        mViewBinding.contentInput.setText(defaultTitle as String?)
        d_2.setDebouncedClickListener(mViewBinding.llShowFlag, ScanResultClickAction(this, 5))
        // Glide loads imageUrl and scales it to fit inside imageView.
        Glide
            .with(getActivity())
            .load(imageUrl)
            .fitCenter()
            .into(mViewBinding.imageView)

        d_2.setDebouncedClickListener(mViewBinding.tvSave, ScanResultClickAction(this, 1))
        d_2.setDebouncedClickListener(mViewBinding.llCopy, ScanResultClickAction(this, 2))
        d_2.setDebouncedClickListener(mViewBinding.lltoPdf, ScanResultClickAction(this, 4))
        val window = getActivity().window
        val refreshRunnable = SystemBarPaddingListener(11, this)
        // Watches the content view's layout to follow the soft keyboard
        if (window != null) {
            // The bit tested (0x200) is the same one cleared (512), so the clear runs only when
            // that flag is set.
            if ((window.attributes.flags and 0x200) != 0) {
                window.clearFlags(512)
            }
            // The !! throws if the window has no android.R.id.content frame.
            val contentView: View = window.findViewById<FrameLayout>(android.R.id.content)!!
            // The decor's current invisible height goes in a one-element array, so whoever holds
            // the array can change the value in place.
            val invisibleHeight = intArrayOf(SdkUtils.getDecorInvisibleHeight(window))
            val layoutListener = LayoutChangeListener(window, invisibleHeight, refreshRunnable, 0)
            contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // Storing the listener as a tag keeps it reachable from the content view.
            contentView.setTag(-8, layoutListener)
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this, the next reader of CurrentScanHolder.entity gets null unless a new scan is
        // set.
        CurrentScanHolder.entity = null

    }

    companion object {
        @JvmStatic
        fun requestStoragePermissions(view: ScanResultView, isShare: Boolean) {
            val requests: ArrayList<PermissionRequest> = ArrayList()
            for (permission in listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) {
                requests.add(
                    PermissionRequest(
                        permission,
                        EmptyAction.defaultInstance,
                        ScanResultTask(view, 7)
                    )
                )
            }
            PermissionRequester.requestPermissionsWithoutDenyHandler(
                view.getActivity(),
                requests,
                ToggleCopyAction(view, isShare),
                factory
            )
        }

        @JvmStatic
        suspend fun saveScanData(view: ScanResultView, context: Context) {
            val entity = CurrentScanHolder.entity ?: return
            val newTopic = view.mViewBinding.titleInput.text.toString()
            val input = view.mViewBinding.contentInput.text.toString()

            if (!TextUtils.equals(view.originalTopic, newTopic) ||
                !TextUtils.equals(view.originalContent, input)
            ) {
                //只要有任一个发生变动
                entity.cleanPdfPath()
            }

            entity.setContent(input)
            // A blank title field is saved as the generated timestamp topic from resolveTopic.
            entity.setTopic(view.resolveTopic())
            entity.setTime(System.currentTimeMillis())
            val dataSource = AppModule.getDataSource()
            // Room runs the insert task inside a transaction, and this call suspends until it
            // completes.
            CoroutinesRoom.execute(dataSource.database as RoomDatabase, true, ScanInsertTask(dataSource, entity, 1))
            EventBus.getDefault().post(EventMessage(4, entity))
            // finish is switched to the main thread because this suspend function may be running
            // on another dispatcher.
            withContext(Dispatchers.Main) {
                view.getActivity().finish()
            }
        }
    }

    fun resolveTopic(): String {
        // Only an empty title triggers the fallback; whitespace-only text is kept as typed.
        return if (mViewBinding.titleInput.text.isEmpty()) {
            val time = System.currentTimeMillis()
            val format = "yyyy-MM-dd HH:mm:ss"
            val formatCache = PoolHolder.sharedPool.get() as MutableMap<String, SimpleDateFormat>
            var dataFormat: SimpleDateFormat? = formatCache[format]
            if (dataFormat == null) {
                dataFormat = SimpleDateFormat(format, Locale.CHINA)
                formatCache[format] = dataFormat
            }
            val timeFormat = dataFormat.format(Date(time))
            // Formats a string resource with the timestamp, using the same cached formatter as
            // onCreate.
            c_2.getString(2131886823, timeFormat)
        } else {
            mViewBinding.titleInput.text.toString()
        }
    }

    fun setCurrentTitle(input: String) {
        currentTitle = input
        mViewBinding.titleInput.setText(currentTitle)
    }
}
