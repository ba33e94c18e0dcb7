@file:JvmName("c_2")

package T3

import S3.D_2

internal fun D_2.a(pos: Int): Int {
  val pos = pos + 1
  val directory = f
  var low = 0
  // Bounds come from e.size, so only the first e.size entries of f are searched.
  var high = e.size - 1
  while (low <= high) {
    val mid = (low + high) ushr 1
    val midValue = directory[mid]
    when {
      midValue < pos -> low = mid + 1
      midValue > pos -> high = mid - 1
      else -> return mid
    }
  }
  // Not found: low is the insertion point, i.e. the segment that holds pos.
  return low
}
