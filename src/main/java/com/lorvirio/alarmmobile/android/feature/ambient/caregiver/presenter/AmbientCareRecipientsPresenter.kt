package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareRecipientsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareRecipientsView

interface AmbientCareRecipientsPresenter : AlarmPresenter<AmbientCareRecipientsView, AmbientCareRecipientsClient> {
    fun onAddCareRecipientButtonClicked()
    fun onDialogFinished(requestCode: Int, resultCode: Int)
    fun onCareReceiverViewClicked(ambientCardItem: AmbientCardItem)
    fun onMpersDeviceViewClicked(imeiNumber: String)
}
