package com.lorvirio.alarmmobile.android.feature.basedevice

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

/**
 * A device that the user can give a custom icon.
 */
interface BaseDevice {
    var customIcon: BackendImagesEnum
}
