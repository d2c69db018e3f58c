package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ValidateAmbientCareReceiverLoginClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverValidateLoginView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Checks the user name of a new care recipient login before the place is chosen.
 */
interface AmbientCareGiverValidateLoginPresenter : AlarmPresenter<AmbientCareGiverValidateLoginView, ValidateAmbientCareReceiverLoginClient> {
    fun onNextButtonClicked(username: String)
}
