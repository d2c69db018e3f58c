/*
 * Adds a raw action code and a target group id to the base setting fields, with the code turned
 * into an action only when asked.
 */
package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.bottombuttonsetting

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BottomButtonSetting : BaseSetting() {
    @Json(name = "bottomButtonAction")
    var bottomButtonActionInt: Int = 0

    @Json(name = "targetMobileGroupId")
    var bottomButtonTargetMobileGroupId: String = ""

    /**
     * Decoded on every call, so 0 or any unlisted code gives NOT_SET.
     */
    fun getBottomButtonAction() = BottomButtonActionEnum.fromInt(bottomButtonActionInt)

    companion object
}
