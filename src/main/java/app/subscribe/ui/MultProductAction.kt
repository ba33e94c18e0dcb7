/*
 * Gives each action subclass an identity based on its creation time in milliseconds, so two
 * actions of one class created in the same millisecond are equal.
 */
package app.subscribe.ui

abstract class MultProductAction {
    val createdAt = System.currentTimeMillis()

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MultProductAction
        return createdAt == that.createdAt
    }

    final override fun hashCode(): Int {
        // Folds the high 32 bits into the low 32, so equal timestamps give equal hashes.
        return (createdAt xor (createdAt ushr 32)).toInt()
    }
}
