/*
 * Tells apart two row payload kinds: call status text or its color.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

enum class ParticipantRowPayloadType {
    CALL_STATUS,
    CALL_STATUS_COLOR
}
