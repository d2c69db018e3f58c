package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientCardItem

/**
 * A tap on a care recipient, or on a device not given to anyone yet (by its IMEI).
 */
interface AmbientCareReceiverViewClickListener {
    fun onCareReceiverViewClicked(ambientCardItem: AmbientCardItem)
    fun onMpersDeviceViewClicked(imeiNumber: String)
}
