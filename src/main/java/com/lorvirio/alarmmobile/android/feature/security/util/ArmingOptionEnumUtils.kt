/*
 * Converts sets of arming options to a string built from their int values, and rebuilds such sets
 * from int arrays.
 */
package com.lorvirio.alarmmobile.android.feature.security.util

import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.core.util.StringUtils

fun Set<ArmingOptionEnum>.serializeArmingOptionsToString(): String {
    val listOfIntValues = this.map { it.value }
    return StringUtils.buildIntegerList(listOfIntValues)
}

/**
 * Each int goes through ArmingOptionEnum.fromInt; repeated values collapse into one set entry, and
 * an empty array yields an empty set.
 */
fun deserializeArmingOptionsFromIntArray(array: IntArray): MutableSet<ArmingOptionEnum> {
    val armingOptions = HashSet<ArmingOptionEnum>()
    val enums = array.map { ArmingOptionEnum.fromInt(it) }

    armingOptions.addAll(enums)

    return armingOptions
}
