package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.businessobject.DirectStreamResolutionEnum

/**
 * The live video resolution chosen for each camera, as the session keeps it in one string:
 * "MAC=resolution" entries separated by ";", the resolution being a [DirectStreamResolutionEnum]
 * value. A camera without an entry, or with an unreadable one, has no choice (UNKNOWN).
 */
class VideoResolutionMap(videoResolutions: String?) {

    private val resolutions: Map<String, DirectStreamResolutionEnum> =
        videoResolutions.orEmpty()
            .split(ENTRY_SEPARATOR)
            .mapNotNull { entry ->
                val parts = entry.split(VALUE_SEPARATOR)
                val value = parts.getOrNull(1)?.trim()?.toIntOrNull()
                if (parts.size == 2 && parts[0].isNotBlank() && value != null) {
                    parts[0].trim().lowercase() to DirectStreamResolutionEnum.fromInt(value)
                } else {
                    null
                }
            }
            .toMap()

    fun getResolution(macAddress: String?): DirectStreamResolutionEnum =
        macAddress?.let { resolutions[it.trim().lowercase()] } ?: DirectStreamResolutionEnum.UNKNOWN

    companion object {
        private const val ENTRY_SEPARATOR = ";"
        private const val VALUE_SEPARATOR = "="
    }
}
