/*
 * Turns plain ids and values into the request objects that the caregiver clients queue, and also
 * builds a listener for micro API requests. The class holds no state, and each method only
 * forwards its arguments, in the same order, to the matching constructor and returns the new
 * object, so nothing is checked or defaulted here. FamilyMemberAddLoginFenceClientImpl and
 * ResendInviteClientImpl each create one by default and pass what it returns to
 * queueBaseModelRequest, so a different builder handed to them changes what gets queued without
 * any change to the clients.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AddCareReceiverFenceParams
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.AddAmbientCareReceiverProfilePictureRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.AddCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.AddMpersDeviceAsCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.DeleteAmbientCareReceiverProfilePictureRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverEventsSummaryRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverFenceListRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiverStepsHistoryListRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientCareReceiversListRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.GetAmbientEligibleCareReceiverLoginsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.RemoveAmbientCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.SendAmbientCareReceiverWelcomeLetterRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.SetAmbientCareReceiverPrimaryFenceRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.UpdateAmbientCareReceiverNicknameRequest
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.request.ValidateAmbientCareReceiverLoginRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.GetParticipantIdForCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetAllFencesForCustomerRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetCustomerAccountInstallAddressRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
* A helper for building requests for the clients that currently exist in this feature.
*/
class CareGiverRequestBuilder {
    /**
     * The customer id comes first and the care receiver id second. ResendInviteClientImpl supplies
     * the application's selected customer id here, and swapping the two Int arguments would still
     * compile but would name the wrong records.
     */
    fun buildSendAmbientCareReceiverWelcomeLetterRequest(customerId: Int, careReceiverId: Int): SendAmbientCareReceiverWelcomeLetterRequest {
        return SendAmbientCareReceiverWelcomeLetterRequest(customerId, careReceiverId)
    }

    /**
     * This plain add request and the mPERS-device variant below take the same
     * AddCareReceiverFenceParams. The caller's choice of method decides the request type, and with
     * it the response type the client reports.
     */
    fun buildAddCareReceiverRequest(customerId: Int, addCareReceiverFenceParams: AddCareReceiverFenceParams): AddCareReceiverRequest {
        return AddCareReceiverRequest(customerId, addCareReceiverFenceParams)
    }

    fun buildAddMpersDeviceAsCareReceiverRequest(customerId: Int, addCareReceiverFenceParams: AddCareReceiverFenceParams): AddMpersDeviceAsCareReceiverRequest {
        return AddMpersDeviceAsCareReceiverRequest(customerId, addCareReceiverFenceParams)
    }

    /**
     * imageType and encodedImage are passed through exactly as given, so any encoding of the
     * picture has to happen before this call.
     */
    fun buildAddAmbientCareReceiverProfilePictureRequest(customerId: Int, careReceiverId: Int, imageType: String, encodedImage: String): AddAmbientCareReceiverProfilePictureRequest {
        return AddAmbientCareReceiverProfilePictureRequest(customerId, careReceiverId, imageType, encodedImage)
    }

    fun buildGetAmbientCareReceiversListRequest(customerId: Int): GetAmbientCareReceiversListRequest {
        return GetAmbientCareReceiversListRequest(customerId)
    }

    /**
     * periodDays is forwarded unchanged, so a zero or negative span reaches the request as it is.
     */
    fun buildGetAmbientCareReceiverEventsSummaryRequest(customerId: Int, careReceiverId: Int, periodDays: Int): GetAmbientCareReceiverEventsSummaryRequest {
        return GetAmbientCareReceiverEventsSummaryRequest(customerId, careReceiverId, periodDays)
    }

    fun buildValidateAmbientCareReceiverLoginRequest(customerId: Int, emailAddress: String): ValidateAmbientCareReceiverLoginRequest {
        return ValidateAmbientCareReceiverLoginRequest(customerId, emailAddress)
    }

    /**
     * The geoservices requests here and for the install address take only a customer id.
     * FamilyMemberAddLoginFenceClientImpl passes its own caller's customerId for these, not the
     * selected one.
     */
    fun buildGetAllFencesForCustomerRequest(customerId: Int): GetAllFencesForCustomerRequest {
        return GetAllFencesForCustomerRequest(customerId)
    }

    fun buildUpdateAmbientCareReceiverNicknameRequest(customerId: Int, careReceiverId: Int, nickname: String): UpdateAmbientCareReceiverNicknameRequest {
        return UpdateAmbientCareReceiverNicknameRequest(customerId, careReceiverId, nickname)
    }

    fun buildRemoveAmbientCareReceiverRequest(customerId: Int, careReceiverId: Int): RemoveAmbientCareReceiverRequest {
        return RemoveAmbientCareReceiverRequest(customerId, careReceiverId)
    }

    fun buildDeleteAmbientCareReceiverProfilePictureRequest(customerId: Int, careReceiverId: Int): DeleteAmbientCareReceiverProfilePictureRequest {
        return DeleteAmbientCareReceiverProfilePictureRequest(customerId, careReceiverId)
    }

    fun buildGetAmbientEligibleCareReceiverLoginsRequest(customerId: Int): GetAmbientEligibleCareReceiverLoginsRequest {
        return GetAmbientEligibleCareReceiverLoginsRequest(customerId)
    }

    fun buildGetAmbientCareReceiverFenceListRequest(customerId: Int, careReceiverId: Int): GetAmbientCareReceiverFenceListRequest {
        return GetAmbientCareReceiverFenceListRequest(customerId, careReceiverId)
    }

    /**
     * fenceId is a Long while the other two ids are Int, so a fence id outside Int range is
     * carried through without narrowing.
     */
    fun buildSetAmbientCareReceiverPrimaryFenceRequest(customerId: Int, careReceiverId: Int, fenceId: Long): SetAmbientCareReceiverPrimaryFenceRequest {
        return SetAmbientCareReceiverPrimaryFenceRequest(customerId, careReceiverId, fenceId)
    }

    fun buildGetAmbientCareReceiverStepsHistoryListRequest(customerId: Int, careReceiverId: Int): GetAmbientCareReceiverStepsHistoryListRequest {
        return GetAmbientCareReceiverStepsHistoryListRequest(customerId, careReceiverId)
    }

    /**
     * This request comes from the voice feature's package and is keyed by customer id alone, with
     * no care receiver id.
     */
    fun buildGetParticipantIdForCareReceiverRequest(customerId: Int): GetParticipantIdForCareReceiverRequest {
        return GetParticipantIdForCareReceiverRequest(customerId)
    }

    fun buildGetCustomerAccountInstallAddressRequest(customerId: Int): GetCustomerAccountInstallAddressRequest {
        return GetCustomerAccountInstallAddressRequest(customerId)
    }

    /**
     * The type parameter ties the listener to the response type of the given MicroApiRequest, so a
     * listener built for MicroApiRequest<T> is typed to T. The application goes to the listener's
     * constructor together with the request.
     */
    fun <T : BaseResponse> buildMicroApiRequestListener(microApiRequest: MicroApiRequest<T>, alarmApplication: AlarmApplication): BaseMicroApiRequestListener<T> {
        return BaseMicroApiRequestListener<T>(microApiRequest, alarmApplication)
    }
}
