package com.lorvirio.alarmmobile.android.util

/**
 * Returns the canonical name of the object's class, or an empty string if it has none.
 */
fun <T : Any> T.canonicalNameOrEmpty(): String {
    return this::class.java.canonicalName.orEmpty()
}
