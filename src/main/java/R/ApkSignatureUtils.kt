/*
 * Finds the APK Signing Block in an APK file and splits it into entries, alongside unrelated
 * static helpers: version and package-name lookups, opening a login screen, storing an encrypted
 * token, an HTTPS POST with a callback, a flow subscription adapter and image-decode wrappers.
 * findSigningBlock locates the ZIP End of Central Directory record, follows its Central Directory
 * offset back to the block, and returns the block in a little-endian buffer.
 * readSigningBlockEntries requires exactly that byte order, so its input comes from
 * findSigningBlock's result. Apart from the two mutable fields, the helpers share no state and can
 * be called in any order.
 */
package R

import parser.ColorCoder
import parser.Decoder
import parser.SampleCoder
import parser.SampleStrategy
import parser.ScaledCoder

import input.ImageInput
import input.ImageSource
import input.InputFormatException

import animation.AnimatableListValue
import animation.SingleValueHolder

import coroutines.Flow
import coroutines.FlowContext
import coroutines.FlowHandle
import coroutines.FlowOperator
import coroutines.FlowSink
import coroutines.FlowSubscriberA
import coroutines.FlowSubscriberB

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Size

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

import util.AppUtils
import app.log.Logger

import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.nio.charset.StandardCharsets

import javax.net.ssl.HttpsURLConnection

import density.DisplayDensity

import crypto.CryptoUtils

import text.StringUtils

import prefs.PrefsUtils

import app.net.HttpCallback

import apksig.ApkFormatException
import apksig.ApkSigningBlock

import app.runtime.AppContextHolder

import global.AppGlobals

import decoding.DecodeOptions

