package com.lorvirio.alarmmobile.android.feature.video.common

/**
 * The two ways a screen can ask for a permission: the system request, or its own rationale dialog
 * when the system will not ask again.
 */
interface PermissionRequester {
    fun request()
    fun fallback()
}
