package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.ResendInviteClient
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Drives the resend invite dialog: its one action sends the care receiver's welcome letter again.
 */
interface ResendInvitePresenter : AlarmPresenter<AlarmView<ResendInvitePresenter>, ResendInviteClient> {

    fun resendButtonClicked()
}
