/*
 * startPage appends a Page record to pages and hands back a PdfDocument.Page whose canvas is a
 * RecordingCanvas. Each drawText or drawTextRun on that canvas adds a Run with mapped coordinates.
 * finishPage and close do nothing, so every page stays in the list until writeTo. writeTo builds
 * the whole file in memory with fixed object numbers: 1 is the catalog, 2 the page tree, 3 the
 * font, and page i takes objects 4+2i (the page) and 5+2i (its content stream). An xref table of
 * byte offsets and a trailer follow.
 */
package scanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Robolectric's graphics have no PDF back end (PdfDocument opens closed), so this host part writes
 * the PDF itself: each page's canvas records the text drawn on it, and writeTo puts those texts,
 * at their places and sizes, on PDF pages in Helvetica (characters beyond Latin-1 become '?').
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * One piece of drawn text: x and y are page coordinates after the canvas matrix, and size is
     * the paint's text size.
     */
    private class Run(val text: String, val x: Float, val y: Float, val size: Float)
    private class Page(val width: Int, val height: Int, val runs: MutableList<Run> = mutableListOf())

    /**
     * The canvas draws into a bitmap the size of the page, so its width and height report the
     * page's.
     */
    private class RecordingCanvas(val page: Page) : Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)) {
        private fun add(text: CharSequence, x: Float, y: Float, paint: Paint) {
            // Blank text adds no run, so a space drawn on its own leaves nothing in the PDF.
            if (text.isBlank()) return
            // Maps the point through a copy of the canvas's current matrix, so earlier
            // translations count. After translate(10f, 20f), drawText at (5, 5) records (15, 25).
            // A scale moves the point but leaves the size unchanged.
            val point = floatArrayOf(x, y).also { @Suppress("DEPRECATION") Matrix(matrix).mapPoints(it) }
            page.runs += Run(text.toString(), point[0], point[1], paint.textSize)
        }
        /**
         * Every text overload ends in add with just the drawn slice; drawTextRun's context range
         * and rtl flag are ignored.
         */
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) = add(text, x, y, paint)
        override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) = add(text.substring(start, end), x, y, paint)
        override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) = add(text.subSequence(start, end), x, y, paint)
        override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) = add(String(text, index, count), x, y, paint)
        override fun drawTextRun(text: CharArray, index: Int, count: Int, cs: Int, cc: Int, x: Float, y: Float, rtl: Boolean, paint: Paint) = add(String(text, index, count), x, y, paint)
        override fun drawTextRun(text: CharSequence, start: Int, end: Int, cs: Int, ce: Int, x: Float, y: Float, rtl: Boolean, paint: Paint) = add(text.subSequence(start, end), x, y, paint)
    }

    /**
     * Pages in the order they were started; their index decides their object numbers in writeTo.
     */
    private val pages = mutableListOf<Page>()

    @Implementation
    fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val page = Page(info.pageWidth, info.pageHeight).also { pages += it }
        // PdfDocument.Page has no public constructor, so it is built by reflection from the
        // recording canvas and the page info.
        return ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, RecordingCanvas(page)),
            ClassParameter.from(PdfDocument.PageInfo::class.java, info))
    }

    @Implementation
    fun finishPage(page: PdfDocument.Page) {}

    @Implementation
    fun close() {}

    @Implementation
    fun writeTo(out: OutputStream) {
        val pdf = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()
        // Records the byte offset before writing and numbers the object by the count of offsets,
        // so the first object is 1. "%PDF-1.4\n" is 9 bytes, so the catalog sits at offset 9.
        fun obj(body: String) { offsets += pdf.size(); pdf.write("${offsets.size} 0 obj\n$body\nendobj\n".toByteArray(Charsets.ISO_8859_1)) }
        pdf.write("%PDF-1.4\n".toByteArray())
        // Must match the order of the obj calls below. With two pages this gives "4 0 R 6 0 R".
        val kids = pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [$kids] /Count ${pages.size} >>")
        obj("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        pages.forEachIndexed { i, page ->
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${page.width} ${page.height}] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>")
            // PDF's origin is bottom-left, so y is flipped: a run at y 100 on an 842-high page is
            // placed at 742. Runs are joined with newlines, one BT…ET block each.
            val text = page.runs.joinToString("\n") { run ->
                val s = run.text.map { if (it.code > 255) '?' else it }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                "BT /F1 ${run.size} Tf ${run.x} ${page.height - run.y} Td ($s) Tj ET"
            }
            // The length counts ISO-8859-1 bytes, the same encoding obj uses to write the stream.
            obj("<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream")
        }
        // startxref must give the byte where the xref table begins. Entry 0 is the free-list head,
        // so Size is the object count plus one: 6 for a single page.
        val xref = pdf.size()
        pdf.write(("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n" + offsets.joinToString("") { "%010d 00000 n \n".format(it) } +
            "trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toByteArray())
        out.write(pdf.toByteArray())
    }
}