public object ApkSignatureUtils {
    @JvmStatic
    @Throws(ApkFormatException::class, IOException::class)
    public fun findSigningBlock(apk: FileChannel): ApkSigningBlock {
        val fileSize = apk.size()
        // 22 bytes is the size of an EOCD record with an empty comment, so a smaller file cannot
        // hold one.
        if (fileSize < 22) {
            throw IOException("APK too small for ZIP End of Central Directory (EOCD) record")
        }

        // Look for ZIP End of Central Directory (EOCD) record.
        val eocdLengthInBytes = 22.toLong()
        // The EOCD comment length is a 16-bit field, which caps the backward search at 65535
        // bytes.
        val maxCommentLengthInBytes = 65535.toLong()
        var eocdStartPos = fileSize - eocdLengthInBytes
        // The search also stops at the file start: a 100-byte file gives eocdStartPos 78, so at
        // most 78 offsets are tried.
        val maxEocdSearch = Math.min(
            eocdStartPos,
            maxCommentLengthInBytes
        )
        var eocdSizeWithComment = 0
        // Scans backwards one byte at a time from the last place a comment-less EOCD could start.
        // For a 1000-byte file with a 10-byte comment, the record is found at 968 when
        // eocdSizeWithComment reaches 10.
        while (true) {
            if (eocdSizeWithComment.toLong() > maxEocdSearch) {
                throw IOException("ZIP End of Central Directory (EOCD) record not found")
            }
            val eocdPosition = eocdStartPos - eocdSizeWithComment
            val allocate = ByteBuffer.allocate(4)
            apk.position(eocdPosition)
            apk.read(allocate)
            allocate.order(ByteOrder.LITTLE_ENDIAN)
            // A signature match alone is not enough. The comment length stored at offset 20 must
            // also equal the distance scanned, which rejects signature bytes that happen to sit
            // inside a comment.
            if (allocate.getInt(0) == 0x06054b50) {
                val allocate2 = ByteBuffer.allocate(2)
                apk.position(eocdPosition + 20)
                apk.read(allocate2)
                allocate2.order(ByteOrder.LITTLE_ENDIAN)
                val commentSizeFromEocd = allocate2.getShort(0).toInt() and 0xFFFF
                if (commentSizeFromEocd == eocdSizeWithComment) {
                    val data = ByteBuffer.allocate(4)
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    var endOffset = apk.size()
                    val eocdCommentSize = eocdSizeWithComment
                    // fileSize - comment - 22 + 16 points at the EOCD's 4-byte Central Directory
                    // offset field, which sits 16 bytes into the record.
                    val offset = (endOffset - eocdCommentSize - 6)
                    apk.position(offset)
                    apk.read(data)
                    var centralDirOffset = data.getInt(0).toLong()
                    // A negative Int means the top bit was set. A long is then assembled whose
                    // high four bytes are zero and whose low four bytes are the buffer's bytes in
                    // reverse order, so the value is read as unsigned.
                    if (centralDirOffset < 0) {
                        apk.read(data)
                        val longBytes = ByteArray(8)
                        for (i in 4 until longBytes.size) {
                            val reverseIndex = 7 - i
                            longBytes[i] = data[reverseIndex]
                        }
                        centralDirOffset = ByteBuffer.wrap(longBytes).getLong()
                    }
                    // At least 32 bytes must precede the Central Directory to hold the block's
                    // 8-byte leading size plus its 24-byte footer.
                    if (centralDirOffset < 32) {
                        throw ApkFormatException("APK too small for APK Signing Block. ZIP Central Directory offset: $centralDirOffset")
                    }

                    // Read and compare size fields
                    val firstSigSize = 12
                    val secondSigSize = 12
                    val totalSigSize = firstSigSize + secondSigSize
                    val footer = ByteBuffer.allocate(totalSigSize)
                    // The footer sits immediately before the Central Directory: an 8-byte size
                    // followed by the 16-byte magic.
                    apk.position(centralDirOffset - totalSigSize)
                    apk.read(footer)
                    footer.order(ByteOrder.LITTLE_ENDIAN)
                    val apkSigBlockSizeInFooter = footer.getLong(0)

                    // "APK Sig Block 42" magic, little endian
                    if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                        val value = footer.getLong(0)
                        // The lower bound is the 24-byte footer. The upper bound 2147483639 plus
                        // the 8 bytes added below equals Int.MAX_VALUE, so totalSize cannot
                        // overflow.
                        if (value < footer.capacity() || value > 2147483639) {
                            throw ApkFormatException("APK Signing Block size out of range: " + value)
                        } else {
                            // The stored size excludes the leading 8-byte size field. A footer
                            // value of 4096 therefore means 4104 bytes, starting 4104 bytes before
                            // the Central Directory.
                            val totalSize = (8 + value).toInt()
                            val apkSigBlockOffset = centralDirOffset - totalSize
                            if (apkSigBlockOffset < 0) {
                                throw ApkFormatException("APK Signing Block offset out of range: " + apkSigBlockOffset)
                            }
                            apk.position(apkSigBlockOffset)
                            val apkSigBlock = ByteBuffer.allocate(totalSize)
                            apk.read(apkSigBlock)
                            apkSigBlock.order(ByteOrder.LITTLE_ENDIAN)
                            val apkSigBlockSizeInHeader = apkSigBlock.getLong(0)
                            // The block begins and ends with the same size value, and a mismatch
                            // means the footer did not belong to a well-formed block.
                            if (apkSigBlockSizeInHeader != apkSigBlockSizeInFooter) {
                                throw ApkFormatException("APK Signing Block sizes in header and footer do not match: " + apkSigBlockSizeInHeader + " vs " + apkSigBlockSizeInFooter)
                            }
                            return ApkSigningBlock(apkSigBlock, apkSigBlockOffset)
                        }
                    } else {
                        // Once a valid EOCD is found, a missing magic ends the search with an
                        // error instead of scanning further back.
                        throw ApkFormatException("No APK Signing Block before ZIP Central Directory")
                    }
                }
            }
            eocdSizeWithComment++
        }
    }

    @JvmStatic
    fun getVersionName(host: String?): String? {
        // With no context available, the method returns an empty string instead of throwing.
        val context = ContextHolder.context
        if (context == null) {
            return ""
        } else {
            try {
                // host is used as the package name. Any failure, including a Throwable, is logged
                // and turns into "", while a null versionName is passed through as null.
                val packageInfo = context.packageManager.getPackageInfo(host, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.log("f", "getVersion NameNotFoundException : " + e.message)
            } catch (e: Exception) {
                Logger.log("f", "getVersion: " + e.message)
            } catch (th: Throwable) {
                Logger.log("f", "throwable")
            }
            return ""
        }
    }

    /**
     * A public mutable static field for Java callers; nothing in this object reads or changes it.
     */
    @JvmField
    var encodedPublicKey: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

    /**
     * Also exposed as a mutable static field and starts as false; nothing in this object reads it.
     */
    @JvmField
    var enabled: Boolean = false

    /**
     * Maps the id of each APK Signing Block entry to its value.
     */
    @JvmStatic
    @Throws(ApkFormatException::class)
    fun readSigningBlockEntries(signingBlock: ByteBuffer): LinkedHashMap<Int, ByteBuffer> {
        // Entry slices inherit this order, so their ids and sizes decode as little endian.
        if (signingBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw IllegalArgumentException("ByteBuffer byte order must be little endian")
        } else {
            // Pairs lie between the 8-byte leading size and the 24-byte footer. A 4104-byte block
            // yields pairs in bytes 8 to 4080.
            val sigBlockMagicSizeBytes = 16
            val start = 8
            val sigBlockTrailerSize = start + sigBlockMagicSizeBytes
            val end = signingBlock.capacity() - sigBlockTrailerSize
            val originalPosition: Int
            val originalLimit: Int
            val signingBlockPairs: ByteBuffer
            if (end < start) {
                throw java.lang.IllegalArgumentException("end < start: $end < $start")
            } else {
                val capacity: Int = signingBlock.capacity()
                if (end > signingBlock.capacity()) {
                    throw java.lang.IllegalArgumentException("end > capacity: $end > $capacity")
                } else {
                    originalLimit = signingBlock.limit()
                    originalPosition = signingBlock.position()

                    try {
                        signingBlock.position(0)
                        signingBlock.limit(end)
                        signingBlock.position(start)
                        signingBlockPairs = signingBlock.slice()
                        signingBlockPairs.order(signingBlock.order())
                    } finally {
                        signingBlock.position(0)
                        signingBlock.limit(originalLimit)
                        signingBlock.position(originalPosition)
                    }

                    val result = LinkedHashMap<Int, ByteBuffer>()
                    var entryCount = 0

                    // Each pair is an 8-byte length, then a 4-byte id, then length minus 4 value
                    // bytes. An empty pair region yields an empty map.
                    while (signingBlockPairs.hasRemaining()) {
                        ++entryCount
                        if (signingBlockPairs.remaining() < 8) {
                            throw ApkFormatException("Insufficient data to read size of APK Signing Block entry #$entryCount")
                        }

                        val lenLong = signingBlockPairs.getLong()
                        // A length of at least 4 is required to hold the id, and the Int range is
                        // required because buffer positions are Ints.
                        if (lenLong >= 4L && lenLong <= 2147483647L) {
                            val len = lenLong.toInt()
                            val nextEntryPos = signingBlockPairs.position() + len
                            val entryContents: ByteBuffer
                            if (len > signingBlockPairs.remaining()) {
                                val available = signingBlockPairs.remaining()
                                throw ApkFormatException("APK Signing Block entry #$entryCount size out of range: $len, available: $available")
                            }

                            val id = signingBlockPairs.getInt()
                            var entryValueSize = len - 4
                            if (entryValueSize < 0) {
                                throw IllegalArgumentException("size: $entryValueSize")
                            }

                            val originalLimit = signingBlockPairs.limit()
                            val originalPosition = signingBlockPairs.position()
                            val end = originalPosition + entryValueSize
                            if (end < originalPosition || end > originalLimit) {
                                throw BufferUnderflowException()
                            }

                            signingBlockPairs.limit(end)

                            try {
                                // The slice shares content with the signing block, so entry values
                                // are views rather than copies.
                                entryContents = signingBlockPairs.slice()
                                entryContents.order(signingBlockPairs.order())
                                signingBlockPairs.position(end)
                            } finally {
                                signingBlockPairs.limit(originalLimit)
                            }

                            // A repeated id replaces the earlier value but keeps its first
                            // position in the LinkedHashMap's iteration order.
                            result[id] = entryContents
                            // Jumping to nextEntryPos, computed before the id was read, moves the
                            // cursor exactly len bytes past the length field.
                            signingBlockPairs.position(nextEntryPos)
                        } else {
                            throw ApkFormatException("APK Signing Block entry #$entryCount size out of range: $lenLong")
                        }
                    }

                    return result
                }
            }
        }
    }

    @JvmStatic
    val paddedPackageName: String
        get() {
            var packageName: String = ""

            try {
                packageName = AppContextHolder.context.applicationContext.packageName
            } catch (t: Throwable) {
                AppUtils.logException(t)
            }

            // The name is padded with zeros and cut to 24 characters. "a.b.c" becomes "a.b.c"
            // followed by 19 zeros, a longer name is truncated, and a failed lookup yields 24
            // zeros.
            return (packageName + "0000000000000000000000000000").substring(0, 24)
        }

    @JvmStatic
    fun openPhoneLoginWeb(context: Context, extras: Bundle) {
        // The extras bundle is copied onto an explicit intent for PhoneLoginWebClientActivity and
        // started from the given context.
        val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
        intent.putExtras(extras)
        context.startActivity(intent)
    }

    @JvmStatic
    @Synchronized
    fun saveUmidToken(context: Context?, str: String?) {
        // With a null context nothing is written. Encryption or storage failures are swallowed and
        // nothing is reported to the caller.
        if (!StringUtils.isBlank("xxxwww_v2") && !StringUtils.isBlank("umidtk") && context != null) {
            try {
                val seccode = CryptoUtils.encrypt(CryptoUtils.key(), str)
                val hashMap = HashMap<String, String?>()
                hashMap["umidtk"] = seccode
                PrefsUtils.save(context, "xxxwww_v2", hashMap)
            } catch (th: Throwable) {
                return
            }
        }
    }

    @JvmStatic
    fun postRequest(network: Network?, str: String?, str2: String?, callback: HttpCallback) {
        if (str == null) {
            callback.onFailure()
            return
        }
        var outputStream: OutputStream? = null
        var inputStream: InputStream? = null
        var httpsURLConnection: HttpsURLConnection? = null
        try {
            // With a Network given, the connection is opened through that network; otherwise the
            // default route is used. The cast requires an https URL, and other schemes fail into
            // onFailure.
            httpsURLConnection = if (network != null) {
                network.openConnection(URL(str)) as HttpsURLConnection
            } else {
                URL(str).openConnection() as HttpsURLConnection
            }
            httpsURLConnection?.requestMethod = "POST"
            httpsURLConnection?.connectTimeout = 10000
            httpsURLConnection?.readTimeout = 10000
            httpsURLConnection?.doInput = true
            httpsURLConnection?.defaultUseCaches = false
            if (str2 != null) {
                // The body is sent only when str2 is non-null, encoded with Kotlin's default
                // UTF-8.
                httpsURLConnection?.doOutput = true
                outputStream = httpsURLConnection?.outputStream
                outputStream?.write(str2.toByteArray())
                outputStream?.flush()
            }
            httpsURLConnection?.connect()
            // Only HTTP 200 counts as success; any other status calls onFailure without reading
            // the body.
            if (httpsURLConnection?.responseCode == 200) {
                inputStream = httpsURLConnection.inputStream
                val bArr = ByteArray(2048)
                val stringBuilder = ByteArrayOutputStream()
                // The body is read in 2048-byte chunks until read returns 0 or -1, then decoded as
                // UTF-8.
                while (true) {
                    val read = inputStream.read(bArr)
                    if (read <= 0) break
                    stringBuilder.write(bArr, 0, read)
                }
                callback.onSuccess(String(stringBuilder.toByteArray(), StandardCharsets.UTF_8))
            } else {
                callback.onFailure()
            }
        } catch (th: Throwable) {
            callback.onFailure()
        } finally {
            httpsURLConnection?.disconnect()
            // Streams are closed after disconnecting. An IOException on close escapes as a
            // RuntimeException even after a callback has run.
            try {
                outputStream?.close()
                inputStream?.close()
            } catch (e: java.io.IOException) {
                throw java.lang.RuntimeException(e)
            }
        }
    }

    @JvmStatic
    fun checkParallelism(i: Int) {
        // require throws IllegalArgumentException for zero or negative values.
        require(i >= 1) { "Expected positive parallelism level, but got $i" }
    }

    /**
     * Subscribes `handler`; handlers of other flows are wrapped in a sink first.
     */
    @JvmStatic
    public fun Flow.adaptFlow(immediate: Boolean, handler: FlowContext): FlowHandle {
        // A FlowOperator takes the handler directly. Other flows receive a FlowSink wrapper inside
        // FlowSubscriberA when handler.isImmediate() is true, otherwise inside FlowSubscriberB(0,
        // sink).
        if (this is FlowOperator) {
            return this.subscribe(immediate, handler)
        } else {
            val sync = handler.isImmediate()
            val sink = FlowSink(handler)
            return subscribe(immediate, if (sync) FlowSubscriberA(sink) else FlowSubscriberB(0, sink))
        }
    }

    @JvmStatic
    @Throws(InputFormatException::class)
    fun decodeSourceType1(source: ImageSource, options: DecodeOptions): AnimatableListValue {
        // Decodes at scale 1.0 with SampleStrategy and the flag false, and tags the result with 0.
        return AnimatableListValue(Decoder.decode(source, options, 1.0f, SampleStrategy.INSTANCE, false), 0)
    }

    @JvmStatic
    @Throws(InputFormatException::class)
    public fun decodeSourceScaled(data: ImageInput, options: DecodeOptions, density: Boolean): SingleValueHolder {
        // When density is true the scale comes from DisplayDensity.scale(); otherwise it is 1.0.
        val value = Decoder.decode(data, options,
            if (density) DisplayDensity.scale() else 1.0f, SampleCoder.INSTANCE, false)
        return SingleValueHolder(0, value)
    }

    @JvmStatic
    @Throws(InputFormatException::class)
    fun decodeSourceType2(source: ImageSource, options: DecodeOptions): AnimatableListValue {
        // Same as decodeSourceType1 but with ColorCoder, and the result is tagged 2.
        return AnimatableListValue(Decoder.decode(source, options, 1.0f, ColorCoder.INSTANCE, false), 2)
    }

    @JvmStatic
    @Throws(InputFormatException::class)
    fun decodeSourceType3(source: ImageSource, options: DecodeOptions): AnimatableListValue {
        // The only typed variant that scales by display density and passes true as the last
        // argument; its result is tagged 3.
        return AnimatableListValue(Decoder.decode(source, options,
            DisplayDensity.scale(), ScaledCoder.INSTANCE, true), 3)
    }
}
