package report

/** One event waiting on the report thread (AppUtils2.postReport) until the next flush. */
class DocumentItemBinder(val event: String, val timestamp: Long, val params: Map<*, *>?) : Runnable {
    override fun run() {
        queue.add(this)
    }

    companion object {
        /** Touched only on the report thread. */
        val queue = ArrayList<DocumentItemBinder>()
    }
}
