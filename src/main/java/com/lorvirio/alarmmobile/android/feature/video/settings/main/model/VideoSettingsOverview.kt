/*
 * Holds flags for which settings rows the view shows; the presenter builds them in onViewCreated.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.model

data class VideoSettingsOverview(
    val showAutoplay : Boolean,
    val showRecordingRules: Boolean,
    val showStreamVideoToPanel : Boolean,
    val showCameraGroups: Boolean
)
