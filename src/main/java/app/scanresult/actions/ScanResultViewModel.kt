package app.scanresult.actions

import androidx.lifecycle.ViewModel

/**
 * The result screen's view model; the screen keeps its state in its view.
 */
class ScanResultViewModel : ViewModel()
