/*
 * Single-expression collection extensions that forward to addAll, binarySearch, indexOf, joinTo,
 * joinToString, filterNotNull, minOrNull, removeAll, retainAll, toMutableSet and zip. Some fix
 * arguments, and j turns a bit mask into default arguments. Nothing here keeps state.
 */
package kotlin.collections

import app.sorting.SortKey

import com.base.subscribe.bean.ProductEntity

public fun <T> MutableCollection<in T>.a(
    elements: Iterable<T>
): Unit {
    addAll(elements)
}

public fun <T> MutableCollection<in T>.b(
    elements: Sequence<T>
): Unit {
    addAll(elements)
}

public fun <T> MutableCollection<in T>.c(
    elements: Array<T>
): Unit {
    addAll(elements)
}

/**
 * The list must be sorted ascending by SortKey's ordering; a miss returns -(insertionPoint) - 1,
 * so a key belonging before index 2 gives -3.
 */
public fun List<SortKey>.d(
    element: SortKey
): Int = binarySearch(element)

/**
 * Gives the real size only for a Collection and the fixed 10 for any other Iterable, whatever its
 * length.
 */
public fun <T> Iterable<T>.e(): Int =
      if (this is Collection<*>) size else 10

/**
 * Drops only the last element; an empty list stays empty.
 */
public fun <T> List<T>.f(): List<T> = dropLast(1)

public fun <T> Collection<T?>.g(): List<T> = filterNotNull()

public fun List<ProductEntity>.h(
    element: ProductEntity
): Int = indexOf(element)

public fun <T> Iterable<T>.i(
    buffer: StringBuilder,
    separator: CharSequence
): java.lang.Appendable =
      joinTo(buffer, separator)

// Each set bit of mask makes the matching argument (separator, prefix, postfix, limit, truncated, transform) take joinToString's default.
public fun <T> Iterable<T>.j(
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((T) -> CharSequence)?,
    mask: Int
): String =
      joinToString(
          if ((mask and 1) != 0) ", " else separator!!,
          if ((mask and 2) != 0) "" else prefix!!,
          if ((mask and 4) != 0) "" else postfix!!,
          -1,
          "...",
          if ((mask and 32) != 0) null else transform
      )

/**
 * Returns null for an empty list.
 */
public fun <T : Comparable<T>> ArrayList<T>.k(): T? = minOrNull()

/**
 * Removes matching elements in place through the iterator.
 */
public fun <T> MutableIterable<T>.l(
    predicate: (T) -> Boolean
): Unit {
    removeAll(predicate)
}

/**
 * Keeps only the elements for which predicate is true.
 */
public fun <T> MutableSet<T>.m(
    predicate: (T) -> Boolean
): Unit {
    retainAll(predicate)
}

public fun <T> Set<T>.n(): MutableSet<T> = toMutableSet()

/**
 * Pairs elements up to the shorter length, so 3 and 2 elements give 2 pairs.
 */
public fun <T, R> Iterable<T>.o(
    other: ArrayList<R>
): List<Pair<T, R>> = zip(other)
