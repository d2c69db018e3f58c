package com.lorvirio.alarmmobile.android.util

/**
 * SharedPreferences keep only string sets; these convert integer sets to and from them. A null set
 * reads as empty; an entry that is not a number is dropped.
 */
fun convertIntSetToStringSet(intSet: Set<Int>): Set<String> = intSet.map { it.toString() }.toSet()

fun convertStringSetToIntSet(stringSet: Set<String>?): Set<Int> = stringSet.convertStringSetToIntSet()

@JvmName("convertNullableStringSetToIntSet")
fun Set<String>?.convertStringSetToIntSet(): Set<Int> = this?.mapNotNull { it.toIntOrNull() }?.toSet() ?: emptySet()
