package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.view

import com.lorvirio.alarmmobile.android.feature.video.settings.model.NetworkInfoUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthHistoryState
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.presenter.VideoSettingsSignalStrengthPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * A video device's signal strength screen: its network, its current Wi-Fi signal (with a request for a fresh reading)
 * and its signal history.
 */
interface VideoSettingsSignalStrengthView : AlarmView<VideoSettingsSignalStrengthPresenter> {
    fun showNetworkInfo(networkInfo: NetworkInfoUiModel?)
    fun showSignalStrength(deviceId: Int, signalStrength: SignalStrengthUiModel?)
    fun showHistory(historyState: SignalStrengthHistoryState?)
    fun showHistoryInfo()
    fun openHistoryInfoArticle(url: String)
}
