/*
 * Keeps the classify screen's toolbar title in step with navigation. Whenever the NavController
 * changes destination, the title is chosen first from the destination label and otherwise from the
 * title code the listener was given.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.base.ui.AIToolBar
import com.ixrozo.scanner.identify.main.ClassifyActivity

class ClassifyDestinationListener(
    private val activity: ClassifyActivity,
    private val selectedTitleCode: Int?
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        destination.arguments
        // Label matches are exact. ObjectClassifyFragment maps to the recognition title and
        // MultiClassifyFragment to the detection title, and both take precedence over
        // selectedTitleCode.
        if (destination.label?.let { it == "ObjectClassifyFragment" } == true) {
            (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_recognition)
        } else if (destination.label?.let { it == "MultiClassifyFragment" } == true) {
            (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_detection)
        } else when (selectedTitleCode) {
            // For any other label the code picks the title. For example, code 5 gives the bankcard
            // title, while 3, null and unlisted values fall through to the generic classify title.
            0 ->
                (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_recognition)
            1 ->
                (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_detection)
            2 ->
                (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_ocr)
            4 ->
                (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_segment)
            5 ->
                (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title_bankcard)
            else ->
                (activity.viewBinding.labelView as AIToolBar).setTitle(R.string.classify_title)
        }
    }
}
