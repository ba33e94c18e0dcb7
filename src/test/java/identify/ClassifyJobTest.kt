package identify

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.ClassifyApi
import app.click.Base64Encoder
import app.network.RetrofitFactory
import app.ranging.ClassifyResultFragment
import app.ranging.PictureTakeToCropDirections
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.ClassifyActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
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
@Config(application = IdentifyTestApp::class)
class ClassifyJobTest {

    /** Hands the picked picture to the crop page, as the picture-taking page does after the picker. */
    class PickedPicture : Fragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.post { NavHostFragment.findNavController(this).navigate(PictureTakeToCropDirections(3, picked.path, Uri.fromFile(picked), "album")) }
        }

        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?) = View(inflater.context)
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
        // uCrop reads the picture through a ParcelFileDescriptor, whose close Robolectric can only
        // follow on Java 17 with java.io opened to it (surefire argLine).
        assumeTrue(Object::class.java.module.isOpen("java.io", ClassLoader.getSystemClassLoader().unnamedModule))
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        picked = File(app.cacheDir, "picked.jpg").apply {
            val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply { drawColor(Color.WHITE); clipRect(80, 100, 220, 300); drawColor(Color.rgb(200, 120, 50)) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        }
        val controller = Robolectric.buildActivity(ClassifyActivity::class.java, Intent(app, ClassifyActivity::class.java).putExtra("menu", 3))
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.endsWith(".PictureTakeFragment")) PickedPicture() else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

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

    companion object {
        lateinit var picked: File
    }
}
