package com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the device controls settings of a system: a device type that can be allowed to be
 * controlled from the lock screen, with the title and glyph its switch row shows.
 */
data class DeviceControlsSettingsSwitchRowItem(
    @StringRes val rowTitleResource: Int,
    @DrawableRes val rowGlyphResource: Int,
    val deviceType: DeviceControlDeviceTypeEnum
)
