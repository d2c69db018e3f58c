/*
 * Builds the MigrateAppSettings call from a MigrateAppSettings object and reads its XML reply. The
 * settings become form fields in the constructor, and doParseXml walks the whole reply once,
 * keeping the last push and geo elements it meets.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.request

import com.lorvirio.alarmmobile.android.feature.userengagement.migration.businessobject.MigrateAppSettings
import com.lorvirio.alarmmobile.android.feature.userengagement.migration.webservice.response.MigrateAppSettingsResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Carries this phone's app settings over from an old device (or asks for the defaults); the reply
 * gives an element "push" and/or "geo", each with a "success" attribute (and the geo device's
 * "password").
 */
class MigrateAppSettingsRequest(customerId: Int, settings: MigrateAppSettings) :
    BaseTokenRequest<MigrateAppSettingsResponse>(customerId) {

    init {
        // Booleans are sent in their toString form, "true" or "false".
        setPostData("MigratePushNotifications", settings.migratePushNotifications.toString())
        setPostData("MigrateGeoServices", settings.migrateGeoServices.toString())
        setPostData("NewDeviceDescription", settings.newDeviceDescription)
        setPostData("OldDeviceId", settings.oldDeviceId)
        setPostData("RemoveOldDevice", settings.removeOldDevice.toString())
        setPostData("UseDefaultSettings", settings.useDefaultSettings.toString())
        setPostData("PushToken", settings.pushToken)
    }

    override fun getAction(): String = "MigrateAppSettings"

    override fun doParseXml(parser: XmlPullParser): MigrateAppSettingsResponse {
        var push: MigrateAppSettingsResponse.MigratePushNotificationResponse? = null
        var geo: MigrateAppSettingsResponse.MigrateGeoDeviceResponse? = null
        // Starts from the parser's current event and visits every event up to the end of the
        // document, so push and geo are found at any nesting depth.
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                // Attributes are compared case-sensitively with "true". A missing push success
                // gives false, but a missing geo success gives null; for example, <geo/> gives a
                // null migrationSucceeded and a null password.
                when (parser.name) {
                    "push" -> push = MigrateAppSettingsResponse.MigratePushNotificationResponse(
                        parser.getAttributeValue(null, "success") == "true"
                    )
                    "geo" -> geo = MigrateAppSettingsResponse.MigrateGeoDeviceResponse(
                        parser.getAttributeValue(null, "success")?.let { it == "true" },
                        parser.getAttributeValue(null, "password")
                    )
                }
            }
            event = parser.next()
        }
        // An element that never appears stays null in the response.
        return MigrateAppSettingsResponse(push, geo)
    }
}
