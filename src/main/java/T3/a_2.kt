@file:JvmName("a_2")

package T3

import S3.B_2
import S3.l_2
import S3.w_2

/**
 * Lowercase hex digits, indexed by nibble value 0..15.
 */
@JvmField
internal val a: ByteArray =
  "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Compares bytes[1 until bytesLimit] with the data from segmentPos onward; bytes[0] is never
 * checked here.
 */
internal fun B_2.a(
  segmentPos: Int,
  bytes: ByteArray,
  bytesLimit: Int,
): Boolean {
  var segment = this
  var segmentPos = segmentPos
  var segmentLimit = segment.c
  var segmentData = segment.a

  var i = 1
  while (i < bytesLimit) {
    if (segmentPos == segmentLimit) {
      // Moves to the next segment; the chain must hold enough bytes or f!! throws.
      segment = segment.f!!
      segmentData = segment.a
      segmentPos = segment.b
      segmentLimit = segment.c
    }

    if (segmentData[segmentPos] != bytes[i]) {
      return false
    }

    segmentPos++
    i++
  }

  return true
}

/**
 * newline is the index of '\n'; a '\r' right before it is dropped too, e.g. "ab\r\n" with newline
 * 3 returns "ab" and skips 2.
 */
internal fun l_2.b(newline: Long): String =
  if (newline > 0 && I(newline - 1) == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = O(newline - 1, Charsets.UTF_8)
    skip(2)
    result
  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = O(newline, Charsets.UTF_8)
    skip(1)
    result
  }

internal fun l_2.c(
  options: w_2,
  selectTruncated: Boolean,
): Int {
  val buffer = this.a

  // If there's no buffered data, we might not know whether the prefix was truncated.
  if (buffer == null) {
    // With no data, a selectTruncated caller gets -2 because a longer option could still match;
    // otherwise -1.
    return if (selectTruncated) -2 else -1
  }

  // Walk the segments byte by byte alongside the options trie.
  var s: B_2? = buffer
  var data = buffer.a
  var pos = buffer.b
  var limit = buffer.c

  val triesData = options.b
  var triesPos = 0
  var result = -1
  navigate@ while (true) {
    // Consume an option trie node.
    val prefixIndex = triesData[triesPos++]
    val commonPrefix = triesData[triesPos++]
    if (commonPrefix != -1) {
      result = commonPrefix
    }

    if (s == null) {
      break
    }

    val nextIndex: Int
    if (prefixIndex < 0) {
      // The prefix node is non-terminal: every byte of the prefix has to match.
      val prefixLimit = triesPos + -1 * prefixIndex

      while (true) {
        val byte = data[pos++].toInt() and 0xff
        if (byte != triesData[triesPos++]) {
          return result // No known options match this prefix.
        }
        val isPrefixEndNode = triesPos == prefixLimit
        if (pos == limit) {
          s = s!!.f!!
          pos = s.b
          limit = s.c
          data = s.a
          // Back at the head means the buffer is used up: mid-prefix this counts as truncated, at
          // the prefix end s = null still lets the next node's option be read.
          if (s === buffer) {
            if (!isPrefixEndNode) {
              break@navigate
            }
            s = null
          }
        }

        if (isPrefixEndNode) {
          nextIndex = triesData[triesPos]
          break
        }
      }
    } else {
      // The prefix node is terminal: pick the option whose byte matches.
      val byte = data[pos++].toInt() and 0xff
      val triesLimit = triesPos + prefixIndex

      while (true) {
        if (triesPos == triesLimit) {
          return result // No known options match this prefix.
        }
        if (byte == triesData[triesPos]) {
          // Child entries sit prefixIndex slots after the byte list.
          nextIndex = triesData[triesPos + prefixIndex]
          if (pos == limit) {
            s = s!!.f!!
            pos = s.b
            limit = s.c
            data = s.a
            if (s === buffer) {
              s = null
            }
          }
          break
        }
        triesPos++
      }
    }

    // A non-negative value is an option index; a negative one is the negated offset of the next
    // trie node.
    if (nextIndex >= 0) {
      return nextIndex
    }
    triesPos = -nextIndex
  }

  return if (selectTruncated) -2 else result
}
