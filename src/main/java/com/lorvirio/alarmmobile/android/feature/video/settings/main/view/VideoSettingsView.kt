/*
 * The two show calls fill separate parts of the screen and may arrive in any order. The navigate
 * calls answer row taps, each opening one destination, and only the device overview is given a
 * device.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.main.view

import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsDevices
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.VideoSettingsOverview
import com.lorvirio.alarmmobile.android.feature.video.settings.main.presenter.VideoSettingsPresenter
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Screen contract driven by VideoSettingsPresenter: the settings rows, the video device list and
 * the screens they open.
 */
interface VideoSettingsView : AlarmView<VideoSettingsPresenter> {

    fun showSettings(videoSettingsOverview: VideoSettingsOverview)

    /**
     * Takes a loading, empty or content state; each call redraws the whole device part of the
     * screen.
     */
    fun showVideoDevices(videoSettingsDevices: VideoSettingsDevices)

    fun navigateToRecordingRules()

    fun navigateToStreamVideoToPanel()

    fun navigateToAutoplay()

    fun navigateToCameraGroups()

    fun navigateToDeviceOverview(videoDevice: VideoSettingsDevice)

    fun navigateToAddDevice()
}
