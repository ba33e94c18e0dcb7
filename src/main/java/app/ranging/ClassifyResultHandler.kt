/*
 * Handles the outcome of a classification request for a MultiClassifyFragment. It always hides the
 * crop progress first, then branches on the status. On success it marks the fragment ready and
 * reports the event. It then groups the returned objects by name into KeywordItems for
 * showResults. When the image size can be read from the saved path, it places displaySelectView
 * over the box enclosing every returned location by rewriting constraints in selectViewContainer.
 * A FAIL status reports the view model's error code and shows it in a toast, and any other status
 * is reported and shown as a network failure.
 */
package app.ranging

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.MultiClassifyFragment
import app.status.ResultStatus
import utils.getImageSizeFromPath

class ClassifyResultHandler(val fragment : MultiClassifyFragment) : Function1<Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>, Unit> {
    override fun invoke(pair: Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        // This runs before the branch, so the spinner is cleared on success, on failure and on
        // network error alike.
        fragment.showCropProgress(false)

        when (pair.first) {
            ResultStatus.SUC -> {
                fragment.isReady = true

                with(app.report.ReportManager) {
                    // On success, source is sent as the reported value, while both failure paths
                    // append it to the key instead.
                    reportParam("success", "qry_data_ss", fragment.source.toString())
                }


                if (!pair.second.isNullOrEmpty()) {
                    // Objects with the same objName are merged. For example, three "cat" results
                    // and one "dog" give two KeywordItems holding counts 3 and 1, each with 0.0 as
                    // the second argument.
                    val groupedObjects = pair.second?.groupBy {
                        it.objName
                    }

                    // Groups whose name is null or empty are dropped, so they produce no keyword
                    // item.
                    val keywordItems = groupedObjects?.mapNotNull { (key, value) ->
                        if (key.isNullOrEmpty()) {
                            null
                        } else {
                            KeywordItem(key, 0.0, value.size)
                        }
                    } ?: emptyList()

                    // Locations come from every object, including ones whose name was dropped
                    // above, so the box can still cover them. Null locations stay in the list and
                    // are skipped in the loop below.
                    val locations =
                        pair.second?.map { it.location }?: emptyList()

                    // aiResult is nullable in the binding, and when it is null neither the result
                    // list nor the box is updated.
                    if (fragment.binding.aiResult!= null) {
                        fragment.showResults(keywordItems)
                        val imageSize =
                            getImageSizeFromPath(
                                fragment.savedPath
                            )
                        if (imageSize != null) {
                            val width = imageSize.width.toDouble()
                        }
                        if (imageSize != null) {
                            val height = imageSize.height.toDouble()
                        }
                        // Despite their names, maxX collects the smallest left edge and minX the
                        // largest right edge (left + width). minY holds the smallest top and maxY
                        // the largest bottom, with -1 meaning not yet set. Example: boxes (left
                        // 10, top 20, w 30, h 40) and (left 50, top 5, w 20, h 10) give maxX 10,
                        // minX 70, minY 5 and maxY 60.
                        if (imageSize != null) {
                            var minX = -1
                            var maxX = -1
                            var minY = -1
                            var maxY = -1
                            for (location in locations) {
                                if (location == null) continue
                                if (minY == -1) {
                                    minY = location.top
                                } else if (minY > location.top) {
                                    minY = location.top
                                }
                                if (maxX == -1) {
                                    maxX = location.left
                                } else if (maxX > location.left) {
                                    maxX = location.left
                                }
                                if (maxY == -1) {
                                    maxY = location.top + location.height
                                } else {
                                    if (maxY < (location.top + location.height)) {
                                        maxY = location.top + location.height
                                    }
                                }
                                if (minX == -1) {
                                    minX = location.left + location.width
                                } else {
                                    if (minX < (location.left + location.width)) {
                                        minX = location.left + location.width
                                    }
                                }

                            }

                            // With a 200 x 100 image, the example box is 60 wide, so percentWidth
                            // is 0.3 and the ratio string is "60 : 55", read by ConstraintSet as
                            // width to height.
                            val percentWidth: Float = (minX - maxX)*1.0F / imageSize.width
                            val ratio = "${minX - maxX} : ${maxY - minY}"
                            // Bias is the free space before the box divided by all free space on that axis
                            val verticalBias: Float = minY*1.0F / (imageSize.height + minY - maxY)
                            val horizontalBias: Float = maxX*1.0F / (imageSize.width + maxX - minX)
                            (fragment.binding.displaySelectView as ImageView).visibility = View.VISIBLE
                            // Cloning the container's current constraints keeps every other
                            // child's layout, and nothing changes on screen until applyTo runs.
                            val set = ConstraintSet()
                            set.clone(fragment.binding.selectViewContainer as ConstraintLayout)
                            // All four sides are tied to selectView, so the biases place the box
                            // within selectView's span on each axis.
                            set.connect(
                                R.id.displaySelectView,
                                ConstraintSet.START,
                                R.id.selectView,
                                ConstraintSet.START
                            )
                            set.connect(
                                R.id.displaySelectView,
                                ConstraintSet.END,
                                R.id.selectView,
                                ConstraintSet.END
                            )
                            set.connect(
                                R.id.displaySelectView,
                                ConstraintSet.TOP,
                                R.id.selectView,
                                ConstraintSet.TOP
                            )
                            set.connect(
                                R.id.displaySelectView,
                                ConstraintSet.BOTTOM,
                                R.id.selectView,
                                ConstraintSet.BOTTOM
                            )
                            set.constrainPercentWidth(R.id.displaySelectView, percentWidth)
                            set.setDimensionRatio(R.id.displaySelectView,  ratio)
                            set.setVerticalBias(R.id.displaySelectView, verticalBias)
                            set.setHorizontalBias(R.id.displaySelectView, horizontalBias)
                            set.applyTo(fragment.binding.selectViewContainer as ConstraintLayout)
                        }
                    }
                } else {
                    // An empty or null list still refreshes the results with no items, but the
                    // selection box is left as it was.
                    if (fragment.binding.aiResult != null) {
                        fragment.showResults(emptyList())
                    }
                }

            }

            // The same errorCode value feeds both the report label and the toast text.
            ResultStatus.FAIL -> {
                with(app.report.ReportManager) {
                    reportParam(
                        "fail",
                        "qry_data_fl_" + fragment.source,
                        "classify_error_" + fragment.viewModel.errorCode.value
                    )
                }


                Toast.makeText(
                    fragment.context, fragment.getString(
                        R.string.request_error_added_for_object_classification,
                        fragment.viewModel.errorCode.value.toString()
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Every status other than SUC and FAIL is treated as a network problem.
                with(app.report.ReportManager) {
                    reportParam("fail", "qry_data_fl_" + fragment.source, "net_exception")
                }
                Toast.makeText(
                    fragment.context, R.string.network_connect_fail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }
}
