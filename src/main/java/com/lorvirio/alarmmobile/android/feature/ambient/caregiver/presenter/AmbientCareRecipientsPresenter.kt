package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareRecipientsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener.AmbientCareReceiverViewClickListener
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareRecipientsView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the care recipients list; a tap on a recipient comes in as a click listener's call.
 */
interface AmbientCareRecipientsPresenter : AlarmPresenter<AmbientCareRecipientsView, AmbientCareRecipientsClient>,
    AmbientCareReceiverViewClickListener {
    fun onAddCareRecipientButtonClicked()
    fun onDialogFinished(requestCode: Int, resultCode: Int)
}
