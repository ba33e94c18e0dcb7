/*
 * A fragment that obtains DocumentViewModel scoped to itself, so repeated lookups return one
 * instance, and renders through IxrozoDocumentFragmentView.
 */
package app.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.talmevan.kitcommon.base.FragmentView

class DocumentFragment : BaseFragment() {
    override fun createViewModel(): ViewModel {
        return ViewModelProvider(this).get(DocumentViewModel::class.java)
    }

    override fun createFragmentView(): FragmentView {
        return IxrozoDocumentFragmentView()
    }
}
