/*
 * Sets up an edge-to-edge window with a transparent navigation bar, then hands the screen's
 * content to the ActivityView that the subclass returns from createActivityView. In onCreate the
 * view first gets this activity and is registered as a lifecycle observer. Only then does it
 * inflate the binding. After that, the view model from createViewModel is attached to it and the
 * binding root becomes the content view. The root's top padding tracks the status bar height, so
 * the content starts below the status bar.
 */
package app.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.talmevan.kitcommon.base.ActivityView
import util.WindowUtils

open abstract class BaseActivity : AppCompatActivity(), ActivityContract {
    private var viewBinding: ViewBinding? = null
    private var viewModel: ViewModel? = null
    lateinit var activityView: ActivityView

    companion object{
        /**
         * Legacy system UI flags that lay the content out behind the status and navigation bars,
         * keep the insets stable and ask for dark navigation bar icons.
         */
        const val DEFAULT_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // WindowUtils.configureNavigationBar is only called on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowUtils.configureNavigationBar(window)
        }
        window.setNavigationBarColor(Color.TRANSPARENT)
        window.decorView.apply {
            // The OR keeps whatever flags the decor view already has and adds DEFAULT_FLAG.
            systemUiVisibility = systemUiVisibility or DEFAULT_FLAG
        }
        // A null result aborts onCreate with a Throwable, so every step after this line can rely
        // on activityView being set.
        activityView = createActivityView()?:throw Throwable("Must provide ActivityView instance,please create Object implements ActivityView!")

        activityView.also {
            it.iActivity = this
            lifecycle.addObserver(it)
            // The binding is created before the view model exists, so createViewBinding cannot
            // read it.
            viewBinding = it.createViewBinding(layoutInflater)
            viewModel = createViewModel()
            it.viewModel = viewModel
        }
        setContentView(viewBinding?.root)
        viewBinding?.apply {
            // Each inset dispatch replaces the top padding. For example, a 63 px status bar gives
            // a top padding of 63. The insets are returned unconsumed, so child views still
            // receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root){ v, insets->
                root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
                insets
            }
        }
    }
}
