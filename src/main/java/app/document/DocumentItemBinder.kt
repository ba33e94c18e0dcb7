package app.document

import app.documentlist.LayoutHolder
import app.documentlist.TypeBinder
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean

/**
 * The documents tab's one row kind: a DocumentFileBean shown with item_document_binder_layout.
 */
class DocumentItemBinder : LayoutHolder(), TypeBinder {
    override val itemType: Class<*> = DocumentFileBean::class.java
    override val layout: LayoutHolder get() = this
}
