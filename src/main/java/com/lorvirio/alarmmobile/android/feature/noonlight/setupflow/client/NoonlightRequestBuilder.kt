/*
 * Holds no state and builds the request and listener objects that NoonlightClientImpl queues. Each
 * build method passes its arguments straight to one request constructor, in the same order, with
 * no checks, defaults or conversion. The two generic listener factories bind a listener to the
 * request it will handle. Because they are typed on the request's response type, a request's
 * responses can only be handled by a listener of the matching type. Because nothing is cached,
 * every call returns a new object.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.listener.NoonlightAlarmLocationRequestListener
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.CancelNoonlightAlarmRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.CreateNoonlightAlarmRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.UpdateNoonlightAlarmLocationRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.VerifyNoonlightAlarmPinRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.request.GetNoonlightProfileRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request.GetNoonlightSubscriptionsRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request.UpdateNoonlightSubscriptionStatusRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ResendOTPRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.UpdateNoonlightProfileRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ValidatePhoneNumberRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.VerifyOTPRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.request.CreateNoonlightContextEventRequest
import com.lorvirio.alarmmobile.android.microapi.webservice.listeners.BaseMicroApiRequestListener
import com.lorvirio.alarmmobile.android.microapi.webservice.request.MicroApiRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * No fields and no constructor arguments, so one instance can be shared across calls.
 */
class NoonlightRequestBuilder {

    /**
     * The phone number is not formatted or validated here, so it reaches the request exactly as
     * the caller gave it.
     */
    fun buildValidatePhoneNumberRequest(phoneNumber: String): ValidatePhoneNumberRequest {
        return ValidatePhoneNumberRequest(phoneNumber)
    }

    /**
     * The phone number and pass code keep this order, and swapping them would compile because both
     * are String.
     */
    fun buildVerifyOTPRequest(phoneNumber: String, passCode: String): VerifyOTPRequest {
        return VerifyOTPRequest(phoneNumber, passCode)
    }

    /**
     * No arguments go into this request.
     */
    fun buildResendOTPRequest(): ResendOTPRequest {
        return ResendOTPRequest()
    }

    /**
     * The model is handed over as is, so later changes to the same model object happen outside
     * this builder.
     */
    fun buildUpdateNoonlightProfileRequest(
        model: NoonlightProfileModel
    ): UpdateNoonlightProfileRequest {
        return UpdateNoonlightProfileRequest(model)
    }

    /**
     * Both get requests are built with no arguments.
     */
    fun buildGetNoonlightProfileRequest(): GetNoonlightProfileRequest {
        return GetNoonlightProfileRequest()
    }

    fun buildGetNoonlightSubscriptionsRequest(): GetNoonlightSubscriptionsRequest {
        return GetNoonlightSubscriptionsRequest()
    }

    /**
     * Both arguments keep their order in the request constructor.
     */
    fun buildUpdateNoonlightSubscriptionStatusRequest(
        subscriptionId: Int,
        accountStatus: String
    ): UpdateNoonlightSubscriptionStatusRequest {
        return UpdateNoonlightSubscriptionStatusRequest(subscriptionId, accountStatus)
    }

    /**
     * All four values pass through, including a null noonlightFailSafeAlarmId, with no range check
     * on latitude or longitude. latitude and longitude are both Double, so the compiler would not
     * catch them being swapped.
     */
    fun buildCreateNoonlightAlarmRequest(
        latitude: Double,
        longitude: Double,
        noonlightFailSafeAlarmId: Int?,
        isDelayed: Boolean
    ): CreateNoonlightAlarmRequest {
        return CreateNoonlightAlarmRequest(
            latitude,
            longitude,
            noonlightFailSafeAlarmId,
            isDelayed
        )
    }

    /**
     * alarmId comes before alarmPin, the same order as in the client.
     */
    fun buildCancelNoonlightAlarmRequest(
        alarmId: Int,
        alarmPin: String
    ): CancelNoonlightAlarmRequest {
        return CancelNoonlightAlarmRequest(alarmId, alarmPin)
    }

    /**
     * The order is id, then latitude, then longitude. Swapping the two Doubles would compile
     * without error.
     */
    fun buildUpdateNoonlightAlarmLocationRequest(
        alarmId: Int,
        latitude: Double,
        longitude: Double
    ): UpdateNoonlightAlarmLocationRequest {
        return UpdateNoonlightAlarmLocationRequest(alarmId, latitude, longitude)
    }

    /**
     * Only the PIN goes into this request.
     */
    fun buildVerifyNoonlightAlarmPinRequest(alarmPin: String): VerifyNoonlightAlarmPinRequest {
        return VerifyNoonlightAlarmPinRequest(alarmPin)
    }

    fun buildCreateNoonlightContextEventRequest(
        model: ContextEventModel
    ): CreateNoonlightContextEventRequest {
        return CreateNoonlightContextEventRequest(model)
    }

    /**
     * T comes from the request. For example, a request declared as MicroApiRequest<R> yields a
     * BaseMicroApiRequestListener<R>, so its response type is checked at compile time.
     */
    fun <T: BaseResponse> buildMicroApiRequestListener(
        microApiRequest: MicroApiRequest<T>,
        alarmApplication: AlarmApplication
    ): BaseMicroApiRequestListener<T> {
        return BaseMicroApiRequestListener(microApiRequest, alarmApplication)
    }

    /**
     * Same binding as the generic factory, but it returns NoonlightAlarmLocationRequestListener.
     * NoonlightClientImpl uses it only for the location update.
     */
    fun <T: BaseResponse> buildNoonlightLocationUpdateRequestListener(
        microApiRequest: MicroApiRequest<T>,
        alarmApplication: AlarmApplication
    ): NoonlightAlarmLocationRequestListener<T> {
        return NoonlightAlarmLocationRequestListener(microApiRequest, alarmApplication)
    }
}
