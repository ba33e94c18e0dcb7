package com.google.gson.internal

/**
 * A named marker object, compared by identity; [kind] 2 is the only kind created.
 */
class Symbol(@JvmField val name: String, private val kind: Int) {
    override fun toString(): String = "<$name>"
}
