/*
 * Maps integer action codes to named bottom-button actions; fromInt returns NOT_SET for any
 * unlisted code, e.g. 7.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting

enum class BottomButtonActionEnum(val value: Int) {
    NOT_SET(0),
    DELETE_GROUP(1),
    UPDATE_GROUP(2),
    SET_DOCUMENT_UPDATE_REMINDER(3),
    VIEW_MAINTENANCE_RECORDS(4);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: NOT_SET
    }
}
