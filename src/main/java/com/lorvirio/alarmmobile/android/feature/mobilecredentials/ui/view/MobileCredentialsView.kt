/*
 * Contract a mobile credentials screen fulfils for its presenter: it can be told to start the
 * login flow, or to redraw itself from a CredentialsUiState.
 */
package com.lorvirio.alarmmobile.android.feature.mobilecredentials.ui.view

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.CredentialsUiState
import com.lorvirio.alarmmobile.android.feature.mobilecredentials.presenter.MobileCredentialsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface MobileCredentialsView : AlarmView<MobileCredentialsPresenter> {
    fun launchLogin()
    fun refresh(uiState: CredentialsUiState)
}
