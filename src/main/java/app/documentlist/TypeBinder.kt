package app.documentlist

import android.util.ArrayMap

/**
 * A list row kind: the item class it shows and the LayoutHolder whose layout it inflates.
 */
interface TypeBinder {
    val itemType: Class<*>
    val layout: LayoutHolder
}

/**
 * Adds a row kind to the adapter's pool: by layout id (for holders) and by item class (for view
 * types); the last one added is also kept as the single type.
 */
fun ViewCache.register(binder: TypeBinder) {
    entries.put(binder.layout.resourceId, binder.layout)
    val types = map ?: ArrayMap<Any, Any>().also { map = it }
    types[binder.itemType] = binder
    current = ClassEntry().apply { type = binder.itemType; value = binder }
    count = types.size
}
