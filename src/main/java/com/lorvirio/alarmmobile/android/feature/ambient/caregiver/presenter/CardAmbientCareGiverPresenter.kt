/*
 * Declares the contract for the caregiver card's presenter, combining the generic presenter over
 * the card view and eligible-logins client with care-receiver click handling. Callers ask whether
 * the card should be refreshed and hand an eligible-logins response to the presenter together with
 * a navigation listener. They also forward clicks on the add and invite care recipient buttons.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientAddCareRecipientNavigationListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareReceiverViewClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.CardAmbientCareGiverView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Also handles care receiver view clicks.
 */
interface CardAmbientCareGiverPresenter :
    AlarmPresenter<CardAmbientCareGiverView, AmbientEligibleCareReceiverLoginsClient>,
    AmbientCareReceiverViewClickListener {

    fun shouldRefreshCard(): Boolean
    fun handleEligibleCareReceiverLoginsResponse(
        response: GetAmbientEligibleCareReceiverLoginsResponse,
        listener: AmbientAddCareRecipientNavigationListener
    )

    fun onAddCareRecipientButtonClicked()
    fun onInviteCareRecipientButtonClicked()
}
