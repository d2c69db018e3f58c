package com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The server's answer to the settings migration: whether the push notifications moved to this
 * phone, and whether the geo services did (with the geo device's new password).
 */
class MigrateAppSettingsResponse(
    val migratePushNotificationResponse: MigratePushNotificationResponse?,
    val migrateGeoDeviceResponse: MigrateGeoDeviceResponse?
) : BaseResponse() {

    class MigratePushNotificationResponse(val migrationSucceeded: Boolean)

    class MigrateGeoDeviceResponse(val migrationSucceeded: Boolean?, val password: String?)
}
