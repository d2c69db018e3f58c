package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.ActionRequiredPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Screen contract for ActionRequiredPresenter: open the setting to turn on, or the login.
 */
interface ActionRequiredView : AlarmView<ActionRequiredPresenter> {
    fun enableNfcClicked()
    fun enableBluetoothClicked()
    fun enableLocationClicked()
    fun launchLogin()
}
