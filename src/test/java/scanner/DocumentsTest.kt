/*
 * Runs DocumentFragment inside a bare AppCompatActivity, over rows that each test inserts into a
 * cleared database. The fragment reports its selection state by posting DocumentStatusEvent
 * through EventBus; onEvent stores the latest one in status while the test is registered. The
 * first test reads its share and delete actions from status. topics reads the names on the rows
 * that are laid out, and ScanHost.await repeats it until rows appear. The tests check sorting,
 * renaming through ScanResultActivity, PDF sharing and deleting. They also check that the list is
 * not duplicated when the tab is reattached, and that a tap landing while the list is resubmitted
 * opens nothing.
 */
package scanner

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.CoroutineLauncher
import app.database.AppModule
import app.document.DocumentFragment
import app.document.DocumentStatusEvent
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Job 5: the documents tab lists, sorts, opens for edit, selects, shares as PDFs and deletes saved scans. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds the latest DocumentStatusEvent seen, or null until one arrives or the test resets it.
     */
    private var status: DocumentStatusEvent? = null

    /**
     * EventBus delivers every EventMessage while the test is registered; messages whose data is
     * not a DocumentStatusEvent are ignored.
     */
    @Subscribe
    fun onEvent(message: EventMessage) { (message.data as? DocumentStatusEvent)?.let { status = it } }

    /**
     * Only the rows currently laid out are read, and an empty result becomes null, so await keeps
     * pumping the looper until the list has drawn.
     */
    private fun topics(list: RecyclerView) = ScanHost.await {
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.itemDocumentTvName)!!.text.toString() }
            .takeIf { it.isNotEmpty() }
    }

    @Test
    fun savedScansAreListedSortedSharedAndDeleted() {
        ScanHost.agreed(app)
        MediaFiles.install()
        // Clears all stored scans so each test starts from the rows it inserts itself.
        val dao = AppModule.scanDataDao().apply { delete(queryAllByTimeDesc()) }
        val images = (1..3).map { ScanHost.textImage(app.cacheDir, "page $it") }
        images.forEachIndexed { i, image ->
            dao.insert(ScanDataEntity().apply { topic = "Scan ${i + 1}"; content = "words ${i + 1}"; imgPath = image.path; time = 1_000L * (i + 1) })
        }
        // The test registers before the fragment exists, so status events posted during setup are
        // caught too.
        EventBus.getDefault().register(this)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompat views need an AppCompat theme when they
        // inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        // commitNow attaches the fragment and creates its view synchronously, so the list can be
        // looked up on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DocumentFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.tabDocumentRv)!!

        assertEquals(listOf("Scan 3", "Scan 2", "Scan 1"), topics(list))
        // A user's first tap comes well after start: the app drops taps within 500 ms of uptime 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        host.findViewById<View>(R.id.tabDocumentIvSort)!!.performClick()
        // Sorting reorders the list asynchronously, so the test waits until Scan 1 comes first.
        assertEquals(listOf("Scan 1", "Scan 2", "Scan 3"), ScanHost.await { topics(list).takeIf { it[0] == "Scan 1" } })

        list.getChildAt(0).performClick()
        // Builds the edit screen from the intent that the row tap started, so the rename and save
        // run in a real ScanResultActivity.
        val edit = Robolectric.buildActivity(ScanResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        edit.findViewById<View>(R.id.llFileName)!!.performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.etRename)!!.setText("Renamed") }
            .findViewById<View>(R.id.positiveBtn)!!.performClick()
        edit.findViewById<View>(R.id.tvSave)!!.performClick()
        // The list refreshes after the save; the test waits until the first row shows the new
        // name.
        ScanHost.await { topics(list).takeIf { it[0] == "Renamed" } }

        val share = ComponentName("share.target", "Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        // Registers an activity for ACTION_SEND_MULTIPLE with an application type, so the share
        // intent has a target to resolve to.
        shadowOf(app.packageManager).addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND_MULTIPLE, "application/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        list.getChildAt(0).findViewById<View>(R.id.itemDocumentIvSelected)!!.performClick()
        list.getChildAt(1).findViewById<View>(R.id.itemDocumentIvSelected)!!.performClick()
        // The share action only arrives with a status event posted after the selection, so the
        // test waits for a non-null onShareAction and runs it.
        ScanHost.await { status?.onShareAction }!!.invoke()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.documentShareDialogLlPdfShare)!!.performClick()
        val chooser = ScanHost.await { shadowOf(host).nextStartedActivity }
        // The chooser wraps the real share intent in EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, shared.action)
        val pdfs = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // Each shared PDF must hold exactly one text, the content of a selected row, in selection
        // order.
        assertEquals(listOf("words 1", "words 2"), pdfs.map { MediaFiles.pdfTexts(it).single().trim() })
        // Each shared row keeps its PDF's path (newest first: Renamed, Scan 3, Scan 2).
        assertEquals(listOf(true, false, true), dao.queryAllByTimeDesc().map { it.pdfPath.endsWith(".pdf") })

        // Delete the two selected, then delete again with nothing selected: the third stays.
        val delete = status!!.onDeletedAction!!
        for (round in 1..2) {
            status = null
            delete()
            // Clicks dialog_cancel_btn on the dialog that delete opens; the assertions below show
            // which rows this removes.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_cancel_btn)!!.performClick()
            // The test waits for a fresh event with the selection view hidden, which marks the end
            // of that round.
            ScanHost.await { status?.takeIf { !it.isShowSelectedView } }
        }
        assertEquals(listOf("Scan 3"), topics(list))
        assertEquals("Scan 3", dao.queryAllByTimeDesc().single().topic)
        // Deleting a scan also removes its image file from disk, while the remaining scan's image
        // is kept.
        assertFalse(images[0].exists())
        assertTrue(images[2].exists())
        // Unregistering keeps this test object from receiving events in later tests.
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun reattachedTabListsEachScanOnce() {
        ScanHost.agreed(app)
        MediaFiles.install()
        val dao = AppModule.scanDataDao().apply { delete(queryAllByTimeDesc()) }
        (1..2).forEach { dao.insert(ScanDataEntity().apply { topic = "Scan $it"; imgPath = ScanHost.textImage(app.cacheDir, "page $it").path; time = 1_000L * it }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        val tab = DocumentFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        assertEquals(listOf("Scan 2", "Scan 1"), topics(host.findViewById(R.id.tabDocumentRv)!!))

        host.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        // Detaching and then attaching destroys and recreates the fragment's view, so the list is
        // filled again from the database.
        host.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        // ifEmpty turns a blank label into null, so await keeps waiting until the count is
        // written.
        val all = ScanHost.await { host.findViewById<TextView>(R.id.tabDocumentTvAllDocument)!!.text.toString().ifEmpty { null } }
        assertEquals("All documents (2)", all)
        assertEquals(listOf("Scan 2", "Scan 1"), topics(host.findViewById(R.id.tabDocumentRv)!!))
    }

    @Test
    fun tapWhileTheListIsResubmittedOpensNothing() {
        ScanHost.agreed(app)
        MediaFiles.install()
        val dao = AppModule.scanDataDao().apply { delete(queryAllByTimeDesc()) }
        dao.insert(ScanDataEntity().apply { topic = "Scan 1"; imgPath = ScanHost.textImage(app.cacheDir, "page 1").path; time = 1_000L })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = controller.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DocumentFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.tabDocumentRv)!!
        // Waits until the first row is drawn before the tap below.
        topics(list)
        // The 1 s idle moves the looper clock past the early-tap window mentioned in the first
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A scan saved elsewhere resubmits the list; the tap lands before the next layout.
        EventBus.getDefault().post(EventMessage(3, ScanDataEntity().apply { topic = "Scan 2"; imgPath = ScanHost.textImage(app.cacheDir, "page 2").path; time = 2_000L }))
        list.getChildAt(0).performClick()
        // A null result means the tap started no activity.
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
