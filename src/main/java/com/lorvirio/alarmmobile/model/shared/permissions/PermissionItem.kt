package com.lorvirio.alarmmobile.model.shared.permissions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One permission of a customer: the permission (a [PermissionEnum] value) and the level granted.
 */
@JsonClass(generateAdapter = true)
data class PermissionItem(
    @Json(name = "PermissionId") var permissionEnumValue: Int = 0,
    @Json(name = "PermissionValue") var permissionValueEnumValue: Int = 0
)
