/*
 * Hosts a vertical document list, keeps it in step with the view model and the EventBus while its
 * view exists, and shows a header or an empty state depending on the list. The binding is stored
 * in createViewBinding, used in onViewCreated and cleared in onViewDestroyed, so the view must be
 * created first. onViewCreated registers on the bus, sets up the RecyclerView and click handlers,
 * then starts loading. Bus messages of type 3 or 4 insert or update documents. updateListState
 * posts a type-2 DocumentStatusEvent and toggles the footer, hint and content views.
 */
package com.ixrozo.scanner.ixrozo.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.document.DeleteCallback
import app.document.DocumentItemBinder
import app.documentlist.register
import app.document.DocumentStatusEvent
import app.document.DocumentViewModel
import app.document.FragmentCallback
import app.document.FragmentTask
import app.document.ItemCallback
import app.document.ItemClickHandler
import app.mediapicker.LoadingDialog
import app.subscribe.ui.MainHandler
import app.documentlist.DocumentListAdapter
import app.binding2.ScanBinding
import app.subscribe.ui.MultiActionLambda
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.BaseEvent
import event.EventMessage
import app.log.Logger
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.base.FragmentView
import org.greenrobot.eventbus.ThreadMode

class IxrozoDocumentFragmentView : FragmentView() {

    /**
     * Null before createViewBinding and after onViewDestroyed, so every use goes through safe
     * calls and does nothing then.
     */
    var binding: ScanBinding? = null
    val adapter = DocumentListAdapter()

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Inflated with attachToRoot false; the binding is also saved as a side effect, because
        // onViewCreated reads it from this field.
        return ScanBinding.bind(inflater.inflate(R.layout.ixrozo_fragment_document, parent, false))
            .also { this.binding = it }
    }

    override fun onViewDestroyed(owner: LifecycleOwner) {
        super.onViewDestroyed(owner)
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before binding is cleared stops getEventBusMsg from running against a
            // view that is gone.
            EventBus.getDefault().unregister(this)
        }
        binding = null
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)
        // EventBus throws if one subscriber registers twice, so the check lets onViewCreated run
        // again after a destroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        (binding?.container as RecyclerView?)?.apply {

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Inside apply, a bare adapter would mean RecyclerView.adapter, so the fragment's
            // field is named through the qualified this.
            this@IxrozoDocumentFragmentView.adapter.binderPool.register(DocumentItemBinder())
            this@IxrozoDocumentFragmentView.adapter.clickListener = ItemClickHandler(this@IxrozoDocumentFragmentView, this)
            this.adapter = this@IxrozoDocumentFragmentView.adapter
        }
        binding?.icon?.let {
            // Each of the three views gets a FragmentCallback with a different code: 3, 4 or 5.
            com.bumptech.glide.d_2.setDebouncedClickListener(it, FragmentCallback(this@IxrozoDocumentFragmentView, 3))
        }
        binding?.subtitleView?.let {
            com.bumptech.glide.d_2.setDebouncedClickListener(it, FragmentCallback(this@IxrozoDocumentFragmentView, 4))
        }
        binding?.titleView?.let {
            com.bumptech.glide.d_2.setDebouncedClickListener(it, FragmentCallback(this@IxrozoDocumentFragmentView, 5))
        }

        // The loading dialog is requested before loadDocuments starts, which passes callback code
        // 1.
        showLoadingDialog()
        (viewModel as DocumentViewModel?)?.loadDocuments(
            FragmentCallback(this@IxrozoDocumentFragmentView, 1)
        )
    }

    /**
     * Read only by showLoadingDialog; while null, isShowing is not true and the task is posted.
     */
    internal var dialog: LoadingDialog? = null

    fun showLoadingDialog() {
        // An already visible dialog stops a second FragmentTask from being posted.
        if (dialog?.isShowing == true) return
        MainHandler.handler.post(FragmentTask(this@IxrozoDocumentFragmentView, 1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusMsg(msg: BaseEvent) {
        when (msg) {
            is EventMessage -> {
                val data = msg.data
                // Type 3 inserts and type 4 updates, but only when data is a ScanDataEntity. Any
                // other type, and any BaseEvent that is not an EventMessage, is ignored.
                when (msg.type) {
                    3 -> {
                        if (data is ScanDataEntity) {
                            Logger.d("IxrozoDocument_FV", "增加一个新文档")
                            (viewModel as DocumentViewModel?)?.insert(data, FragmentCallback(this, 0))
                        }
                    }

                    4 -> {
                        Logger.d("IxrozoDocument_FV", "更新一个新文档")
                        if (data is ScanDataEntity) {
                            (viewModel as DocumentViewModel?)?.update(data, ItemCallback(0, this))
                        }
                    }

                    else -> {}

                }
            }
        }
    }

    /**
     * Only a non-empty documents list writes bodyView, for example 5 documents gives the string
     * formatted with "5". An empty or null list leaves the old text.
     */
    fun updateTitle() {
        (viewModel as DocumentViewModel?)?.documents?.takeIf {
            it.isNotEmpty()
        }?.also {
            val text = com.bumptech.glide.c_2.getString(2131886739, it.size.toString())
            binding?.bodyView?.text = text
        }


    }

    fun updateListState(it: List<DocumentFileBean>) = updateListState(this, it as MutableList<DocumentFileBean>)

    fun postRefresh() = postRefresh(this)

    companion object {
        // Syncs the selection header, the empty hint and the status panel with the document list.
        @JvmStatic
        fun updateListState(view: IxrozoDocumentFragmentView, it: MutableList<DocumentFileBean>) {
            // A visible status event is posted only while the footer is still GONE. So with 3
            // items the first call posts it, and later calls made once the footer is shown do not.
            // An empty list posts the hidden event every time.
            if (view.binding?.footer?.visibility == View.GONE && it.isNotEmpty()) {
                EventBus.getDefault().post(
                    EventMessage(2, DocumentStatusEvent(
                        true,
                        DeleteCallback(view, 1), MultiActionLambda(3, view, it), DeleteCallback(view, 2)
                    )
                    )
                )
            } else if (it.isEmpty()) {
                EventBus.getDefault().post(
                    EventMessage(2, DocumentStatusEvent(false, null, null, null)
                    )
                )
            }
            val boolean = it.isNotEmpty()
            Logger.d("IxrozoDocument_FV", "顶部选择区域是否展示 = $boolean")
            view.binding?.run {
                // footer is shown for a non-empty list, and hint and contentLayout for an empty
                // one, so one side is always visible.
                footer.visibility = if (boolean) View.VISIBLE else View.GONE
                hint.visibility = if (boolean) View.GONE else View.VISIBLE
                contentLayout.visibility = if (boolean) View.GONE else View.VISIBLE
            }
            if (boolean) {
                val text = com.bumptech.glide.c_2.getString(R.string.string_selected_num,
                    it.size.toString()
                )
                view.binding?.statusView?.text = text
            } else {
                // When the list is empty, the title is refreshed from the view model's documents
                // instead of the count.
                view.updateTitle()
            }
        }

        @JvmStatic
        fun postRefresh(view: IxrozoDocumentFragmentView) {
            // Uses the same handler as showLoadingDialog but task code 0.
            MainHandler.handler.post(FragmentTask(view, 0))
        }

    }
}
