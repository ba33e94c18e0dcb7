/*
 * One Robolectric test of the About screen. It opens the screen, lets the main looper run a
 * second, and checks the version label. It then clicks the third-party row and the second
 * clickable span of the policy text, and each time checks the url and title extras of the started
 * WebViewActivity against string resources.
 */
package settings

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.base.ui.WebViewActivity
import com.ixrozo.scanner.identify.main.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aboutShowsVersionAndItsLinksOpenTheServedPages() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Moves the main looper's clock a second on and runs the work that falls due before the
        // version label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("V1.0.2", about.findViewById<TextView>(R.id.tvVersion)!!.text.toString())

        about.findViewById<TextView>(R.id.tvThirdParty)!!.performClick()
        var page = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(app.getString(R.string.about_url), page.getStringExtra("url"))
        assertEquals(app.getString(R.string.about_privacy_policy), page.getStringExtra("title_string"))

        val policy = about.findViewById<TextView>(R.id.tvPolicyInfo)!!
        (policy.text as Spanned).getSpans(0, policy.text.length, ClickableSpan::class.java)[1].onClick(policy)
        page = shadowOf(about).nextStartedActivity
        assertEquals(app.getString(R.string.the_url_of_privacy_policy), page.getStringExtra("url"))
        // Compared with a literal and not a resource, so this holds only for the English strings
        // the test runs under.
        assertEquals("Privacy Policy", page.getStringExtra("title_string"))
    }
}
