/*
 * Declares the single request a video settings screen can ask its client to send.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface VideoSettingsClient : AlarmClient {
    fun doGetSimpleCameraListRequest()
}
