package codec

import android.util.Base64

/** Pictures shipped as text (AppUtils2.decodeDrawable): Base64 back to bytes. */
object Decoder {
    @JvmStatic
    fun decode(encoded: String): ByteArray = Base64.decode(encoded, Base64.DEFAULT)
}
