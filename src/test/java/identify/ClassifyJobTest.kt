package identify

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.ClassifyApi
import app.click.Base64Encoder
import app.network.RetrofitFactory
import app.ranging.ActionCropToMultiClassify
import app.ranging.ClassifyResultFragment
import app.ranging.PictureTakeToCropDirections
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.ClassifyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File

/**
 * Identify an animal: a picture goes through the crop page (uCrop, done) to the result page, which
 * lists what the stand-in server computed for the cropped picture. The picture-taking page (camera
 * and media picker) is stood in for by a page that hands over the picked file.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClassifyJobTest {

    /** Hands the picked picture on, as the picture-taking page does after the picker. */
    class PickedPicture : Fragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Once: coming back here (the result page pops on a failure) ends the run.
            if (!handedOver) view.post { handedOver = true; NavHostFragment.findNavController(this).navigate(next.first, next.second) }
        }

        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
    }

    private fun start(menu: Int): Pair<ClassifyActivity, NavHostFragment> {
        val app = RuntimeEnvironment.getApplication()
        scanner.ScanHost.agreed(app)
        val controller = Robolectric.buildActivity(ClassifyActivity::class.java, Intent(app, ClassifyActivity::class.java).putExtra("menu", menu))
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".PictureTakeFragment")) PickedPicture() else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun picture(name: String, draw: Canvas.() -> Unit) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); draw() }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun animalPictureIsListedWithTheServersScores() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val picked = picture("picked.jpg") { drawRect(80f, 100f, 220f, 300f, Paint().apply { color = Color.rgb(200, 120, 50) }) }
        next = R.id.action_pictureTakeFragment_to_cropFragment to PictureTakeToCropDirections(3, picked.path, Uri.fromFile(picked), "album").arguments
        handedOver = false
        val (activity, host) = start(3)

        waitFor("the crop page") { host.navController.currentDestination?.id == R.id.cropFragment && activity.findViewById<View>(R.id.ai_crop_completed) != null }
        Thread.sleep(500) // uCrop decodes the picture in the background
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.ai_crop_completed)!!.performClick()

        waitFor("the result page") { host.navController.currentDestination?.id == R.id.commonClassifyFragment }
        val result = host.childFragmentManager.primaryNavigationFragment as ClassifyResultFragment
        val list = activity.findViewById<RecyclerView>(R.id.ai_result)!!
        waitFor("the result list") { list.visibility == View.VISIBLE && list.adapter!!.itemCount > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)

        // What the server answers for the cropped picture the page sent.
        val api = RetrofitFactory.getRetrofit(app).create(ClassifyApi::class.java)
        val token = result.viewModel.identifyConfig.preferences.getString("k_a_t", null)!!
        val expected = runBlocking { api.classifyAnimal(token, Base64Encoder.encode(BitmapFactory.decodeFile(result.savedPath))) }
            .objectList!!.filter { it.objScore >= 0.01f }
        assertEquals(expected.size, list.adapter!!.itemCount)
        expected.forEachIndexed { i, item ->
            val row = list.getChildAt(i)
            assertEquals(item.objName, row.findViewById<TextView>(R.id.tvName)!!.text.toString())
            assertEquals("${(item.objScore * 100).toInt()}%", row.findViewById<TextView>(R.id.tvOrder)!!.text.toString())
        }
    }

    @Test
    fun multiObjectsAreCountedByNameUnderOneBox() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val red = Paint().apply { color = Color.RED }
        val photo = picture("objects.jpg") {
            drawRect(20f, 40f, 80f, 100f, red); drawRect(200f, 60f, 260f, 120f, red)
            drawRect(120f, 300f, 180f, 360f, Paint().apply { color = Color.BLUE })
        }
        next = R.id.multiClassifyFragment to ActionCropToMultiClassify(1, photo.path, Uri.fromFile(photo), "album").arguments
        handedOver = false
        val (activity, host) = start(1)
        val list = activity.findViewById<RecyclerView>(R.id.ai_result)!!
        waitFor("the counted list") { list.visibility == View.VISIBLE && list.adapter!!.itemCount > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)

        val api = RetrofitFactory.getRetrofit(app).create(ClassifyApi::class.java)
        val result = host.childFragmentManager.primaryNavigationFragment as ClassifyResultFragment
        val token = result.viewModel.identifyConfig.preferences.getString("k_a_t", null)!!
        val found = runBlocking { api.detectMultipleObjects(token, Base64Encoder.encode(BitmapFactory.decodeFile(photo.path))) }.objectList!!
        assertTrue(found.size >= 3)
        val counts = found.groupBy { it.objName }.mapValues { it.value.size }
        assertEquals(counts.size, list.adapter!!.itemCount)
        for (i in 0 until list.childCount) {
            val name = list.getChildAt(i).findViewById<TextView>(R.id.tvName)!!.text.toString()
            assertEquals("${counts[name]}${app.getString(R.string.object_count)}", list.getChildAt(i).findViewById<TextView>(R.id.tvOrder)!!.text.toString())
        }
        // One box around all the objects: its width is their span over the picture's width.
        val box = activity.findViewById<View>(R.id.displaySelectView)!!
        assertEquals(View.VISIBLE, box.visibility)
        val left = found.minOf { it.location!!.left }
        val right = found.maxOf { it.location!!.left + it.location!!.width }
        val params = box.layoutParams as ConstraintLayout.LayoutParams
        assertEquals((right - left) / 300f, params.matchConstraintPercentWidth, 0.001f)
    }

    companion object {
        /** Where the stood-in picture-taking page goes, with what. */
        lateinit var next: Pair<Int, Bundle>
        var handedOver = false
    }
}
