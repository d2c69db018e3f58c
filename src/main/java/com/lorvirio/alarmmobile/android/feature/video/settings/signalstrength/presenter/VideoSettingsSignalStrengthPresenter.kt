/*
 * Defines what the signal-strength settings screen can ask of its presenter, binding its view and
 * client types and also taking history-info action sheet callbacks.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.client.VideoSettingsSignalStrengthClient
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.historyinfo.SignalStrengthHistoryInfoActionSheetListener
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.view.VideoSettingsSignalStrengthView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

interface VideoSettingsSignalStrengthPresenter :
    AlarmPresenter<VideoSettingsSignalStrengthView, VideoSettingsSignalStrengthClient>, SignalStrengthHistoryInfoActionSheetListener {

    /**
     * Sends a fresh signal-strength request for the presenter's device and shows a loading state.
     */
    fun onRequestSignalStrengthClicked()

    fun onHistoryInfoClicked()
}
