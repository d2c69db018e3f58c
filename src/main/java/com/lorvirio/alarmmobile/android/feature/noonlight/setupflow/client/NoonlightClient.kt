/*
 * Declares the requests a Noonlight client must be able to issue on top of AlarmClient. They cover
 * the profile, account status, one-time passcodes, subscriptions, phone and PIN validation,
 * context events, and creating, cancelling and relocating alarms. Every method returns Unit, so no
 * result comes back to the caller.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.model.NoonlightProfileModel
import com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model.ContextEventModel
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface NoonlightClient : AlarmClient {

    fun doGetNoonlightProfileRequest()

    fun doUpdateNoonlightProfileRequest(noonlightProfileModel: NoonlightProfileModel)

    fun doNoonlightAccountStatusRequest()

    fun doResendOTPRequest()

    fun doGetNoonlightSubscriptionsRequest()

    fun doUpdateNoonlightSubscriptionStatusRequest(
        subscriptionId: Int,
        accountStatus: String
    )

    fun doValidatePhoneNumberRequest(
        phoneNumber: String
    )

    fun doVerifyNoonlightAlarmPinRequest(
        accessPin: String
    )

    fun doCreateNoonlightContextEvent(
        contextEvent: ContextEventModel
    )

    fun doVerifyOTPRequest(
        phoneNumber: String,
        passCode: String
    )

    /**
     * Kotlin takes these defaults from the interface, and overriding implementations cannot
     * redeclare them. Callers that pass only coordinates get a null noonlightFailSafeAlarmId and isDelayed false.
     */
    fun doCreateNoonlightAlarmRequest(
        latitude: Double,
        longitude: Double,
        noonlightFailSafeAlarmId: Int? = null,
        isDelayed: Boolean = false
    )

    fun doCancelNoonlightAlarmRequest(
        alarmId: Int,
        alarmPin: String
    )

    /**
     * Moves an alarm that already exists, identified by alarmId, to new coordinates, whereas
     * doCreateNoonlightAlarmRequest starts a new alarm from coordinates alone.
     */
    fun doUpdateNoonlightAlarmLocationRequest(
        alarmId: Int,
        latitude: Double,
        longitude: Double
    )
}
