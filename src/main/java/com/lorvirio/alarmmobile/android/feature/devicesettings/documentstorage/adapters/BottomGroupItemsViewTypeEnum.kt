/*
 * Maps bottom group item view types to fixed Ints 0 to 4; fromInt throws NoSuchElementException
 * for any other value.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.documentstorage.adapters

enum class BottomGroupItemsViewTypeEnum
constructor(val value: Int) {
    INFORMATIVE(0),
    DELETE_BUTTON(1),
    UPDATE_BUTTON(2),
    SET_REMINDER_BUTTON(3),
    MAINTENANCE_RECORD_BUTTON(4);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
