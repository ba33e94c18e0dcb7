/*
 * Drives a CameraX preview and still capture for one PreviewView, tied to a lifecycle owner.
 * Construction posts provider setup onto the view. Once ProcessCameraProvider resolves on the main
 * executor, bindUseCases unbinds everything, rebuilds the preview, reuses the single ImageCapture,
 * binds both through a viewport-based group, and then watches camera state. The initPending flag
 * gates setup, so onResume repeats it only after startCamera asks again. onCreate must supply the
 * lifecycle owner before binding, and takePicture works only after a bind has created the
 * ImageCapture; each capture writes a timestamped file into the cache directory.
 */
package com.ixrozo.scanner.identify.camera

import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.camera.CameraStateListener
import app.camera.PhotoCaptureCallback
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import android.net.Uri
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraManager(
    val context: FragmentContextWrapper,
    private val previewView: PreviewView,
) : DefaultLifecycleObserver {
    /**
     * Read at each bind and capture, so a change takes effect on the next bindUseCases call; the
     * front lens also mirrors saved photos.
     */
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Created on the first bind that passes the display check and kept across rebinds, so its
     * rotation stays the one read at that first bind.
     */
    private var imageCapture: ImageCapture? = null
    var camera: Camera? = null
    /**
     * Single thread that runs capture callbacks off the main thread; it is shut down in onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val outputDirectory: File by lazy {
        context.cacheDir
    }
    var observing = false
    private lateinit var lifecycleOwner: LifecycleOwner
    private var preview: Preview? = null
    // The first start is pending from the outset; startCamera asks for another.
    private var initPending = true
    /**
     * Set when binding throws; nothing in this class clears it again.
     */
    var hasError = false
    /**
     * Kept so the previous camera's state observer can be removed before rebinding, which avoids
     * stacking duplicate observers.
     */
    private var stateListener: Observer<CameraState>? = null

    init {
        // Posting defers setup until the view processes its message queue, after it has been
        // attached.
        previewView.post {
            initCameraProvider()
        }
    }

    fun bindUseCases() {
        // With no display there is no rotation to read, so the bind is skipped without error;
        // refreshCameraView can retry it later.
        val display = previewView.display ?: return
        val rotation = display.rotation
        val cameraProvider = this.cameraProvider
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        if (imageCapture == null) {
            imageCapture = ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetResolution(Size(1080, 1920)) // 1080x1920 타켓 해상도
                .setTargetRotation(rotation) // 타겟 회전값 설정
                .build()
        }
        // Failures while unbinding are ignored so that a fresh bind is still attempted.
        try {
            cameraProvider.unbindAll()
        } catch (e: Exception) {
        }
        preview = Preview.Builder()
            .setTargetResolution(Size(1080, 1920)) // 1080x1920 타켓 해상도
            .setTargetRotation(rotation) // 타겟 회전값 설정
            .build()
        preview?.surfaceProvider = previewView.surfaceProvider
        val viewPort = previewView.viewPort
        // Without a viewport the group is null, so nothing is bound and camera becomes null.
        val useCaseGroup = viewPort ?.let {
            UseCaseGroup.Builder()
                .addUseCase(preview!!)
                .addUseCase(imageCapture!!)
                .setViewPort(viewPort)
                .build()
        }
        stateListener?.let { l -> camera?.cameraInfo?.cameraState?.removeObserver(l) }
        try {
            camera = useCaseGroup?.let {
                cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup)
            }
            camera?.let {
                val stateCallback = CameraStateListener(this)
                val listener = Observer<CameraState> { state -> stateCallback(state) }
                stateListener = listener
                it.cameraInfo.cameraState.observe(lifecycleOwner, listener)
                observing = false
            }
        } catch (e: Exception) {
            hasError = true
        }
    }

    /**
     * Obtains the camera provider asynchronously and binds the use cases on the main thread
     * once it is ready; does nothing unless an initialization is pending.
     */
    fun initCameraProvider() {
        // Only one provider request runs per arming: true at construction and after startCamera,
        // false after each attempt.
        if(initPending){
            try {
                val cameraProviderFuture =  ProcessCameraProvider.getInstance(context)
                cameraProviderFuture.addListener({
                    cameraProvider = cameraProviderFuture.get()
                    bindUseCases()
                }, ContextCompat.getMainExecutor(context))
            } catch (e: Exception) {
            }
            // Cleared even when getInstance threw, so a failed attempt is not retried until
            // startCamera sets the flag again.
            initPending = false
        }
    }

    fun takePicture(onTake: () -> Any?, finish: ((File, Uri) -> Any?)?) {
        val imageCapture = this.imageCapture
        if (imageCapture != null) {
            // The millisecond timestamp keeps file names distinct for captures taken at least one
            // millisecond apart.
            val photoFile = File(
                outputDirectory,
                "${
                    SimpleDateFormat(
                        "yyyy-MM-dd-HH-mm-ss-SSS",
                        Locale.US,
                    ).format(System.currentTimeMillis())
                }.tmp",
            )
            val metadata = ImageCapture.Metadata().apply {
                isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
            }

            // Create output options object which contains file + metadata
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .setMetadata(metadata)
                .build()
            imageCapture.takePicture(
                outputOptions,
                cameraExecutor,
                PhotoCaptureCallback(photoFile, finish),
            )
            // Runs as soon as the request is queued, before the image is saved; finish is handed
            // to PhotoCaptureCallback together with the file.
            onTake()
        }
    }

    /** Asks for the camera to be (re)started and starts it. */
    fun startCamera(reason: Any?) {
        initPending = true
        initCameraProvider()
    }

    fun initCamera() = startCamera(null)

    /** Binds the preview again once the view is laid out, when a provider is there. */
    fun refreshCameraView() {
        // The guard avoids reading the lateinit provider before the first provider future has
        // resolved.
        previewView.post { if (::cameraProvider.isInitialized) bindUseCases() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        initCameraProvider()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        observing = false
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // bindUseCases and the state observer both use this owner, so onCreate has to arrive
        // before the provider resolves.
        lifecycleOwner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After shutdown the executor accepts no new capture callbacks.
        cameraExecutor.shutdown()
    }

}
