package com.lorvirio.alarmmobile.android.feature.webviews.businessobject

import com.lorvirio.alarmmobile.model.feature.devicesettings.BackendImagesEnum

/**
 * Represents toolbar icons that we should support.
 */
public enum class EmberToolbarIconEnum private constructor(
    public val iconName: String,
    public val glyph: BackendImagesEnum
) {
    GEAR("gear", BackendImagesEnum.SETTINGS);
    
    
    public companion object {
        /**
         * Lookup for BackendImagesEnum by the Ember icon javascript name
         * @param iconName
         * @return image glyph if found, null otherwise
         */
        public fun glyphByName(iconName: String): BackendImagesEnum? {
            var bie: BackendImagesEnum? = null
            for (etie in EmberToolbarIconEnum.values()) {
                if (etie.iconName == iconName) {
                    bie = etie.glyph
                    break
                }
            }
            return bie
        }
    }
}
