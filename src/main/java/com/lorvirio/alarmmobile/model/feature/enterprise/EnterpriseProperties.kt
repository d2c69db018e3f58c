/*
 * Holds enterprise group settings read from JSON by a Moshi adapter generated for the class, with
 * each property bound to the capitalised key in its @Json annotation.
 */
package com.lorvirio.alarmmobile.model.feature.enterprise

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnterpriseProperties(
    @Json(name = "SupportsEnterpriseGroups")
    var supportsEnterpriseGroups: Boolean = false,

    @Json(name = "SupportsMLEG")
    var supportsMLEG: Boolean = false,

    @Json(name = "SystemGroups")
    var systemGroups: List<SystemGroup>,

    @Json(name = "StandaloneUnitCustomerIds")
    var standaloneUnitCustomerIds: String,

    @Json(name = "SelectedSystemGroupId")
    var selectedSystemGroupId: Int = -1,

    @Json(name = "SelectedSystemGroupMenuItems")
    var systemGroupMenuItems: List<SystemGroupMenuItem>,
) {
    companion object {
        /**
         * Builds an instance with empty lists, an empty ID string, false flags and a selected
         * group ID of -1, matching the constructor defaults.
         */
        fun getEmptyObject() = EnterpriseProperties(
            systemGroups = listOf(),
            standaloneUnitCustomerIds = "",
            selectedSystemGroupId = -1,
            systemGroupMenuItems = listOf()
        )
    }
}
