/*
 * One-line array extensions that forward to copyInto, drop, fill, joinTo or joinToString, some
 * with an argument fixed. They keep no state, and each result or exception is the wrapped standard
 * function's.
 */
package kotlin.collections

import app.analytics.HexByteFormatter

import java.io.IOException

public fun IntArray.a(
    destination: IntArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
): Unit {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun LongArray.b(
    destination: LongArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
): Unit {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun <T> Array<T>.c(
    destination: Array<T>,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
): Unit {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

public fun ShortArray.d(
    destination: ShortArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
): Unit {
    copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Always writes from index 0 of destination: e(dest, 2, 5) copies source bytes 2..4 into
 * dest[0..2].
 */
public fun ByteArray.e(
    destination: ByteArray,
    startIndex: Int,
    endIndex: Int
): Unit {
    copyInto(destination, 0, startIndex, endIndex)
}

/**
 * Skips the first two elements; an array of two or fewer elements gives an empty list.
 */
public fun <T> Array<T>.f(): List<T> = drop(2)

public fun IntArray.g(element: Int): Unit = fill(element)

public fun <T : Any?> Array<T?>.h(): Unit = fill(null)

/**
 * Wraps the elements in "<" and ">" with ", " between them; a null transform uses toString, so [1,
 * 2] gives <1, 2>.
 */
public fun <T> Array<T>.i(
    buffer: StringBuilder,
    transform: ((T) -> CharSequence)?
): Unit {
      joinTo(buffer, prefix = "<", postfix = ">", transform = transform)
}

/**
 * Joins each byte's text from errorMessage with no separator between them.
 */
@Throws(IOException::class)
public fun ByteArray.j(
    errorMessage: HexByteFormatter
): String = joinToString(separator = "", transform = errorMessage)

public fun <T> Array<T>.k(): String = joinToString()
