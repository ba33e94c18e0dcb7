/*
 * Robolectric tests of the scan result screen. Each test opens the screen through open() with an
 * image path and the recognized text, clicks its views, and then waits through ScanHost.await,
 * either for the next started activity or for the screen to finish. setUp calls ScanHost.agreed
 * and MediaFiles.install, empties the scan table and moves the clock on, so every test starts with
 * no rows. The class is also an EventBus subscriber: while registered, onEvent collects each
 * posted EventMessage into posted, which the save test checks.
 */
package scanner

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.coroutine.CoroutineLauncher
import app.database.AppModule
import app.scanresult.CurrentScanHolder
import app.util.StorageUtils
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity
import com.ixrozo.scanner.ixrozo.scranner.finish.OcrFinishActivity
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 3: the result screen: rename, copy, save (row, event, finish screen), to PDF. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanResultTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled only while this object is registered with EventBus. The first test registers after
     * the screen is up and unregisters once the finish screen has started, so the list holds only
     * what the clicks caused.
     */
    private val posted = mutableListOf<EventMessage>()

    /**
     * EventBus finds this method by the annotation and calls it for every EventMessage posted
     * while this object is registered.
     */
    @Subscribe
    fun onEvent(message: EventMessage) { posted += message }

    @Before
    fun setUp() {
        ScanHost.agreed(app)
        MediaFiles.install()
        // Deletes every stored row, so the single() reads below see only rows that the test itself
        // made.
        AppModule.scanDataDao().run { delete(queryAllByTimeDesc()) }
        SystemClock.sleep(1_000) // taps come later than the clicks' 0.5 s debounce after boot (Robolectric's clock starts at 0.1 s)
    }

    /**
     * Builds the intent with the extras set by the lambda, then takes the activity through create,
     * start and resume with setup(). The image extra may be an empty string, as in the PDF and
     * edit tests.
     */
    private fun open(extras: Intent.() -> Unit): ScanResultActivity {
        val intent = Intent(app, ScanResultActivity::class.java).apply(extras)
        return Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
    }

    @Test
    fun renamedScanIsCopiedSavedAndOpensTheFinishScreen() {
        val picture = ScanHost.textImage(File(StorageUtils.getImageDir()), "Receipt")
        val activity = open { putExtra("img", picture.path); putExtra("text", "Receipt total 12") }
        // Registered only after the screen is set up, so events posted while it starts are not
        // collected.
        EventBus.getDefault().register(this)

        // The rename is confirmed before Save, so the saved row must carry the new title and not
        // the file name taken from the picture.
        activity.findViewById<View>(R.id.llFileName)!!.performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.etRename)!!.setText("Lunch receipt")
        rename.findViewById<View>(R.id.positiveBtn)!!.performClick()
        activity.findViewById<View>(R.id.llCopy)!!.performClick()
        activity.findViewById<View>(R.id.tvSave)!!.performClick()

        // The save completes asynchronously, so the test waits for the finish screen before it
        // unregisters and reads the table.
        val finish = ScanHost.await { shadowOf(activity).nextStartedActivity }
        EventBus.getDefault().unregister(this)
        assertEquals(OcrFinishActivity::class.java.name, finish.component!!.className)
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("Receipt total 12", clip.getItemAt(0).text.toString())
        val row = AppModule.scanDataDao().queryAllByTimeDesc().single()
        assertEquals("Lunch receipt", row.topic)
        assertEquals("Receipt total 12", row.content)
        // The row points at a copy of the picture: a file exists at its path, and that path is not
        // the original one.
        assertTrue(File(row.imgPath).isFile && row.imgPath != picture.path)
        // The clicks must have posted exactly one EventMessage, and its type must be 3.
        assertEquals(3, posted.single().type)
    }

    @Test
    fun toPdfSharesTheText() {
        // Registers an activity that answers ACTION_SEND for application/pdf in the default
        // category, so the screen's share intent has a target in Robolectric's package manager.
        val share = ComponentName("share.target", "Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        shadowOf(app.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND, "application/pdf").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val activity = open { putExtra("img", ""); putExtra("text", "Meeting notes") }

        activity.findViewById<View>(R.id.lltoPdf)!!.performClick()

        val sent = ScanHost.await { shadowOf(activity).nextStartedActivity }
        // The started intent's data is the written PDF; MediaFiles.pdfTexts reads its text runs
        // back, which are trimmed before they are compared.
        assertEquals(listOf("Meeting notes"), MediaFiles.pdfTexts(sent.data!!).map { it.trim() })
    }

    @Test
    fun editFromTheListReplacesTheRowAndDropsItsPdf() {
        // insert returns the new id, and it is stored on the entity so the assertions can compare
        // ids. The pdfPath is set so the test can see it cleared.
        val stored = AppModule.scanDataDao().run {
            val entity = com.ixrozo.scanner.repository.db.entity.ScanDataEntity().apply {
                topic = "Old title"; content = "old words"; imgPath = ""; pdfPath = "/sdcard/old.pdf"
            }
            entity.id = insert(entity); entity
        }
        // The holder is set before the screen opens. With is_form_document_list set, the screen
        // shows this entity's title, as the next assertion checks, and saves over its row.
        CurrentScanHolder.entity = stored
        val activity = open { putExtra("img", ""); putExtra("text", stored.content); putExtra("is_form_document_list", true) }
        assertEquals("Old title", activity.findViewById<TextView>(R.id.tvFileName)!!.text.toString())

        activity.findViewById<EditText>(R.id.etText)!!.setText("new words")
        activity.findViewById<View>(R.id.tvSave)!!.performClick()

        // takeIf turns false into null, so await keeps waiting until the activity is finishing.
        ScanHost.await { activity.isFinishing.takeIf { it } }
        val row = AppModule.scanDataDao().queryAllByTimeDesc().single()
        // The same id and a single row mean the edit replaced the stored row instead of adding
        // one, and the old PDF path was reset to an empty string.
        assertEquals(stored.id, row.id)
        assertEquals("new words", row.content)
        assertEquals("", row.pdfPath)
    }
}
