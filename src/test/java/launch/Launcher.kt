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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import app.pay.VipGate
import scanner.MediaFiles
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The start command (README): does the host's part. Robolectric creates the application from the
 * manifest; this starts the LAUNCHER activity, or `-Dcomponent=<activity class>` with
 * `-Dextras=key=value,...`, with the stand-in servers of stubs/ running, follows each activity the app starts, taps the
 * views named in `-Dtap=<id name>,...` in turn (and allows the permissions named in `-Dallow=`), then writes a PNG of the screen
 * (`-Dpng=`, default target/screen.png) and prints the activity showing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    /** A path named on the command line, relative to the checkout (the tests run in build/app). */
    private fun checkout(path: String): File {
        val top = generateSequence(File("").absoluteFile) { it.parentFile }.first { File(it, "stubs").isDirectory }
        return File(path).let { if (it.isAbsolute) it else File(top, it.path) }
    }

    @Test
    fun start() {
        println("Stand-in servers: ${StandInServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        // Another app on the device takes what the app shares (files of any type).
        val share = ComponentName("share.target", "Share")
        shadowOf(app.packageManager).addActivityIfNotPresent(share)
        for (action in listOf(Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE)) {
            shadowOf(app.packageManager).addIntentFilterForActivity(share, android.content.IntentFilter(action, "*/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // -Dallow=<permission>,...: the user has allowed those (short names, e.g. READ_MEDIA_IMAGES).
        shadowOf(app).grantPermissions(*System.getProperty("allow").orEmpty().split(',').filter { it.isNotEmpty() }.map { "android.permission.$it" }.toTypedArray())
        // The device's MediaStore (host part): the pictures named in -Dpictures=<file>,..., and what the app saves.
        MediaFiles.install(*System.getProperty("pictures").orEmpty().split(',').filter { it.isNotEmpty() }.map { checkout(it) }.toTypedArray())
        scanner.ScanHost.online(app)
        // As on a device, each activity is a visual context with its own display.
        System.setProperty("robolectric.createActivityContexts", "true")
        // With CAMERA allowed, the device's back camera sees the first picture (HostCamera).
        if ("CAMERA" in System.getProperty("allow").orEmpty().split(',')) MediaFiles.pictures.firstOrNull()?.let { HostCamera.install(app, it) }
        // -Dagreed: the user agreed to the privacy terms on an earlier start, so the app sets up at once and
        // asks the pay SDK for its user (its StartupCoroutine's VipGate.prepare).
        if (System.getProperty("agreed") != null) {
            scanner.ScanHost.agreed(app)
            kotlinx.coroutines.runBlocking { VipGate.prepare() }
        }
        val intent = System.getProperty("component")?.takeIf { it.isNotEmpty() }
            ?.let { Intent().setComponent(ComponentName(app, it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            val value = it.substringAfter('=')
            // A whole number goes in as an int extra (am start's --ei), anything else as a string.
            value.toIntOrNull()?.let { n -> intent.putExtra(it.substringBefore('='), n) } ?: intent.putExtra(it.substringBefore('='), value)
        }
        var activity = follow(launch(intent))
        // -Dtap=<id name>,...: taps those views in turn, in the dialog showing or else the screen.
        // The device's orientation sensor: a tap entry "pitch:<degrees>" turns the phone to that pitch.
        val sensors = app.getSystemService(android.hardware.SensorManager::class.java)!!
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ORIENTATION))
        System.getProperty("tap")?.split(',')?.filter { it.isNotEmpty() }?.forEach { name ->
            // "server:off" / "server:on": the app's servers go down or come back.
            if (name == "server:off" || name == "server:on") {
                if (name == "server:off") StandInServer.stop() else StandInServer.start()
                return@forEach
            }
            // "type:<id name>=<text>": the user types the text there (in the dialog showing, else the screen);
            // the text "sms" types the code of the last SMS the device received (the code the stand-in login
            // server last sent).
            if (name.startsWith("type:")) {
                val (field, text) = name.removePrefix("type:").split('=', limit = 2)
                val id = app.resources.getIdentifier(field, "id", app.packageName)
                val view = dialogOf(activity)?.findViewById<android.widget.EditText>(id) ?: activity.findViewById(id)
                checkNotNull(view) { "no text field $field showing" }.setText(if (text == "sms") lastSmsCode() else text)
                return@forEach
            }
            // "back": the device's back key.
            if (name == "back") {
                activity.onBackPressed()
                activity = follow(activity)
                return@forEach
            }
            if (name.startsWith("pitch:")) {
                val sensor = sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ORIENTATION)
                shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, name.substringAfter(':').toFloat(), 0f)).build())
                return@forEach
            }
            val id = app.resources.getIdentifier(name, "id", app.packageName)
            val dialog = dialogOf(activity)
            val root = dialog?.window?.decorView ?: activity.window.decorView
            // Not an id name: the view showing that text, as a user reads it.
            val view = if (id == 0) find(root) { it is android.widget.TextView && it.isShown && it.text.toString() == name }
                else dialog?.findViewById<android.view.View>(id) ?: activity.findViewById(id)
            // A link inside a text (a clickable span showing that text) takes the tap itself.
            val link = if (view != null || id != 0) null else find(root) { it is android.widget.TextView && it.isShown && it.text.contains(name) } as android.widget.TextView?
            link?.let { (it.text as? android.text.Spanned)?.run { getSpans(indexOf(name), indexOf(name) + name.length, android.text.style.ClickableSpan::class.java).firstOrNull() } }?.let {
                it.onClick(link)
                activity = follow(activity)
                return@forEach
            }
            checkNotNull(view) { "no view with id or text $name showing" }
            // A touch on a view that takes no clicks goes to the nearest one around it that does.
            (generateSequence(view) { it.parent as? android.view.View }.firstOrNull { it.isClickable } ?: view).performClick()
            activity = follow(activity)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // A dialog shows in its own window: drawn dimmed over the screen, centred.
        dialogOf(activity)?.window?.decorView?.let {
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((bitmap.width - it.width) / 2f, (bitmap.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        val png = checkout(System.getProperty("png") ?: "target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dialog = dialogOf(activity)?.let { " with dialog ${it.javaClass.name}" } ?: ""
        val toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { "; last toast \"$it\"" } ?: ""
        println("Showing: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}$dialog$toast; screen: ${png.absolutePath}")
    }

    private fun find(view: android.view.View, match: (android.view.View) -> Boolean): android.view.View? =
        if (match(view)) view else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The code in the last SMS the stand-in login server sent (its issued codes: phone -> {code, time}). */
    private fun lastSmsCode(): String {
        val codes = StandInServer::class.java.getDeclaredField("codes").apply { isAccessible = true }.get(null) as Map<*, *>
        return codes.values.map { it as LongArray }.maxByOrNull { it[1] }?.get(0)?.toString() ?: ""
    }

    /** The newest dialog showing over [activity]. */
    private fun dialogOf(activity: Activity) = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity }
    }

    /** The app's activities, oldest first, as the system keeps them. */
    private val stack = ArrayList<ActivityController<out Activity>>()

    /**
     * Runs the main looper (its clock too, 3 s while nothing new happens), starts each
     * activity the app asks for and drops those that finish (the one below comes back); gives the
     * one on top.
     */
    private fun follow(start: Activity): Activity {
        var quiet = 0
        while (quiet < 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            quiet = if (next == null) quiet + 1 else 0
            if (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS") allow(stack.last().get(), next)
            else if (next?.action == "android.provider.action.PICK_IMAGES" && MediaFiles.pictures.isNotEmpty()) pick(next)
            else if (next != null && next.component == null) println("Started outside the app: $next" +
                (next.data?.let { MediaFiles.files[it] }?.let { " (file $it)" } ?: ""))
            else if (next != null) launch(next)
            stack.filter { it.get().isFinishing && stack.size > 1 }.forEach { done ->
                val top = done === stack.last()
                stack.remove(done.destroy())
                if (top) stack.last().restart().resume()
                quiet = 0
            }
        }
        return stack.lastOrNull()?.get() ?: start
    }

    /** The system's photo picker: the user picks the first picture on the device. */
    private fun pick(request: Intent) {
        println("Picked: ${MediaFiles.pictures[0]}")
        shadowOf(stack.last().get()).receiveResult(request, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(MediaFiles.pictures[0])))
    }

    /**
     * The system's permission prompt: the user taps "Allow" when `-Dallow=` names each permission
     * asked (short names, e.g. READ_MEDIA_IMAGES); otherwise it stays open.
     */
    private fun allow(activity: Activity, request: Intent) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: return
        val allowed = System.getProperty("allow").orEmpty().split(',')
        if (!names.all { it.substringAfterLast('.') in allowed }) return println("Permission prompt open: ${names.joinToString()}")
        println("Permissions allowed: ${names.joinToString()}")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
    }

    private fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // CLEAR_TOP with SINGLE_TOP: the activity already in the stack takes the intent, those above it go.
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        stack.lastOrNull { it.get().javaClass == cls }?.takeIf { intent.flags and flags == flags }?.let { kept ->
            while (stack.last() !== kept) stack.removeAt(stack.size - 1).get().finish()
            return kept.newIntent(intent).get()
        }
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
        return Robolectric.buildActivity(cls, intent).also { stack += it }.setup().get()
    }
}
