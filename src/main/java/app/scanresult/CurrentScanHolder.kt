package app.scanresult

import com.ixrozo.scanner.repository.db.entity.ScanDataEntity

/**
 * The stored scan opened from the documents tab, read by the result screen.
 */
object CurrentScanHolder {
    @JvmStatic
    var entity: ScanDataEntity? = null
}
