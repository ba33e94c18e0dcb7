/*
 * Data holder for a selection-view flag plus optional cancel, share and delete callbacks.
 */
package app.document

data class DocumentStatusEvent(
    val isShowSelectedView: Boolean,
    val onCancel: (() -> Any?)?,
    val onShareAction: (() -> Any?)?,
    val onDeletedAction: (() -> Any?)?
)
