package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientSelectLoginListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientSelectLoginView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the list of logins that can become care recipients; a row's choice comes in as the
 * listener's call.
 */
interface AmbientSelectLoginPresenter : AlarmPresenter<AmbientSelectLoginView, AmbientEligibleCareReceiverLoginsClient>,
    AmbientSelectLoginListener {
    fun onActionButtonClicked()
}
