/*
 * Shows a captured photo and, once showResults is called, the classification keywords for it,
 * sending analytics events chosen by menuId. onCreate reads the photo URI, saved file path, menu
 * id and photo source from the arguments and closes the activity if the URI or the path is
 * missing. onViewCreated then runs the subclass hook, places and loads the photo, Base64-encodes
 * the saved file for onImageEncoded and shows a progress animation. onResume repeats the display
 * report when the result list is already visible.
 */
package app.ranging

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ClassifyResultBinding
import app.click.Base64Encoder
import app.report.AnalyticsChannel
import app.report.ReportManager
import app.subscribe.ui.BackPressCallback
import analytics.AnalyticsTracker
import com.ixrozo.scanner.identify.main.ClassifyActivity
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import com.bumptech.glide.Glide

open class ClassifyResultFragment : RangeFragmentBase() {

    val viewModel: ClassifyViewModel by viewModels()
    lateinit var resultUri: Uri
    lateinit var savedPath: String
    /**
     * Set from the "menu" argument; in showResults only 0, 1, 2 and 3 send a dispatch event, and
     * any other value sends none there.
     */
    var menuId: Int = 0
    /**
     * Read-only alias for menuId.
     */
    val source get() = menuId
    /**
     * Replaced by the "photo_from" argument and sent as the "source" value of every dispatched
     * result event.
     */
    private var photoSource = "photo"
    lateinit var binding: ClassifyResultBinding

    var isReady = false

    /**
     * Hook run at the start of onViewCreated, before the photo is loaded; empty here.
     */
    protected open fun initViews() {
    }

    /**
     * Receives the Base64 text of the saved file; any exception it throws hides the progress and
     * pops the back stack.
     */
    protected open fun onImageEncoded(imgString: String) {
    }

    /**
     * Shows or hides the animation and the placeholder image together.
     */
    fun showCropProgress(show: Boolean) {
        binding.loadingAnimation.visibility = if (show) View.VISIBLE else View.GONE
        binding.loadingAnimation.playAnimation()
        binding.loadingImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Builds a new adapter on each call, so the list holds exactly the given items; menus 0 and 1
     * also log a display event, and counting (menu 1) reports counts rather than percentages.
     */
    fun showResults(result: List<KeywordItem>) {
        AnalyticsTracker.track()
        binding.aiResult.visibility = View.VISIBLE
        binding.aiResult.layoutManager = LinearLayoutManager(binding.aiResult.context)
        val adapter = KeywordAdapter()
        adapter.items.clear()
        adapter.items.addAll(result)
        binding.aiResult.setAdapter(adapter)
        binding.title.visibility = View.VISIBLE
        if (menuId == 0) {
            ReportManager.report("identify_result_sw")
            ReportManager.dispatch(
                "ai_object",
                mapOf(
                    "source" to photoSource,
                    "result" to joinResults(result, false)
                ),
                AnalyticsChannel.BIGDATA
            )
        } else if (menuId == 1) {
            ReportManager.report("numeracy_result_sw")
            ReportManager.dispatch(
                "ai_counting",
                mapOf(
                    "source" to photoSource,
                    "result" to joinResults(result, true)
                ),
                AnalyticsChannel.BIGDATA
            )
        } else if (menuId == 2) {
            ReportManager.dispatch(
                "ai_fruits",
                mapOf(
                    "source" to photoSource,
                    "result" to joinResults(result, false)
                ),
                AnalyticsChannel.BIGDATA
            )
        } else if (menuId == 3) {
            ReportManager.dispatch(
                "ai_animals",
                mapOf(
                    "source" to photoSource,
                    "result" to joinResults(result, false)
                ),
                AnalyticsChannel.BIGDATA
            )
        }
    }

    /**
     * The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
     * fragment is destroyed.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, (
                BackPressCallback(2, this)
                )
        )
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both branches read the same "result_uri" key, and a missing value falls back to
            // Uri.EMPTY.
            if (Build.VERSION.SDK_INT >= 33) {
                resultUri = BundleCompat.getParcelable(it, "result_uri", Uri::class.java) ?: Uri.EMPTY
            } else {
                resultUri = it.getParcelable("result_uri") ?: Uri.EMPTY
            }
            savedPath = it.getString("saved_path", "")
            menuId = it.getInt("menu")
            photoSource = it.getString("photo_from", "photo")
        }
        // Without a photo URI or a saved file path there is nothing to show, so the host activity
        // is closed.
        if (resultUri == Uri.EMPTY || TextUtils.isEmpty(savedPath)) {
            activity?.finish()
        }

    }

    /**
     * Inflated without a parent; the stored binding is used by every later view access, so it must
     * be set before onViewCreated and onResume run.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ClassifyResultBinding.bind(inflater.inflate(2131427399, null, false)).also {
            binding = it
        }.root
    }

    final override fun onResume() {
        super.onResume()
        // The list becomes visible only in showResults, so this repeats a report only when the
        // page returns with results already shown.
        if (binding.aiResult.visibility == View.VISIBLE) {
            if (menuId == 0) {
                ReportManager.report("identify_result_sw")
            } else if (menuId == 1) {
                ReportManager.report("numeracy_result_sw")
            } else {
                val source: String = when (menuId) {
                    0 -> "identify"
                    1 -> "numeracy"
                    2 -> "fruit"
                    3 -> "animal"
                    4 -> "plant"
                    5 -> "dishes"
                    else -> "unknown"
                }
                // Other menus log a generic page view, so menuId 3 sends source "animal".
                ReportManager.reportParam("show", "classify_result_page", source)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        val photo = binding.photo
        // Push the photo below the activity's toolbar
        val constraintSet =  ConstraintSet()
        constraintSet.clone(binding.root)
        // The host must be a ClassifyActivity; its toolbar height becomes the top margin so the
        // photo sits below the toolbar.
        constraintSet.setMargin(2131231643, 3, (activity as ClassifyActivity).toolbar.height)
        constraintSet.applyTo(binding.root)
        Glide.with(photo).load(resultUri).into(photo)
        try {
            // The progress is shown only if decoding, encoding and the hook all return normally.
            onImageEncoded(Base64Encoder.encode(BitmapFactory.decodeFile(savedPath)))
            showCropProgress(true)
        } catch (e: Exception) {
            showCropProgress(false)
            // On failure the user returns to the previous destination instead of facing an endless
            // spinner.
            findNavController().popBackStack()
        }
    }

    companion object {

        // Builds "name,value;" entries (count or percent) without the trailing separator
        @JvmStatic
        fun joinResults(data: List<KeywordItem>, isNumeracy: Boolean): String {
            // Each item adds "keyword,value;", so keywords cat 0.873 and dog 0.12 give
            // "cat,87%;dog,12%;", and in counting mode apple with realCount 3 gives "apple,3;".
            val result = StringBuffer()
            for (info in data) {
                result.append("${info.keyword},${if (isNumeracy) info.realCount else (info.probability * 100).toInt()}${if (isNumeracy) "" else "%"};")
            }
            // Drops the final ';'. An empty list has length 0, so substring(0, -1) throws.
            return result.substring(0, result.length - 1)
        }
    }
}
