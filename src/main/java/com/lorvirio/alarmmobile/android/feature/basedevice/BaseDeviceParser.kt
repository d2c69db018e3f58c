/*
 * Reads the custom-icon attribute from the current XML element and stores it on the device
 * response as a BackendImagesEnum, for subclasses that parse specific device types.
 */
package com.lorvirio.alarmmobile.android.feature.basedevice

import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

import org.xmlpull.v1.XmlPullParser

abstract class BaseDeviceParser<T : BaseDevice> : BaseParser<T>() {
    protected open fun parseAttributes(response: T, parser: XmlPullParser) {

        // NOT_SET's value is passed as the fallback, so a device with no custom-icon attribute
        // ends up with NOT_SET.
        val customIconDeviceImage = getInteger(parser, CUSTOM_ICON, BackendImagesEnum.NOT_SET.value)

        response.customIcon =  BackendImagesEnum.fromInt(customIconDeviceImage.toInt())
    }

    companion object {
        private const val CUSTOM_ICON = "ci"
    }
}
