package app.documentlist

/**
 * Marks the adapter a DocumentViewHolder belongs to; the holder asks it for the clicked item.
 */
interface ItemAdapterHost
