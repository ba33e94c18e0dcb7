/*
 * Drives the classify screen end to end under Robolectric with native graphics, in three tests: an
 * album pick, a plain picker start and a camera shot. start opens ClassifyActivity for a given
 * menu, cropAndClassify carries it from the crop page to a result page, and shownList lays the
 * result list out so its rows can be read. The two result tests then repeat the app's own server
 * call with the cropped file and the stored token, and compare those answers with the rows.
 * waitFor is the one clock all of this shares: it advances the paused main looper and gives other
 * threads real time to run.
 */
package identify

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.ClassifyApi
import app.click.Base64Encoder
import app.network.RetrofitFactory
import app.ranging.ClassifyResultFragment
import app.ranging.PictureTakeCallback
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.ClassifyActivity
import com.ixrozo.scanner.identify.main.module.classify.CropFragment
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment
import com.ixrozo.scanner.identify.picker.MediaPickerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import scanner.MediaFiles
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * Identify a photo as the user does: the classify screen's picture page hands a picture from the
 * album (media picker over MediaStore) or from the camera to the crop page (uCrop, done), and the
 * result page lists what the stand-in server computed for the cropped picture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClassifyJobTest {

    /**
     * Agreement and permissions are set before the activity is built, because setup() already runs
     * it from onCreate through onResume; the "menu" extra picks the page (3 in the album test, 1
     * in the camera test), and the nav host is found by its container id.
     */
    private fun start(menu: Int): Triple<ActivityController<ClassifyActivity>, ClassifyActivity, NavHostFragment> {
        val app = RuntimeEnvironment.getApplication()
        scanner.ScanHost.agreed(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(ClassifyActivity::class.java, Intent(app, ClassifyActivity::class.java).putExtra("menu", menu)).setup()
        val activity = controller.get()
        return Triple(controller, activity, activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
    }

    /** On the crop page: waits for uCrop's picture, taps done and waits for the result page [id]. */
    private fun cropAndClassify(activity: ClassifyActivity, host: NavHostFragment, id: Int): ClassifyResultFragment {
        // The crop page counts as shown only when the nav controller is on cropFragment and its
        // done button is also in the activity's view tree.
        waitFor("the crop page") { host.navController.currentDestination?.id == R.id.cropFragment && activity.findViewById<View>(R.id.ai_crop_completed) != null }
        val crop = host.childFragmentManager.primaryNavigationFragment as CropFragment
        // The tap waits until uCrop has put a drawable in the crop view, so done acts on a loaded
        // picture.
        waitFor("uCrop's picture") { crop.binding.panelView.cropImageView.drawable != null }
        activity.findViewById<View>(R.id.ai_crop_completed)!!.performClick()
        // The destination differs by menu: commonClassifyFragment after the album pick,
        // multiClassifyFragment after the camera shot; once there, the primary navigation fragment
        // is the result page.
        waitFor("the result page") { host.navController.currentDestination?.id == id }
        return host.childFragmentManager.primaryNavigationFragment as ClassifyResultFragment
    }

    /**
     * Returns the result list only once it is visible and has items, then measures and lays it out
     * by hand so getChildAt(i) returns bound rows; a RecyclerView creates its children only in a
     * layout pass.
     */
    private fun shownList(activity: ClassifyActivity) = activity.findViewById<RecyclerView>(R.id.ai_result)!!.also { list ->
        waitFor("the result list") { list.visibility == View.VISIBLE && list.adapter!!.itemCount > 0 }
        // EXACTLY fixes the width at 1080 px, while AT_MOST lets the list be shorter than 1920 px
        // when there are few rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * Writes a 300x400 JPEG to the cache folder and returns the File; draw runs after the white
     * fill, so it paints over the background.
     */
    private fun picture(name: String, draw: Canvas.() -> Unit) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); draw() }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /**
     * Polls check, advancing the main looper's scheduler by 50 ms and sleeping 20 ms of real time
     * between tries so work on other threads can finish; after 20 s of wall-clock time it fails
     * with an AssertionError naming what was awaited.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun albumPictureOfAnAnimalIsListedWithTheServersScores() {
        // The server is started before the activity, so the requests the result page makes can
        // reach it.
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // An orange rectangle on white is the one picture in the album; the grid wait below
        // expects exactly one cell.
        MediaFiles.install(picture("picked.jpg") { drawRect(80f, 100f, 220f, 300f, Paint().apply { color = Color.rgb(200, 120, 50) }) })
        // Menu 3 is the animal tile, as HomeMenuTest shows, so the result page is checked against
        // classifyAnimal.
        val (controller, activity, host) = start(3)

        // The album button opens the picker; the classify screen goes to the background meanwhile.
        activity.findViewById<View>(R.id.flash_toggle)!!.performClick()
        // Robolectric only records the started intent and does not launch it, so the test takes
        // the picker intent and builds the picker itself.
        val pick = shadowOf(activity).nextStartedActivity
        // The classify activity is paused and stopped while the picker is in front, then brought
        // back with restart().resume() after the pick.
        controller.pause().stop()
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, pick).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the album's picture") { grid.childCount == 1 }
        // Tapping the single cell picks the picture, and the picker must finish as a result.
        grid.getChildAt(0).performClick()
        assertTrue(picker.isFinishing)
        // The classify screen is back in the foreground before the crop page is awaited.
        controller.restart().resume()

        val result = cropAndClassify(activity, host, R.id.commonClassifyFragment)
        val list = shownList(activity)
        // What the server answers for the cropped picture the page sent.
        val api = RetrofitFactory.getRetrofit(app).create(ClassifyApi::class.java)
        // The token the page used is read back from its preferences under k_a_t, so the repeat
        // request carries the same value.
        val token = result.viewModel.identifyConfig.preferences.getString("k_a_t", null)!!
        // savedPath is the cropped file the page sent; decoding it and encoding it with the same
        // Base64Encoder rebuilds the request, and scores under 0.01 are filtered out because the
        // page drops them (see ClassifyRulesTest).
        val expected = runBlocking { api.classifyAnimal(token, Base64Encoder.encode(BitmapFactory.decodeFile(result.savedPath))) }
            .objectList!!.filter { it.objScore >= 0.01f }
        // One row per kept result, compared in the order the server returned them.
        assertEquals(expected.size, list.adapter!!.itemCount)
        expected.forEachIndexed { i, item ->
            val row = list.getChildAt(i)
            assertEquals(item.objName, row.findViewById<TextView>(R.id.tvName)!!.text.toString())
            // The score is shown as a truncated whole percent: 0.876 gives (87.6).toInt() = 87,
            // shown as "87%".
            assertEquals("${(item.objScore * 100).toInt()}%", row.findViewById<TextView>(R.id.tvOrder)!!.text.toString())
        }
    }

    @Test
    fun pickerStartedWithoutSettingsClosesOnATappedPicture() {
        // Only the media permissions are granted here, since this test never reaches the camera.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        MediaFiles.install(picture("plain.jpg") { drawCircle(150f, 200f, 80f, Paint().apply { color = Color.GREEN }) })
        // A plain start of the picker: no picker settings and no caller waiting for the result.
        MediaPickerActivity.onResult = null
        MediaPickerActivity.onShow = null
        // Built from a bare Intent with no extras, unlike the album test, which reuses the intent
        // the classify screen started.
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, Intent(app, MediaPickerActivity::class.java)).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the album's picture") { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        // Even with no result hook set, tapping a picture finishes the picker.
        assertTrue(picker.isFinishing)
    }

    @Test
    fun takenPhotoOfObjectsIsCountedByNameUnderOneBox() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val red = Paint().apply { color = Color.RED }
        // Two red squares and one blue square: three separate shapes, matching the check below
        // that at least three objects are found.
        val photo = picture("objects.jpg") {
            drawRect(20f, 40f, 80f, 100f, red); drawRect(200f, 60f, 260f, 120f, red)
            drawRect(120f, 300f, 180f, 360f, Paint().apply { color = Color.BLUE })
        }
        // Menu 1 is the multi-object tile, so the flow ends on multiClassifyFragment.
        val (_, activity, host) = start(1)
        // The camera saved the shot: its capture callback hands the file on, as after the shutter.
        PictureTakeCallback(host.childFragmentManager.primaryNavigationFragment as PictureTakeFragment, 0).invoke(photo, Uri.fromFile(photo))

        val result = cropAndClassify(activity, host, R.id.multiClassifyFragment)
        val list = shownList(activity)
        // The sent picture is the cropped one, and its width is the denominator of the box check
        // at the end.
        val sent = BitmapFactory.decodeFile(result.savedPath)
        val api = RetrofitFactory.getRetrofit(app).create(ClassifyApi::class.java)
        val token = result.viewModel.identifyConfig.preferences.getString("k_a_t", null)!!
        // detectMultipleObjects is called with the same token and body the page used, so found
        // matches what the page got.
        val found = runBlocking { api.detectMultipleObjects(token, Base64Encoder.encode(sent)) }.objectList!!
        assertTrue(found.size >= 3)
        // Rows group objects by name: results [cup, cup, box] give {cup=2, box=1}, so two rows.
        val counts = found.groupBy { it.objName }.mapValues { it.value.size }
        assertEquals(counts.size, list.adapter!!.itemCount)
        // Rows are matched by name rather than by position, so their order does not matter here.
        for (i in 0 until list.childCount) {
            val name = list.getChildAt(i).findViewById<TextView>(R.id.tvName)!!.text.toString()
            // Each row reads the count followed by the object_count string.
            assertEquals("${counts[name]}${app.getString(R.string.object_count)}", list.getChildAt(i).findViewById<TextView>(R.id.tvOrder)!!.text.toString())
        }
        // One box around all the objects: its width is their span over the picture's width.
        val box = activity.findViewById<View>(R.id.displaySelectView)!!
        assertEquals(View.VISIBLE, box.visibility)
        // left is the smallest location.left, and right is the largest left + width, across all
        // found objects.
        val left = found.minOf { it.location!!.left }
        val right = found.maxOf { it.location!!.left + it.location!!.width }
        val params = box.layoutParams as ConstraintLayout.LayoutParams
        // The box's percent width is their span over the sent width: left 20 and right 260 on a
        // 300 px picture give 240 / 300 = 0.8, within 0.001.
        assertEquals((right - left) / sent.width.toFloat(), params.matchConstraintPercentWidth, 0.001f)
    }
}
