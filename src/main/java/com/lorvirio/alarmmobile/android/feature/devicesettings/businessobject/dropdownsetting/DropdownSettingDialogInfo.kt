/*
 * Holds the text of a dialog tied to a dropdown row; the title, description and button text each
 * default to an empty string when JSON leaves them out.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.dropdownsetting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class DropdownSettingDialogInfo : Serializable{
    @Json(name = "title")
    var title: String = ""

    @Json(name = "description")
    var description: String = ""

    @Json(name = "buttonText")
    var buttonText: String = ""

    companion object
}
