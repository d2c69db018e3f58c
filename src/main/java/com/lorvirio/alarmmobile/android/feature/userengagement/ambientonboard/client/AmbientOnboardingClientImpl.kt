/*
 * Sends the onboarding flow's two web requests: registering the phone as a geo device and closing
 * out the app settings migration. Each call only queues its request through the base client, and
 * isUpdateRelevant names exactly those two request types by canonical name.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.RegisterGeoDeviceRequest
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.request.MigrateAppSettingsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientOnboardingClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AmbientOnboardingClient {

    /**
     * Accepts exactly the two request types this client queues, compared by canonical name, and no
     * others.
     */
    override fun isUpdateRelevant(typeName: String?): Boolean =
        typeName == RegisterGeoDeviceRequest::class.java.canonicalName ||
            typeName == MigrateAppSettingsRequest::class.java.canonicalName

    override fun doRegisterGeoDevice(customerId: Int, phoneDescription: String) {
        queueBaseModelRequest(RegisterGeoDeviceRequest(customerId, phoneDescription))
    }

    /**
     * The care receiver's onboarding ends the migration state with this phone's defaults: nothing
     * is carried over from another device.
     */
    override fun sendMigrationSettingsRequest(customerId: Int) {
        // The settings arguments, in order, are: no push migration, no geo migration, this phone's
        // description, an empty old device id, old device not removed, default settings used, and
        // an empty push token.
        queueBaseModelRequest(
            MigrateAppSettingsRequest(
                customerId,
                MigrateAppSettings(false, false, BaseVersionUtils.getPhoneDescription(), "", false, true, "")
            )
        )
    }
}
