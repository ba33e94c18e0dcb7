/*
 * Drives PlantActivity under Robolectric, with the app set up by ScanHost.agreed before each test,
 * and checks its help list and detail pages against whatever StandInServer serves. open builds the
 * activity and returns its NavHostFragment. The page and list extensions look up the current page
 * again on every call, so they follow each navigation. Loading is asynchronous, so every check
 * after a click, a navigation or a server change goes through waitFor.
 */
package plant

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.module.plant.PlantActivity
import com.ixrozo.scanner.identify.main.module.plant.PlantDetailFragment
import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PlantHelpTest {

    /**
     * Pumps the main looper and sleeps 20 ms between checks so background loading can progress;
     * fails with "timed out" once 10 s of wall-clock time pass without the check holding.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun agreed() = scanner.ScanHost.agreed(RuntimeEnvironment.getApplication())

    private fun open(): NavHostFragment {
        val controller = Robolectric.buildActivity(PlantActivity::class.java)
        return controller.setup().get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun NavHostFragment.page() = childFragmentManager.primaryNavigationFragment!!
    /**
     * The help page and the detail page both use the id ai_rv, so this returns the list of
     * whichever page is current.
     */
    private fun NavHostFragment.list() = page().requireView().findViewById<RecyclerView>(R.id.ai_rv)!!

    /** The list shows the stand-in's articles; each opened row shows its own title and typed items. */
    @Test
    fun listThenEachArticlesOwnItems() {
        StandInServer.start()
        val host = open()
        // The loop below opens rows 0 and 1, so at least two rows must be loaded first.
        waitFor { (host.list().adapter?.itemCount ?: 0) >= 2 }
        for (row in 0..1) {
            host.list().scrollToPosition(row)
            // A row has no view holder until it is laid out, so the test scrolls to it and then
            // waits.
            waitFor { host.list().findViewHolderForAdapterPosition(row) != null }
            val item = host.list().findViewHolderForAdapterPosition(row)!!.itemView
            val title = item.findViewById<TextView>(R.id.ai_title)!!.text.toString()
            item.performClick()
            // Waits for the navigation and also for the detail list to fill, since the articles
            // load after the page opens.
            waitFor { host.page() is PlantDetailFragment && (host.list().adapter?.itemCount ?: 0) > 0 }
            val page = host.page().requireView()
            assertEquals(title, page.findViewById<TextView>(R.id.title_bar_title)!!.text.toString())
            val adapter = host.list().adapter!!
            // 0 the title, then the stand-in's items: summary, text, image, text.
            assertEquals(listOf(0, 3, 1, 2, 1), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
            host.navController.popBackStack()
            // Waits for the help list to reload before the next round; otherwise row 1 could be
            // looked up on the detail page.
            waitFor { host.page() is PlantHelpFragment && host.list().adapter!!.itemCount >= 2 }
        }
    }

    /** With the server down the error view shows; tapping it once the server is back loads the list. */
    @Test
    fun retryLoadsOnceTheServerIsBack() {
        // ScanHost.agreed in the Before step started the server, so it is stopped here, before the
        // activity opens, so the first load fails.
        StandInServer.stop()
        val host = open()
        // The error view is the parent of empty_message; it is looked up again on each call and is
        // null until that page has it.
        val error = { host.page().requireView().findViewById<View>(R.id.empty_message)?.parent as View? }
        waitFor { error()?.visibility == View.VISIBLE }

        StandInServer.start()
        error()!!.performClick()
        waitFor { (host.list().adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, error()!!.visibility)
    }
}
