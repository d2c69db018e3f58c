/*
 * Classification categories, each with a numeric value and an importance score, for example PERSON
 * at 4 and ANYTHING at 0. fromInt maps any unmatched value to ANYTHING.
 */
package com.lorvirio.alarmmobile.android.feature.video.businessobject

enum class ClassificationCategoryTypeEnum(val value: Int, val importance: Int) {
    PERSON(0, 4),
    VEHICLE(1, 3),
    UNKNOWN(2, 1),
    ANYTHING(3, 0),
    ANIMAL(101, 2),
    DELIVERY_VEHICLE(102, 3),
    FAMILIAR_VEHICLE(103, 3);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): ClassificationCategoryTypeEnum {
            return values().firstOrNull { it.value == value } ?: ANYTHING
        }
    }
}
