/*
 * Maps integer keyboard codes to named keyboard kinds, and fromInt returns TEXT for any code with
 * no match, such as 3.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting

enum class KeyboardTypeEnum(val value: Int) {
    TEXT(0),
    INTEGER_NUMBER(1),
    CURRENCY(2),
    MULTILINE_TEXT(5);

    companion object {

        fun fromInt(value: Int): KeyboardTypeEnum =
            values().find { it.value == value } ?: TEXT
    }
}
