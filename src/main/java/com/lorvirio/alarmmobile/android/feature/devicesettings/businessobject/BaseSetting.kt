/*
 * Holds one device setting as read from JSON: each mutable property is bound to a JSON key through
 * @Json and keeps its default when that key is absent. Two read-only properties derive typed
 * values on every read, mapping the raw permission integer to PermissionValueEnum and parsing the
 * UTC date string into a Date.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject

import com.lorvirio.alarmmobile.android.businessobject.MobileSettingIdEnum
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.shared.permissions.PermissionValueEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
open class BaseSetting : Serializable {

    @Json(name = "deviceId")
    var deviceId: Int = 0

    @Json(name = "isRequired")
    var isRequired: Boolean = false

    @Json(name = "isStandAlone")
    var isStandAlone: Boolean = false

    @Json(name = "settingName")
    var settingName: String? = null

    @Json(name = "shouldShowWarning")
    var shouldShowWarning = false

    @Json(name = "weight")
    var weight: Int = 0

    @Json(name = "settingId")
    var settingId: Int = MobileSettingIdEnum.UNKNOWN.value

    /**
     * Raw integer from JSON; permissionValue maps it to the enum each time it is read.
     */
    @Json(name = "settingReadWritePermission")
    var permissionValueInt: Int = PermissionValueEnum.NONE.value

    @Json(name = "settingTitle")
    var settingTitle: String = ""

    @Json(name = "warningMessageText")
    var warningMessage: String = ""

    @Json(name = "settingDescription")
    var settingDescription: String = ""

    @Json(name = "currentValue")
    var currentValue: String = ""

    @Json(name = "updatedDateUTC")
    var updatedDateUtc: String = ""

    @Json(name = "helpText")
    var helpText: String = ""

    @Json(name = "uniqueId")
    var uniqueSettingId: String = ""

    val permissionValue: PermissionValueEnum
        get() = PermissionValueEnum.fromInt(permissionValueInt)

    /**
     * The empty default gives null without a parse attempt; any other text goes to parseGmtXmlDate
     * on each read.
     */
    val updatedDate: Date?
        get() = if (updatedDateUtc == "") null else BaseDateUtils.parseGmtXmlDate(updatedDateUtc)

    companion object
}
