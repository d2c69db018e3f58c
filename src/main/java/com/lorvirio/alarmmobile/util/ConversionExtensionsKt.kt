@file:JvmName("ConversionExtensionsKt")

package com.lorvirio.alarmmobile.util

/**
 * Throws NumberFormatException on a non-numeric item or an inner empty item. For example, "1;;2"
 * splits into "1", "" and "2", and "" fails.
 */
fun String?.toIntList(delimiter: String = ";"): List<Int> {
    return this.toList(delimiter) { it.toInt() }
}

fun <R> String?.toList(delimiter: String, transform: (String) -> R): List<R> {
    // null and "" both give an empty list. "1;2;" gives [1, 2], because only trailing empties are
    // dropped.
    return (this ?: return emptyList())
        .ifEmpty { return emptyList() }
        .split(delimiter)
        // Remove empty values at end of list.
        // Caused by ending with delimiter.
        .dropLastWhile { it.isEmpty() }
        .map(transform)
}

fun List<Any>.toDelimitedJsonList(delimiter: String = ";") =
    joinToString(delimiter) { GsonWrapper.gson.toJson(it) }
