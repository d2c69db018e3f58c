/*
 * Adds a keyboard code and a length limit to BaseSetting for text settings, and stores the code as
 * the raw integer that the JSON carries.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.textsetting

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TextSetting : BaseSetting() {

    /**
     * This is converted on every read, so an unmatched stored code such as 3 reads as TEXT.
     */
    val keyboardTypeEnum: KeyboardTypeEnum
        get() = KeyboardTypeEnum.fromInt(keyboardTypeEnumInt)

    @Json(name = "keyboardTypeEnum")
    var keyboardTypeEnumInt: Int = KeyboardTypeEnum.TEXT.value

    @Json(name = "maxLength")
    var maxLength: Int = 0

    companion object
}
