/*
 * Builds a CameraXConfig whose camera factory, surface manager and use-case config factory are all
 * proxies made by fake, as are the camera, its info and its control. ImageCapture's reader
 * provider records each Reader it makes in readers. A still capture request draws the page into a
 * frame of the newest reader's size and delivers it there, firing the capture callbacks around the
 * delivery. install must run before the app first asks CameraX for a provider: it configures the
 * process instance, then pumps the main looper until initialisation is done. The camera state
 * observable and the readers list are the state these pieces share.
 */
package launch

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ImageReader
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * Host part: the device's camera (a device is not rebuilt). One back camera for CameraX, installed by
 * the Launcher ([install]) in place of the Camera2 one: it faces [picture], a page held upright in
 * front of it, so each stream is as shaped as the app asks and holds the whole picture, unscaled and
 * centred on white; the preview shows nothing, and the shutter delivers that frame as a JPEG.
 */
class HostCamera(picture: File) {
    /**
     * The page is decoded once, every frame reuses it, and its size is the only resolution the
     * camera offers.
     */
    private val page = BitmapFactory.decodeFile(picture.path)
    private val size = Size(page.width, page.height)
    /**
     * Starts CLOSED; open and close below post the new states, which CameraX observes.
     */
    private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
    /** The still-capture readers CameraX made (its ImageCapture pipeline), newest last. */
    private val readers = ArrayList<Reader>()

    /**
     * Every answer describes one back camera with id "0" whose resolution list and sensor rect are
     * both the page's size; methods not named here fall to fake's defaults.
     */
    private val info: Any = fake(androidx.camera.core.impl.CameraInfoInternal::class.java,
        "getCameraId" to { _ -> "0" },
        "getLensFacing" to { _ -> CameraSelector.LENS_FACING_BACK },
        "getImplementationType" to { _ -> "host" },
        "getSupportedOutputFormats" to { _ -> setOf(256, 34, 35) },
        "getSupportedResolutions" to { _ -> listOf(size) },
        "getSupportedDynamicRanges" to { _ -> setOf(DynamicRange.SDR) },
        "getSensorRect" to { _ -> Rect(0, 0, size.width, size.height) },
        "getCameraQuirks" to { _ -> Quirks(emptyList()) },
        "getTimebase" to { _ -> Timebase.UPTIME },
        "getEncoderProfilesProvider" to { _ -> EncoderProfilesProvider.EMPTY },
        "getTorchState" to { _ -> MutableLiveData(0) })

