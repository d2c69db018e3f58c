/*
 * Turns each Noonlight operation the app asks for into a web request and queues it on the request
 * processor held by AlarmClientImpl. Most methods take the same path: NoonlightRequestBuilder
 * builds the request from the caller's arguments, the builder pairs it with a listener that also
 * receives the application, and queueBaseRequest passes both on. The account status request is
 * built here instead, with the selected customer id and a BaseModelRequestListener, and goes
 * through queueRequest. isUpdateRelevant answers true only for the canonical names of the
 * Noonlight request classes, including NoonlightNullRequest.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.CancelNoonlightAlarmRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.CreateNoonlightAlarmRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.UpdateNoonlightAlarmLocationRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.request.VerifyNoonlightAlarmPinRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.request.GetNoonlightProfileRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.request.NoonlightNullRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.request.NoonlightAccountStatusRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request.GetNoonlightSubscriptionsRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.request.UpdateNoonlightSubscriptionStatusRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ResendOTPRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.UpdateNoonlightProfileRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.ValidatePhoneNumberRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.request.VerifyOTPRequest
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.ui.webservices.request.CreateNoonlightContextEventRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * The application, processor and listener go straight to AlarmClientImpl. requestBuilder defaults
 * to a new NoonlightRequestBuilder, and another builder can be passed in its place.
 */
class NoonlightClientImpl(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?,
    private val requestBuilder: NoonlightRequestBuilder = NoonlightRequestBuilder()
) : AlarmClientImpl(application, requestProcessor, listener),
    NoonlightClient {

    /**
     * Checks the incoming name against a fixed list of canonical class names, so it must match a
     * fully qualified name exactly, not a simple name. A null or unknown name returns false,
     * because every listed class is named and has a canonical name. A new request class added to
     * this client must also be added here, or this method will not match it.
     */
    override fun isUpdateRelevant(className: String?): Boolean {
        return listOf(
            NoonlightAccountStatusRequest::class.java.canonicalName,
            ValidatePhoneNumberRequest::class.java.canonicalName,
            VerifyOTPRequest::class.java.canonicalName,
            ResendOTPRequest::class.java.canonicalName,
            UpdateNoonlightProfileRequest::class.java.canonicalName,
            GetNoonlightProfileRequest::class.java.canonicalName,
            GetNoonlightSubscriptionsRequest::class.java.canonicalName,
            UpdateNoonlightSubscriptionStatusRequest::class.java.canonicalName,
            CreateNoonlightAlarmRequest::class.java.canonicalName,
            CancelNoonlightAlarmRequest::class.java.canonicalName,
            VerifyNoonlightAlarmPinRequest::class.java.canonicalName,
            NoonlightNullRequest::class.java.canonicalName,
            UpdateNoonlightAlarmLocationRequest::class.java.canonicalName,
            CreateNoonlightContextEventRequest::class.java.canonicalName
        ).contains(className)
    }

    /**
     * Unlike the other methods, this one does not use requestBuilder or a micro API listener. It
     * reads selectedCustomerId from the application at call time, so it targets whichever customer
     * is selected when it is called.
     */
    override fun doNoonlightAccountStatusRequest() {
        mRequestProcessor.queueRequest(NoonlightAccountStatusRequest(mAlarmApplication.selectedCustomerId).apply {
            // apply sets the listener on the request before it is queued, and the listener gets
            // the request itself as its first argument.
            this.listener = BaseModelRequestListener(this, mAlarmApplication)
        })
    }


    /**
     * Inside with(requestBuilder), the build and listener calls resolve on the builder, while
     * queueBaseRequest and mAlarmApplication resolve on this client. The same shape repeats in the
     * methods below.
     */
    override fun doValidatePhoneNumberRequest(phoneNumber: String) {
        with(requestBuilder) {
            val request = buildValidatePhoneNumberRequest(phoneNumber)
            // The listener gets the same request object that is queued, so its response type T
            // matches the request's.
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    override fun doVerifyOTPRequest(phoneNumber: String, passCode: String) {
        with(requestBuilder) {
            val request = buildVerifyOTPRequest(phoneNumber, passCode)
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    /**
     * Takes no arguments, so whatever identifies the phone number for the resend is not supplied
     * here.
     */
    override fun doResendOTPRequest() {
        with(requestBuilder) {
            val request = buildResendOTPRequest()
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    override fun doUpdateNoonlightProfileRequest(model: NoonlightProfileModel) {
        with(requestBuilder) {
            val request = buildUpdateNoonlightProfileRequest(model)
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    override fun doGetNoonlightProfileRequest() {
        with(requestBuilder) {
            val request = buildGetNoonlightProfileRequest()
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    override fun doGetNoonlightSubscriptionsRequest() {
        with(requestBuilder) {
            val request = buildGetNoonlightSubscriptionsRequest()
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    /**
     * subscriptionId and accountStatus pass through unchecked, and any string is accepted as the
     * status.
     */
    override fun doUpdateNoonlightSubscriptionStatusRequest(
        subscriptionId: Int,
        accountStatus: String
    ) {
        with(requestBuilder) {
            val request = buildUpdateNoonlightSubscriptionStatusRequest(subscriptionId, accountStatus)
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    /**
     * noonlightFailSafeAlarmId may be null and is passed on unchanged.
     */
    override fun doCreateNoonlightAlarmRequest(
        latitude: Double,
        longitude: Double,
        noonlightFailSafeAlarmId: Int?,
        isDelayed: Boolean
    ) {
        with(requestBuilder) {
            val request = buildCreateNoonlightAlarmRequest(
                latitude,
                longitude,
                noonlightFailSafeAlarmId,
                isDelayed
            )
            // Queued with the standard micro API listener, the same as the other alarm calls
            // except the location update.
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    /**
     * alarmId and alarmPin reach the request unchanged, and no check on the PIN is made before
     * queuing.
     */
    override fun doCancelNoonlightAlarmRequest(alarmId: Int, alarmPin: String) {
        with(requestBuilder) {
            val request = buildCancelNoonlightAlarmRequest(alarmId, alarmPin)
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    override fun doUpdateNoonlightAlarmLocationRequest(
        alarmId: Int,
        latitude: Double,
        longitude: Double
    ) {
        with(requestBuilder) {
            val request = buildUpdateNoonlightAlarmLocationRequest(alarmId, latitude, longitude)
            // This is the only call that uses buildNoonlightLocationUpdateRequestListener, so its
            // responses are handled by NoonlightAlarmLocationRequestListener and not by the
            // generic micro API listener.
            queueBaseRequest(request, buildNoonlightLocationUpdateRequestListener(request, mAlarmApplication))
        }
    }

    /**
     * Only the PIN is sent, and no alarm id is supplied, unlike the cancel call.
     */
    override fun doVerifyNoonlightAlarmPinRequest(alarmPin: String) {
        with(requestBuilder) {
            val request = buildVerifyNoonlightAlarmPinRequest(alarmPin)
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }

    /**
     * The context event model is wrapped whole by the builder. Nothing is taken from it or checked
     * here.
     */
    override fun doCreateNoonlightContextEvent(model: ContextEventModel) {
        with(requestBuilder) {
            val request = buildCreateNoonlightContextEventRequest(model)
            queueBaseRequest(request, buildMicroApiRequestListener(request, mAlarmApplication))
        }
    }
}
