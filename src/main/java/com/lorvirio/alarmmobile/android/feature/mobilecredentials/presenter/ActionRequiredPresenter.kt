package com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view.ActionRequiredView
import com.lorvirio.alarmmobile.android.presenter.AlarmNoClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * The buttons of the action-required screen: open the setting to turn on, or log in.
 */
interface ActionRequiredPresenter : AlarmPresenter<ActionRequiredView, AlarmNoClient> {
    fun onEnableNfcClicked()
    fun onEnableBluetoothClicked()
    fun onEnableLocationClicked()
    fun onLoginClicked()
}
