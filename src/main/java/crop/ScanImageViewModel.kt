package crop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Crop mode of the scan screen (true: the crop frame is in use), read under two names.
 */
class ScanImageViewModel : ViewModel() {
    val cropMode = MutableLiveData(true)
    val cropEnabled: MutableLiveData<Boolean> get() = cropMode
}
