/*
 * Robolectric tests of the scan table and of PDF creation. setUp starts CoroutineLauncher,
 * installs MediaFiles and empties the table through AppModule's DAO. The first test reaches the
 * DAO through three AppModule accessors and expects them to see the same rows. The second turns a
 * list of texts into a PDF and reads those texts back through MediaFiles.pdfTexts.
 */
package scanner

import app.coroutine.CoroutineLauncher
import app.database.AppModule
import app.pool.PdfHelper
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerDataTest {
    @Before
    fun setUp() {
        CoroutineLauncher.init(RuntimeEnvironment.getApplication())
        MediaFiles.install()
        val dao = AppModule.scanDataDao()
        dao.delete(dao.queryAllByTimeDesc())
    }

    /**
     * Content and image path are derived from the topic. time is what queryAllByTimeDesc sorts on.
     */
    private fun entity(topic: String, time: Long) = ScanDataEntity().apply {
        this.topic = topic; content = "text of $topic"; imgPath = "/img/$topic.jpg"; this.time = time
    }

    @Test
    fun storedScansComeBackNewestFirstAndEditReplacesTheRow() {
        val dao = AppModule.getDataSource()
        val old = entity("old", 1_000)
        old.id = dao.insert(old)
        dao.insert(entity("new", 2_000))

        old.topic = "renamed"
        // Inserting an entity that already has an id returns that same id, so the row is replaced
        // and no second row is added.
        assertEquals(old.id, dao.insert(old))

        val rows = dao.queryAllByTimeDesc()
        assertEquals(listOf("new", "renamed"), rows.map { it.topic })
        // The row was saved without a PDF path and reads back with an empty string, not null.
        assertEquals("", rows[1].pdfPath)

        dao.delete(listOf(rows[0]))
        assertEquals(listOf("renamed"), AppModule.database().queryAllByTimeDesc().map { it.topic })
    }

    @Test
    fun textsBecomeAPdfHoldingThem() {
        val app = RuntimeEnvironment.getApplication()
        val pdf = runBlocking { PdfHelper.createPdfFromTexts(app, listOf("Invoice 42 paid"), "2024-01-02 10:20:30") }

        assertNotNull(pdf!!.uri)
        // The file is named after the string passed in, with ".pdf" added.
        assertEquals("2024-01-02 10:20:30.pdf", pdf.pdfFile!!.name)
        assertEquals(listOf("Invoice 42 paid"), MediaFiles.pdfTexts(pdf.uri!!))
    }
}
