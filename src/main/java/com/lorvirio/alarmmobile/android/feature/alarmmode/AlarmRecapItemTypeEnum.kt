/*
 * Two recap item types with integer codes 0 and 1; the companion is empty.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode

enum class AlarmRecapItemTypeEnum (val value: Int) {
    ALARM_EVENT(0),
    DISARM_EVENT(1),
    ;

    companion object
}
