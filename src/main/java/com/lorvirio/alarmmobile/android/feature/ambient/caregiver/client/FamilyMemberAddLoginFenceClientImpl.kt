/*
 * Implements FamilyMemberAddLoginFenceClient by building each request through
 * CareGiverRequestBuilder and handing it, with the optional listener, to queueBaseModelRequest
 * from AlarmClientImpl. The fence and install-address calls use the customer id their caller
 * gives. The add and profile picture calls read mAlarmApplication.selectedCustomerId at the moment
 * of the call, so changing the selected customer before a call changes which account those
 * requests target. isUpdateRelevant reports which update tags this client treats as its own by
 * comparing them with request class names.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.AddCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.AddMpersDeviceAsCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddAmbientCareReceiverProfilePictureResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AddMpersDeviceAsCareReceiverResponse
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientCareReceiverResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesForCustomerRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetCustomerAccountInstallAddressRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.CustomerAccountInstallAddressResponse
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * application, requestProcessor and clientListener go straight to AlarmClientImpl. Only
 * requestBuilder is kept by this class, and another instance can be passed in place of the
 * default.
 */
class FamilyMemberAddLoginFenceClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    clientListener: AlarmClient.AlarmClientListener,
    private val requestBuilder: CareGiverRequestBuilder = CareGiverRequestBuilder()
) :
    AlarmClientImpl(application, requestProcessor, clientListener),
    FamilyMemberAddLoginFenceClient {
    override fun doGetAllFencesForCustomerRequest(customerId : Int, listener: BaseModelRequestListener<GetAllFencesForCustomerResponse>?) {
        queueBaseModelRequest(requestBuilder.buildGetAllFencesForCustomerRequest(customerId), listener)
    }

    override fun doGetCustomerAccountInstallAddressRequest(
        customerId : Int,
        listener: BaseModelRequestListener<CustomerAccountInstallAddressResponse>?
    ) {
        queueBaseModelRequest(requestBuilder.buildGetCustomerAccountInstallAddressRequest(customerId), listener)
    }

    override fun doAddCareReceiverRequest(
        addCareReceiverFenceParams: AddCareReceiverFenceParams,
        listener: BaseModelRequestListener<AmbientCareReceiverResponse>?
    ) {
        // The customer comes from the application's current selection, not from the params, so the
        // same params sent under two different selections go to two different customers.
        queueBaseModelRequest(
            requestBuilder.buildAddCareReceiverRequest(mAlarmApplication.selectedCustomerId, addCareReceiverFenceParams),
            listener
        )
    }

    override fun doAddMpersDeviceAsCareReceiverV2Request(
        addCareReceiverFenceParams: AddCareReceiverFenceParams,
        listener: BaseModelRequestListener<AddMpersDeviceAsCareReceiverResponse>?
    ) {
        // Built into an AddMpersDeviceAsCareReceiverRequest, the one request class that appears
        // both here and in isUpdateRelevant's list.
        queueBaseModelRequest(
            requestBuilder.buildAddMpersDeviceAsCareReceiverRequest(
                mAlarmApplication.selectedCustomerId,
                addCareReceiverFenceParams
            ), listener
        )
    }

    override fun doAddAmbientCareReceiverProfilePictureRequest(
        careReceiverId: Int,
        imageType: String,
        encodedImage: String,
        listener: BaseModelRequestListener<AddAmbientCareReceiverProfilePictureResponse>?
    ) {
        // careReceiverId is paired with the selected customer id rather than with any customer the
        // caller holds, so it should be an id that belongs under that customer.
        queueBaseModelRequest(
            requestBuilder.buildAddAmbientCareReceiverProfilePictureRequest(
                mAlarmApplication.selectedCustomerId,
                careReceiverId,
                imageType,
                encodedImage
            ), listener
        )
    }

    /**
     * Compares the tag with the canonical names of four request classes, so a matching tag is the
     * full Java class name, for example the one ending in AddCareReceiverRequest. A null tag, or
     * the tag of any other request such as the profile picture upload, gives false.
     */
    override fun isUpdateRelevant(updateTag: String?): Boolean {
        return (updateTag == AddMpersDeviceAsCareReceiverRequest::class.java.canonicalName
            || updateTag == GetAllFencesForCustomerRequest::class.java.canonicalName
            || updateTag == GetCustomerAccountInstallAddressRequest::class.java.canonicalName
            || updateTag == AddCareReceiverRequest::class.java.canonicalName)
    }
}
