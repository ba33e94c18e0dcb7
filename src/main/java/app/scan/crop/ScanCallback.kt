package app.scan.crop

import com.ixrozo.scanner.ixrozo.scan.ScanImageActivityView

/**
 * Carries the scan screen to the OCR result listener.
 */
class ScanCallback(val activity: ScanImageActivityView)
