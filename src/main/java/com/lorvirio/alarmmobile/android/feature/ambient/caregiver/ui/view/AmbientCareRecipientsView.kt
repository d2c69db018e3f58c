/*
 * Defines the screen contract for the list of care recipients, and also serves as the navigation
 * listener for adding one. Its calls refresh the list, show loading or a no-devices state, and
 * manage the add button and its progress bar. They also open the detail, IMEI confirmation,
 * data-sharing-off and resend-invite screens.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientAddCareRecipientNavigationListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareRecipientsPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface AmbientCareRecipientsView : AlarmView<AmbientCareRecipientsPresenter>, AmbientAddCareRecipientNavigationListener {
    fun updateCareRecipientsList(items: List<AmbientCardItem>)
    fun showAddCareRecipientButton()
    fun showLoading()
    fun showNoDevicesDetected()
    fun goToCareReceiverDetailsInfoFragment(recipientId: Int)
    fun goToIMEIConfirmationScreen(imeiNumber: String)
    fun enableAddCareRecipientButton()
    fun showAddCareRecipientProgressBar()
    fun showDataSharingTurnedOffDialog(linkedCareReceiverName: String)
    fun showResendInviteDialog(careReceiverId: Int, careRecipientNickname: String)
}
