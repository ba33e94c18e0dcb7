/*
 * Plays several roles in one class (factory, decoder, model loader, encoder, loader), and the
 * mutable mode field picks which loader createLoader builds, so mode must be set before that call.
 * writeBuffer writes a ByteBuffer to a file and reports success as a Boolean. create hands out a
 * new DataSourceState on each call. handleResponse does nothing, and getFile has no file to give.
 */
package app.ranging

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Glide internals that stood in Router.kt beside the app's router (its first-commit header and
 * members, moved unchanged). No app code calls them; kept out of the build (build/excluded.txt).
 */
class RouterGlideInternals(): app.pool.factory.Factory, N1.Decoder, O1.ModelLoader, P1.Renderable, J1.Encoder, P1.Loader2{
    /**
     * Defaults to 0, which matches no case and so falls to the else branch: a UriLoaderResult for
     * ParcelFileDescriptor.
     */
    @JvmField
    var mode = 0

    override fun handleResponse(key: J1.ModelKey, holder: L1.ResultHolder) {
    }

    override fun getFile(key: J1.ModelKey): File? {
        return null
    }

    override fun writeBuffer(o: Any, file: File, m: J1.Options): Boolean {
        // A non-ByteBuffer argument throws ClassCastException here; only an IOException from the
        // write is caught and turned into a false return.
        val data = o as ByteBuffer
        var success = false
        try {
            c2.ByteBufferWriter.writeToFile(data, file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
        }
        return success
    }


    override fun createLoader(f: P1.LoaderContext): P1.ModelLoaderResult? {
        when (mode) {
            22->{
                return P1.ValueAnimatorImpl(0,j.ModeCallback(15,this),)
            }
            23->{
                return P1.ValueAnimatorImpl(0,j.ModeCallback(16,this),)
            }
            25-> {
                return P1.DefaultLoaderResult(0)
            }
            28-> {
                return P1.UriLoaderResult(f.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
            }
            else-> {
                return P1.UriLoaderResult(
                    f.build(Uri::class.java, ParcelFileDescriptor::class.java),
                    0
                )
            }
        }
    }


    override fun create(): Any? {
        return L1.DataSourceState()
    }
}
