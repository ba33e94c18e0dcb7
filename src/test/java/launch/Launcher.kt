package launch

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File

/**
 * The start command (README): does the host's part. Robolectric creates the application from the
 * manifest; this starts the LAUNCHER activity, or `-Dcomponent=<activity class>` with
 * `-Dextras=key=value,...`, with the stand-in servers of stubs/ running, follows each activity the app starts, then writes a PNG of the screen
 * (`-Dpng=`, default target/screen.png) and prints the activity showing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        println("Stand-in servers: ${StandInServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("component")?.takeIf { it.isNotEmpty() }
            ?.let { Intent().setComponent(ComponentName(app, it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        var activity = launch(intent)
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component == null) {
                println("Started outside the app: $next")
                continue
            }
            activity = launch(next)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("png") ?: "target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Showing: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}; screen: ${png.absolutePath}")
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }
}
