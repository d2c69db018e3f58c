/*
 * Alarm statuses paired with integer codes, where NOT_SET uses -1.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices

enum class NoonlightAlarmStatusEnum(val value: Int) {
    NOT_SET(-1),
    CANCELED(0),
    ACTIVE(1),
    CLOSED(2),
}
