package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientSelectLoginView

interface AmbientSelectLoginPresenter : AlarmPresenter<AmbientSelectLoginView, AmbientEligibleCareReceiverLoginsClient> {
    fun onActionButtonClicked()
    fun onLoginSelected(selectedLoginId: String?, selectedLoginName: String?, selectedLoginEmail: String?)
}
