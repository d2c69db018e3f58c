/*
 * Describes one selectable row of a dropdown setting, read from JSON through Moshi; every field
 * has a default, and the nested dialog info starts as an empty DropdownSettingDialogInfo.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class DropdownSettingItemRow : Serializable {
    @Json(name = "key")
    var key: String = ""

    @Json(name = "shouldShowDialogWhenSelected")
    var shouldShowDialogWhenSelected: Boolean = false

    @Json(name = "dropdownItemText")
    var dropdownItemText: String = ""

    @Json(name = "descriptionToShowWhenRowSelected")
    var descriptionToShowWhenRowSelected: String = ""

    /**
     * The JSON key is dropdownItemDialogInfo, which differs from the property name.
     */
    @Json(name = "dropdownItemDialogInfo")
    var dropdownSettingDialogInfo = DropdownSettingDialogInfo()

    /**
     * Returns only the display text, so anything that shows rows through toString shows
     * dropdownItemText.
     */
    override fun toString(): String {
        return this.dropdownItemText
    }

    companion object
}
