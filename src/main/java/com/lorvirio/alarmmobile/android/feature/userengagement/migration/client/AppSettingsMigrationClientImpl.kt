/*
 * Queues the app settings migration request with whatever settings the caller built. It accepts
 * only that request type's updates, matched by canonical name.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.client

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.request.MigrateAppSettingsRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AppSettingsMigrationClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AppSettingsMigrationClient {

    override fun isUpdateRelevant(typeName: String?): Boolean =
        typeName == MigrateAppSettingsRequest::class.java.canonicalName

    override fun sendMigrationSettingsRequest(customerId: Int, migrateAppSettings: MigrateAppSettings) {
        // Unlike the care receiver onboarding client, which fills in fixed defaults, this passes
        // the caller's MigrateAppSettings through as given.
        queueBaseModelRequest(MigrateAppSettingsRequest(customerId, migrateAppSettings))
    }
}
