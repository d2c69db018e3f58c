@file:JvmName("CollectionUtilsKt")

package com.lorvirio.alarmmobile.util

/**
 * True for a null or empty collection.
 */
fun Collection<*>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}
