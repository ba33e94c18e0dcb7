package app.document

import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean

/**
 * Orders documents by their scan time: mode 0 oldest first, any other mode newest first.
 */
internal class DocumentComparator(private val mode: Int) : Comparator<DocumentFileBean> {
    override fun compare(a: DocumentFileBean, b: DocumentFileBean): Int =
        if (mode == 0) a.entity.time.compareTo(b.entity.time) else b.entity.time.compareTo(a.entity.time)
}
