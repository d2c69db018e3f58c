/*
 * Declares the calls used when adding a family member as a care receiver: loading the customer's
 * fences and install address, adding the care receiver either as a plain login or as an mPERS
 * device, and uploading a profile picture. Every listener parameter defaults to null, so a caller
 * may fire a request with no per-call listener. The first two calls take an explicit customer id,
 * while the add and picture calls leave the customer to the implementation.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddMpersDeviceAsCareReceiverResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.CustomerAccountInstallAddressResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener

interface FamilyMemberAddLoginFenceClient : AlarmClient {
    fun doGetAllFencesForCustomerRequest(customerId: Int, listener: BaseModelRequestListener<GetAllFencesForCustomerResponse>? = null)

    fun doGetCustomerAccountInstallAddressRequest(customerId: Int, listener: BaseModelRequestListener<CustomerAccountInstallAddressResponse>? = null)

    fun doAddCareReceiverRequest(
        addCareReceiverFenceParams: AddCareReceiverFenceParams,
        listener: BaseModelRequestListener<AmbientCareReceiverResponse>? = null
    )

    /**
     * Takes the same params as doAddCareReceiverRequest but reports an
     * AddMpersDeviceAsCareReceiverResponse instead of an AmbientCareReceiverResponse.
     */
    fun doAddMpersDeviceAsCareReceiverV2Request(
        addCareReceiverFenceParams: AddCareReceiverFenceParams,
        listener: BaseModelRequestListener<AddMpersDeviceAsCareReceiverResponse>? = null
    )

    fun doAddAmbientCareReceiverProfilePictureRequest(
        careReceiverId: Int,
        imageType: String,
        encodedImage: String,
        listener: BaseModelRequestListener<AddAmbientCareReceiverProfilePictureResponse>? = null
    )
}
