/*
 * Builds ScanImageActivity from an intent with the picture's Uri and a scan type, and taps scan.
 * It then checks the result: type 1 opens ScanResultActivity with the recognised text, type 2
 * sends a PDF, and an unreadable file shows the OCR error. setUp gets the app past its privacy
 * terms and installs MediaFiles, so PDFs the app writes can be read back. It also advances the
 * clock past the tap debounce. Results come asynchronously, so each check waits with
 * ScanHost.await.
 */
package scanner

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivity
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity
import me.pqpo.smartcropperlib.view.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Job 2: crop and OCR a picture, then the result screen (text scan) or a shared PDF (document scan). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanImageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ScanHost.agreed(RuntimeEnvironment.getApplication()); MediaFiles.install()
        SystemClock.sleep(1_000) // taps come later than the clicks' 0.5 s debounce after boot (Robolectric's clock starts at 0.1 s)
    }

    /**
     * With crop, the test waits until the crop view has loaded the picture before it taps scan;
     * without crop, it taps llClipImg first.
     */
    private fun scan(picture: File, type: Int, crop: Boolean = true): ScanImageActivity {
        val intent = Intent(app, ScanImageActivity::class.java).putExtra("img", Uri.fromFile(picture).toString()).putExtra("type", type)
        val activity = Robolectric.buildActivity(ScanImageActivity::class.java, intent).setup().get()
        if (crop) ScanHost.await { activity.findViewById<CropImageView>(R.id.cropImageView)!!.drawable }
        if (!crop) activity.findViewById<View>(R.id.llClipImg)!!.performClick()
        activity.findViewById<View>(R.id.tvScan)!!.performClick()
        return activity
    }

    @Test
    fun textScanShowsTheWordsOnTheResultScreen() {
        // The picture has two printed lines, so the check covers text from both.
        val activity = scan(ScanHost.textImage(app.cacheDir, "Hello scanner", "second line 42"), 1)

        val result = ScanHost.await { shadowOf(activity).nextStartedActivity }
        assertEquals(ScanResultActivity::class.java.name, result.component!!.className)
        val text = result.getStringExtra("text")!!
        // The recognised text is also the failure message, so a failed match shows what OCR read.
        assertTrue(text, "Hello scanner" in text && "42" in text)
        // The img extra must name an existing file, not just a Uri string.
        assertTrue(File(result.getStringExtra("img")!!).isFile)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun documentScanSharesAPdfOfTheWords() {
        val share = ComponentName("share.target", "Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        // Registers an activity for ACTION_SEND with application/pdf, so the app's share intent
        // resolves.
        shadowOf(app.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = scan(ScanHost.textImage(app.cacheDir, "Quarterly report"), 2, crop = false)

        val sent = ScanHost.await { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The sent Uri points at a file that MediaFiles created on insert, so the PDF's texts can
        // be read back from it.
        assertEquals(listOf("Quarterly report"), MediaFiles.pdfTexts(sent.data!!).map { it.trim() })
    }

    @Test
    fun unreadablePictureShowsTheOcrError() {
        // A text file named .png cannot be decoded, which drives the scan into its error path.
        val notAPicture = File(app.cacheDir, "broken.png").apply { writeText("not an image") }
        scan(notAPicture, 1, crop = false)

        // The test waits for a toast containing "can't be read", because other toasts may come
        // first.
        val message = ScanHost.await { ShadowToast.getTextOfLatestToast()?.takeIf { "can't be read" in it } }
        assertTrue(message, message.isNotEmpty())
    }

    @Test
    fun unreadablePictureShowsTheOcrErrorOnce() {
        val notAPicture = File(app.cacheDir, "unreadable.png").apply { writeText("not an image") }
        scan(notAPicture, 1, crop = false)

        ScanHost.await { ShadowToast.getTextOfLatestToast()?.takeIf { "can't be read" in it } }
        // Another second of looper time lets any repeated error toast appear before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
