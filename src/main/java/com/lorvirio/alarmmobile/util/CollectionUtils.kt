@file:JvmName("CollectionUtilsKt")

package com.lorvirio.alarmmobile.util

/**
 * True for a null or empty collection.
 */
fun Collection<*>?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * True for a null or empty collection; the call form of [Collection.isNullOrEmpty].
 */
@JvmName("isNullOrEmptyCollection")
fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()
