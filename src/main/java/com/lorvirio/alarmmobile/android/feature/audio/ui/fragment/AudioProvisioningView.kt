/*
 * Declares what the audio set-up presenter can ask its screen to do: switch between the set-up
 * states, show or hide progress, and move on to playback, another app or a web view. AlarmView is
 * typed with AudioProvisioningPresenter, so every implementation is paired with that presenter.
 */
package com.lorvirio.alarmmobile.android.feature.audio.ui.fragment

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.ConnectionTypeEnum
import com.lorvirio.alarmmobile.android.feature.audio.presenter.AudioProvisioningPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * The audio set-up screen: its states (start, finding devices, the outcomes) and where it leads.
 */
interface AudioProvisioningView : AlarmView<AudioProvisioningPresenter> {
    fun showStartProvisioningView(controllerTypes: List<ConnectionTypeEnum>, selectedIndex: Int)

    fun showFindingDevicesView()

    fun showNoDevicesFoundView(controllerType: ConnectionTypeEnum)

    fun showNoAvailableDevicesFoundView(dealerName: String, dealerContact: String)

    fun showNoAudioZonesConfiguredView(controllerType: ConnectionTypeEnum)

    fun showAudioZonesFoundView()

    fun showAudioZonesTroubleshootingView(audioZones: List<AudioZoneItem>)

    fun showMainProgressBar()

    /**
     * This is the only hide call declared here, so it has to cover both the main and the refresh
     * progress bar.
     */
    fun dismissProgressBar()

    fun showRefreshProgressBar()

    fun launchAudioPlaybackFragment()

    fun launchSecondaryApp(controllerType: ConnectionTypeEnum)

    fun launchSonosProvisioningWebView()
}
