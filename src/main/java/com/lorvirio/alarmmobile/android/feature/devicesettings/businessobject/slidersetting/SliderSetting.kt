package com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.BaseSetting
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum
import com.squareup.moshi.JsonClass

/**
 * A setting chosen on a slider from minValue to maxValue in steps of step, with an optional image
 * or text at each end. SliderSettingJsonAdapter reads and writes it.
 */
@JsonClass(generateAdapter = true)
class SliderSetting : BaseSetting() {
    var minValue: Int = 0
    var maxValue: Int = 0
    var step: Int = 1
    var minLeftImage: BackendImagesEnum? = null
    var maxRightImage: BackendImagesEnum? = null
    var minValueTextToShow: String? = null
    var maxValueTextToShow: String? = null
    var canShowValue: Boolean = false
    var canShowTickMarks: Boolean = false

    companion object
}
