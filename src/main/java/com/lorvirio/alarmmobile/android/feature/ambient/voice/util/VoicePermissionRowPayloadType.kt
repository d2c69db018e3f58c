/*
 * Marks which attribute of a voice permission row changed: visibility or checked state.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.voice.util

enum class VoicePermissionRowPayloadType {
    IS_VISIBLE,
    IS_CHECKED
}