    /** The shutter: each still capture asked for puts the picture in the newest reader. */
    private val control: Any = fake(androidx.camera.core.impl.CameraControlInternal::class.java,
        "getSessionConfig" to { _ -> SessionConfig.defaultEmptySessionConfig() },
        "getInteropConfig" to { _ -> OptionsBundle.emptyBundle() },
        "submitStillCaptureRequests" to { a ->
            @Suppress("UNCHECKED_CAST") val configs = a[0] as List<CaptureConfig>
            // For each config, in order, the callbacks hear started, the frame is delivered, then
            // completed, all synchronously within the request.
            configs.forEach { config ->
                config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                // A capture needs an ImageCapture reader to exist first, since readers.last() has
                // nothing to return otherwise; the frame takes that reader's own width and height.
                readers.last().run { deliver(image(config, width, height)) }
                config.cameraCaptureCallbacks.forEach { it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult()) }
            }
            // One null result per config, already completed, so every request counts as done at
            // once.
            Futures.immediateFuture(configs.map { null })
        })

    /**
     * open and close only change the posted state; attach starts each use case's session and marks
     * its control ready, and detach stops the session.
     */
    private val camera: CameraInternal = fake(CameraInternal::class.java,
        "getCameraInfoInternal" to { _ -> info },
        "getCameraControlInternal" to { _ -> control },
        "getCameraState" to { _ -> state },
        "open" to { _ -> state.postValue(CameraInternal.State.OPEN) },
        "close" to { _ -> state.postValue(CameraInternal.State.CLOSED) },
        "attachUseCases" to { a -> (a[0] as Collection<*>).forEach { (it as androidx.camera.core.UseCase).run { onSessionStart(); onCameraControlReady() } } },
        "detachUseCases" to { a -> (a[0] as Collection<*>).forEach { (it as androidx.camera.core.UseCase).onSessionStop() } })

    /** A [width] x [height] frame of the page as a JPEG image. */
    private fun image(config: CaptureConfig, width: Int, height: Int): ImageProxy {
        val frame = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        // The page is drawn at natural size, centred on white (colour -1); a stream narrower than
        // the page cuts its edges, e.g. a 400 px page in a 300 px frame starts at x = -50.
        android.graphics.Canvas(frame).run { drawColor(-1); drawBitmap(page, (width - page.width) / 2f, (height - page.height) / 2f, null) }
        // Encoded at quality 95; the single plane's buffer wraps these bytes.
        val jpeg = java.io.ByteArrayOutputStream().also { frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        // crop starts as the whole frame; setCropRect replaces it, and a null argument keeps the
        // old one.
        var crop = Rect(0, 0, width, height)
        val plane = fake(ImageProxy.PlaneProxy::class.java, "getBuffer" to { _ -> ByteBuffer.wrap(jpeg) })
        // The capture's tag bundle is passed through, with a nanoTime timestamp, rotation 0 and an
        // identity Matrix.
        val info = ImmutableImageInfo.create(config.tagBundle, System.nanoTime(), 0, Matrix(), 0)
        return fake(ImageProxy::class.java,
            "getFormat" to { _ -> 256 }, "getWidth" to { _ -> width }, "getHeight" to { _ -> height },
            "getPlanes" to { _ -> arrayOf(plane) }, "getImageInfo" to { _ -> info },
            "getCropRect" to { _ -> crop }, "setCropRect" to { a -> crop = a[0] as Rect? ?: crop })
    }

    /** An image reader the camera writes into directly (no Surface between them on this host). */
    private class Reader(private val width: Int, private val height: Int, private val format: Int, private val max: Int) : ImageReaderProxy {
        /**
         * Images wait here in arrival order until one of the acquire methods takes them.
         */
        private val images = ArrayDeque<ImageProxy>()
        private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null
        /**
         * A platform ImageReader is made only to have a Surface to hand out; frames reach this
         * reader through deliver, not through that surface.
         */
        private val surface = ImageReader.newInstance(width, height, format, max).surface
        fun deliver(image: ImageProxy) {
            images.addLast(image)
            // Each arriving image notifies the listener on its executor; with no listener set, the
            // image just waits in the queue.
            listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
        }
        /**
         * Takes the newest image and drops the rest, or returns null when empty.
         */
        override fun acquireLatestImage() = images.removeLastOrNull().also { images.clear() }
        /**
         * Takes the oldest image, or returns null when empty.
         */
        override fun acquireNextImage() = images.removeFirstOrNull()
        /**
         * close only empties the queue and leaves the ImageReader behind surface as it is.
         */
        override fun close() = images.clear()
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = format
        override fun getMaxImages() = max
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(l: ImageReaderProxy.OnImageAvailableListener, executor: Executor) { listener = l to executor }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /** A stream shaped as [target] asks (if it does), large enough to hold the whole page. */
    private fun streamSize(target: Size?, offered: Size?): Size {
        // With no usable target (null, or a side of zero or less), the first size CameraX offered
        // is used, or else the page size.
        val t = target?.takeIf { it.width > 0 && it.height > 0 } ?: return offered ?: size
        // k scales the target up until both sides hold the page, never down: a 300x400 page with a
        // 480x640 target gives k = 1; with a 400x300 target, k = max(1, 0.75, 1.333) = 1.333.
        val k = maxOf(1.0, page.width.toDouble() / t.width, page.height.toDouble() / t.height)
        // Rounding up keeps any side from falling short: the 400x300 example becomes 534x400.
        return Size(Math.ceil(t.width * k).toInt(), Math.ceil(t.height * k).toInt())
    }

    /** CameraX's set-up for this host: the one camera, stream sizes as asked, still captures through [Reader]. */
    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ ->
            fake(androidx.camera.core.impl.CameraFactory::class.java,
                "getCamera" to { _ -> camera }, "getAvailableCameraIds" to { _ -> setOf("0") },
                "getCameraCoordinator" to { _ -> fake(androidx.camera.core.concurrent.CameraCoordinator::class.java) })
        }
        .setDeviceSurfaceManagerProvider { _, _, _ ->
            fake(androidx.camera.core.impl.CameraDeviceSurfaceManager::class.java,
                "transformSurfaceConfig" to { a -> SurfaceConfig.create(SurfaceConfig.getConfigType(a[2] as Int), SurfaceConfig.ConfigSize.PREVIEW) },
                "getSuggestedStreamSpecs" to { a ->
                    SurfaceStreamSpecQueryResult((a[3] as Map<*, *>).entries.associate { (config, sizes) ->
                        config as UseCaseConfig<*> to StreamSpec.builder(streamSize((config as? androidx.camera.core.impl.ImageOutputConfig)
                            ?.getTargetResolution(null), (sizes as List<*>).firstOrNull() as Size?)).build()
                    }, emptyMap(), 30)
                })
        }
        .setUseCaseConfigFactoryProvider {
            // Every use case gets the same defaults, whatever its type.
            androidx.camera.core.impl.UseCaseConfigFactory { _, _ ->
                MutableOptionsBundle.create().apply {
                    // The unpackers do nothing, so session and capture configs stay as built, with
                    // nothing copied in from the use case's options.
                    insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
                    insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
                    insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
                    // An empty capture config and an empty session config serve as the defaults
                    // that CameraX builds on.
                    insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.Builder().build())
                    // Readers are made only here, so readers.last() in the control is always the
                    // reader made most recently.
                    insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER,
                        ImageReaderProxyProvider { w, h, format, max, _ -> Reader(w, h, format, max).also { readers += it } })
                }
            }
        }
        .build()

    companion object {
        /**
         * CameraX uses this host's camera from now on, and is ready (as a device's camera service
         * is) before the app first asks for it.
         */
        fun install(context: android.content.Context, picture: File) {
            // configureInstance has to run before the first getInstance; from then on the process
            // provider uses this config.
            ProcessCameraProvider.configureInstance(HostCamera(picture).config())
            val ready = ProcessCameraProvider.getInstance(context)
            // Initialisation finishes through the main looper, so the looper's scheduler is
            // advanced in 10 ms steps until the future is done.
            while (!ready.isDone) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            // get() rethrows, wrapped, any failure from initialisation, so a broken setup fails
            // here rather than in the app.
            ready.get()
        }

        /**
         * An object of interface [type] answering the methods named in [answers]; any other
         * method does what the interface writes, or answers nothing (null, 0, false, empty, done).
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> fake(type: Class<T>, vararg answers: Pair<String, (Array<Any?>) -> Any?>): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type), InvocationHandler { proxy, method, args ->
                val a = args ?: emptyArray()
                // The first pair whose name matches wins, so overloads that share a name also
                // share one answer.
                val answer = answers.firstOrNull { it.first == method.name }?.second
                when {
                    // For a void method the answer still runs for its effects, but null is
                    // returned.
                    answer != null -> answer(a).takeIf { method.returnType != Void.TYPE }
                    method.name == "hashCode" -> System.identityHashCode(proxy)
                    // equals is identity: a proxy equals only itself.
                    method.name == "equals" -> proxy === a[0]
                    method.name == "toString" -> "host ${type.simpleName}"
                    // Default interface methods run their own body through invokeDefault.
                    method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *a)
                    else -> when (method.returnType) {
                        // Primitive return types need a non-null value, because null cannot be
                        // unboxed for them; any other type not listed gets null.
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Long.TYPE -> 0L
                        java.lang.Float.TYPE -> 0f
                        List::class.java -> emptyList<Any>()
                        Set::class.java -> emptySet<Any>()
                        // Futures come back already done with a null value, and LiveData as a new
                        // empty MutableLiveData.
                        com.google.common.util.concurrent.ListenableFuture::class.java -> Futures.immediateFuture(null)
                        androidx.lifecycle.LiveData::class.java -> MutableLiveData<Any>()
                        else -> null
                    }
                }
            }) as T
    }
}
