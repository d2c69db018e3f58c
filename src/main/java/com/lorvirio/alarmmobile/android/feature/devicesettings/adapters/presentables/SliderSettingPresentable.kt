package com.lorvirio.alarmmobile.android.feature.devicesettings.adapters.presentables

import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.SliderSetting
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

/**
 * A value between the setting's minimum and maximum in steps; the ends show their image or text
 * when the setting has one.
 */
class SliderSettingPresentable(
    setting: SliderSetting,
    isMultiItem: Boolean,
    isEditable: Boolean
) : BaseSettingPresentable<SliderSetting>(setting, isMultiItem, isEditable, false) {

    val minValue: Int get() = setting.minValue
    val maxValue: Int get() = setting.maxValue
    val step: Int get() = setting.step
    val minLeftImage: BackendImagesEnum? get() = setting.minLeftImage
    val maxRightImage: BackendImagesEnum? get() = setting.maxRightImage
    val minValueTextToShow: String? get() = setting.minValueTextToShow
    val maxValueTextToShow: String? get() = setting.maxValueTextToShow

    val visibilityMinLeftImage: Boolean get() = setting.minLeftImage != null
    val visibilityMaxRightImage: Boolean get() = setting.maxRightImage != null
    val visibilityMinLeftText: Boolean get() = !setting.minValueTextToShow.isNullOrEmpty()
    val visibilityMaxRightText: Boolean get() = !setting.maxValueTextToShow.isNullOrEmpty()
    val visibilityMinMaxTextLayout: Boolean get() = visibilityMinLeftText || visibilityMaxRightText
    val visibilityTickMarks: Boolean get() = setting.canShowTickMarks
    val visibilityValueIndicator: Boolean get() = setting.canShowValue

    override fun getViewType() = 3
}
