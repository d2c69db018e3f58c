/*
 * Pairs each call-screen row kind with an integer view-type code.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

enum class CallScreenRowItemTypeEnum(private val viewType: Int) {
    HEADER(0),
    PARTICIPANT(1)
}
