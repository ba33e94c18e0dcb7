package scanner

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.init.AppInitializer
import config.IdentifyConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.StandInServer
import java.io.File
import java.time.Duration

/** The host's side of the scanner tests: pictures of printed text, and waiting for the app. */
object ScanHost {
    /** The user agreed to the privacy terms, and the app set up behind them as its "Agree" does. */
    fun agreed(app: Application) {
        StandInServer.start()
        IdentifyConfig.getPrefs(app).putBoolean2("k_i_p_c", true)
        (AppInitializer.sharedInstance as AppInitializer).initSdks()
    }

    /** The host is online: its active network reaches the internet. */
    fun online(app: Application) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** A photo of [lines] printed black on white, as a PNG in [dir]. */
    fun textImage(dir: File, vararg lines: String): File {
        val bitmap = Bitmap.createBitmap(900, 120 + 90 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 56f }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 60f, 110f + 90 * i, paint) }
        return File(dir.apply { mkdirs() }, "photo${System.nanoTime()}.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /** Runs the main looper (its clock too) until [read] gives a value, for up to 30 s. */
    fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the app did not get there in time")
    }
}
