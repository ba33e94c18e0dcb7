/*
 * Robolectric tests of WebViewActivity. The first test opens it with url, title_string and
 * enable_js extras. It checks the url the WebView loaded, JavaScript enabled and the title bar
 * text. The second test expects the screen to finish at once without a url.
 */
package settings

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.base.ui.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun webPageLoadsItsUrlUnderItsTitle() {
        val url = app.getString(R.string.the_url_of_terms)
        val intent = Intent(app, WebViewActivity::class.java).putExtra("url", url).putExtra("title_string", "Terms")
            .putExtra("enable_js", true)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)!!
        // Robolectric's WebView records the url passed to loadUrl without fetching it.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("Terms", page.findViewById<TextView>(R.id.title_bar_title)!!.text.toString())
    }

    @Test
    fun webPageWithoutUrlCloses() {
        // The intent has no extras at all; the activity must already be finishing when setup()
        // returns.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java)).setup().get()
        assertTrue(page.isFinishing)
    }
}
