/*
 * Holds the list of supported playback speeds and the currently selected speed, which only this
 * class can change.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

class PlaybackSpeedSelection(
    selectedSpeed: SupportedPlaybackSpeedV2? = null,
    val supportedSpeeds: ArrayList<SupportedPlaybackSpeedV2> = ArrayList()
) {
  var selectedSpeed = selectedSpeed
    private set

  /**
   * Returns true only when the new value differs from the selection by equality.
   */
  fun updatePlaybackSpeed(playbackSpeed: SupportedPlaybackSpeedV2?): Boolean {
    if (playbackSpeed != selectedSpeed) {
      selectedSpeed = playbackSpeed
      return true
    }

    return false
  }

  fun updateSupportedPlaybackSpeeds(supportedPlaybackSpeeds: List<SupportedPlaybackSpeedV2>) {
    supportedSpeeds.clear()
    supportedSpeeds.addAll(supportedPlaybackSpeeds)

    if (selectedSpeed == null) {
      // If the list is empty and nothing is selected yet, this throws.
      selectedSpeed = supportedSpeeds[0]
    }
  }

  fun onUserCameraSelected() {
    // The selected speed is kept, so it survives clearing the list.
    supportedSpeeds.clear()
  }

}
