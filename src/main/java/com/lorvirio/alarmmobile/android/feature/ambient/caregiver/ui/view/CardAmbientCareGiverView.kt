/*
 * Defines the contract for the caregiver card, which is also the navigation listener for adding a
 * care recipient. Its calls choose which prompt shows (no devices detected or get started) and
 * which button shows (invite or add), and can hide setup. They also show invite progress, open the
 * detail, IMEI, data-sharing-off and resend-invite screens, and replace the card list.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientAddCareRecipientNavigationListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.CardAmbientCareGiverPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardAmbientCareGiverView : AlarmView<CardAmbientCareGiverPresenter>, AmbientAddCareRecipientNavigationListener {
    fun goToCareReceiverDetailsInfoFragment(careReceiverId: Int)
    fun goToIMEIConfirmationScreen(imeiNumber: String)
    fun showNoDevicesDetectedText()
    fun showGetStartedText()
    fun showDataSharingTurnedOffDialog(linkedCareReceiverName: String)
    fun showInviteCareRecipientButton()
    fun showAddCareRecipientButton()
    fun enableInviteCareRecipientButton()
    fun hideSetupCareRecipientButton()
    fun showInviteCareRecipientProgressBar()
    fun showResendInviteDialog(careReceiverId: Int, careRecipientName: String)
    fun updateCardItems(cards: List<AmbientCardPresentable>)
}
