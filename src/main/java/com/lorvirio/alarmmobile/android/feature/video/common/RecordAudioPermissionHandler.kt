package com.lorvirio.alarmmobile.android.feature.video.common

/**
 * Asks for the microphone permission a talk button needs. The system request is made once per app
 * run; after that the screen's rationale dialog (which leads to the app settings) is shown instead.
 */
object RecordAudioPermissionHandler {

    private var hasRequested = false

    fun performPermissionCheck(permissionRequester: PermissionRequester) {
        if (hasRequested) {
            permissionRequester.fallback()
        } else {
            hasRequested = true
            permissionRequester.request()
        }
    }
}
