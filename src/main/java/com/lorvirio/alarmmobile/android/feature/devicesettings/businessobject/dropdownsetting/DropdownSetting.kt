/*
 * Holds a dropdown setting read from JSON through Moshi: the selectable rows come from the key
 * dropdownSettingItemRows, and multipleSelection sets a flag that defaults to false.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DropdownSetting : BaseSetting() {
    @Json(name = "dropdownSettingItemRows")
    var dropdownSettingItems: List<DropdownSettingItemRow> = emptyList()

    @Json(name = "multipleSelection")
    var isMultiSelect: Boolean = false

    companion object
}
