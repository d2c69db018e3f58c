/*
 * Declares sending the app settings migration choices for a customer to the server.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.client

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface AppSettingsMigrationClient : AlarmClient {
    fun sendMigrationSettingsRequest(customerId: Int, migrateAppSettings: MigrateAppSettings)
}
