/*
 * Maps a device's BackendImagesEnum custom icon to the glyphs for its on and off buttons and to
 * its device image. Every method treats NOT_SET the same as LIGHT.
 */
package com.lorvirio.alarmmobile.android.feature.basedevice

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.devicesettings.businessobject.slidersetting.BackendImagesEnumPresentable
import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

class CustomIconAdapter {

    /**
     * Only LIGHT and NOT_SET get the single-light glyphs. Every other icon gets the generic switch
     * glyph, and the off method follows the same split.
     */
    fun getCustomIconOnButtonGlyph(iconEnum: BackendImagesEnum): Int = when (iconEnum) {
        BackendImagesEnum.LIGHT, BackendImagesEnum.NOT_SET -> GlyphConstants.LIGHT_SINGLE_ON
        else -> GlyphConstants.SWITCH_ON
    }

    fun getCustomIconOffButtonGlyph(iconEnum: BackendImagesEnum): Int = when (iconEnum) {
        BackendImagesEnum.LIGHT, BackendImagesEnum.NOT_SET -> GlyphConstants.LIGHT_SINGLE_OFF
        else -> GlyphConstants.SWITCH_OFF
    }

    /**
     * NOT_SET is swapped for LIGHT before the lookup, so the image matches the light glyphs that
     * the button methods give that case.
     */
    fun getDeviceImageFromCustomIcon(iconEnum: BackendImagesEnum): Int =
            if (iconEnum == BackendImagesEnum.NOT_SET)
                BackendImagesEnumPresentable.image(BackendImagesEnum.LIGHT)
            else
                BackendImagesEnumPresentable.image(iconEnum)
}
