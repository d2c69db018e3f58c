/*
 * Gives call-screen row groups fixed integer ranks. Subtracting two entries returns the difference
 * of their values.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

enum class CallScreenRowItemWeightEnum(private val value: Int) {
    IN_CALL_HEADER_WEIGHT(0),
    IN_CALL_PARTICIPANT_WEIGHT(1),
    CONTACT_LIST_HEADER_WEIGHT(2),
    CONTACT_LIST_PARTICIPANT_WEIGHT(3);

    /**
     * For example, CONTACT_LIST_HEADER_WEIGHT minus IN_CALL_PARTICIPANT_WEIGHT is 2 - 1 = 1.
     */
    operator fun minus(decrement: CallScreenRowItemWeightEnum): Int = this.value - decrement.value
}
