package com.lorvirio.alarmmobile.android.util

/**
 * The second element of the list; throws NoSuchElementException when it has fewer than two, as
 * [first] does on an empty list.
 */
fun <T> List<T>.second(): T {
    if (size < 2) throw NoSuchElementException("List has fewer than two elements.")
    return this[1]
}
