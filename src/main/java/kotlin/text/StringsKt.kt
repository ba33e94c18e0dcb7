/*
 * One-line String and CharSequence extensions that forward to kotlin.text functions for prefix and
 * suffix tests, substring cuts, searching, padding, region matching, removal, replacement and
 * splitting. Several fix an argument or turn on case-insensitive matching. j, k and l take their
 * start index from a mask; the others pass their arguments straight through.
 */
package kotlin.text

/**
 * True only when the first char is '-'; an empty sequence gives false.
 */
public fun CharSequence.A(): Boolean = startsWith('-')

public fun String.B(prefix: String): Boolean =
      startsWith(prefix)

public fun String.C(prefix: String, startIndex: Int): Boolean =
      startsWith(prefix, startIndex)

public fun String.D(delimiter: Char): String =
      substringAfter(delimiter)

public fun String.E(delimiter: String): String =
      substringAfter(delimiter)

/**
 * Text after the last '.', or "" if there is none: "a.b.txt" gives "txt" and "README" gives "".
 */
public fun String.F(): String =
      substringAfterLast('.', "")

/**
 * With no '.' this returns the whole string.
 */
public fun String.G(): String =
      substringAfterLast('.')

/**
 * With no "." this returns the whole string unchanged.
 */
public fun String.H(): String = substringBeforeLast(".")

public fun String.I(): String = trimMargin()

/**
 * Takes chars from destinationIndex up to index 8, exclusive; the array needs at least 8 chars,
 * and destinationIndex must be 8 or less.
 */
public fun CharArray.a(destinationIndex: Int): String =
      concatToString(destinationIndex, 8)

/**
 * Matches "unique" in any letter case.
 */
public fun String.b(): Boolean = contains("unique", true)

public fun CharSequence.c(char: Char): Boolean = contains(char)

public fun CharSequence.d(other: String): Boolean = contains(other)

public fun String.e(): String = drop(1)

/**
 * Ignores case, so "A.PDF" gives true.
 */
public fun String.f(): Boolean = endsWith(".pdf", true)

public fun CharSequence.g(char: Char): Boolean = endsWith(char)

public fun String.h(other: String): Boolean = endsWith(other)

public fun String.i(other: String): Boolean = equals(other, true)

// In j, k and l a set bit 2 of mask makes startIndex take the default of indexOf / lastIndexOf.
public fun CharSequence.j(
    char: Char,
    startIndex: Int,
    mask: Int
): Int = indexOf(char, if ((mask and 2) != 0) 0 else startIndex)

public fun CharSequence.k(
    string: String,
    startIndex: Int,
    mask: Int
): Int = indexOf(string, if ((mask and 2) != 0) 0 else startIndex)

/**
 * With bit 2 set, the search runs backward over the whole sequence.
 */
public fun CharSequence.l(
    char: Char,
    startIndex: Int,
    mask: Int
): Int = lastIndexOf(char, if ((mask and 2) != 0) lastIndex else startIndex)

public fun CharSequence.m(string: String): Int =
      lastIndexOf(string)

/**
 * Pads on the left with '0': "7".n(3) gives "007", and longer strings stay unchanged.
 */
public fun String.n(length: Int): String = padStart(length, '0')

/**
 * Compares length chars from thisOffset with the start of "Infinity", ignoring case; a length
 * above 8 gives false.
 */
public fun String.o(
    thisOffset: Int,
    length: Int
): Boolean = regionMatches(thisOffset, "Infinity", 0, length, true)

public fun String.p(
    thisOffset: Int,
    other: String,
    otherOffset: Int,
    length: Int
): Boolean = regionMatches(thisOffset, other, otherOffset, length)

public fun String.q(prefix: String): String = removePrefix(prefix)

/**
 * Drops one trailing "&", so "a=1&b=2&" gives "a=1&b=2".
 */
public fun java.lang.StringBuilder.r(): CharSequence =
      removeSuffix("&")

public fun String.s(suffix: String): String =
      removeSuffix(suffix)

/**
 * Strips the quotes only when both ends have one; a lone " stays unchanged.
 */
public fun String.t(): String = removeSurrounding("\"")

public fun String.u(n: Int): String = repeat(n)

public fun String.v(oldChar: Char, newChar: Char): String =
      replace(oldChar, newChar, false)

public fun String.w(
    oldValue: String,
    newValue: String
): String = replace(oldValue, newValue, false)

/**
 * Splits on any of the delimiters; adjacent delimiters yield empty strings.
 */
public fun CharSequence.x(vararg delimiters: Char): List<String> =
      split(*delimiters)

public fun String.y(prefix: String): Boolean =
      startsWith(prefix, true)

/**
 * Tests the prefix at startIndex, ignoring case.
 */
public fun String.z(
    prefix: String,
    startIndex: Int
): Boolean = startsWith(prefix, startIndex, true)
