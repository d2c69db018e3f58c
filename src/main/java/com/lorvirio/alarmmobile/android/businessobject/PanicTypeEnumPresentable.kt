package com.lorvirio.alarmmobile.android.businessobject

import com.lorvirio.alarmmobile.android.R

/**
 * Glyph and colour of each kind of panic button.
 */
object PanicTypeEnumPresentable {

    /**
     * A panic of no known kind gets the generic panic glyph.
     */
    @JvmStatic
    fun getIconResourceId(panicTypeEnum: PanicTypeEnum?): Int = when (panicTypeEnum) {
        PanicTypeEnum.POLICE -> GlyphConstants.POLICE_PANIC
        PanicTypeEnum.SILENT_POLICE -> GlyphConstants.SILENT_POLICE_PANIC
        PanicTypeEnum.FIRE -> GlyphConstants.FIRE_PANIC
        PanicTypeEnum.SILENT_FIRE -> GlyphConstants.SILENT_FIRE_PANIC
        PanicTypeEnum.MEDICAL -> GlyphConstants.MEDICAL_PANIC
        PanicTypeEnum.SILENT_MEDICAL -> GlyphConstants.SILENT_MEDICAL_PANIC
        null -> GlyphConstants.PANIC_ICON
    }

    /**
     * Silent fire and silent medical share the colour of their audible kind; a panic of no known
     * kind is gray.
     */
    @JvmStatic
    fun getColorResourceId(panicTypeEnum: PanicTypeEnum?): Int = when (panicTypeEnum) {
        PanicTypeEnum.POLICE -> R.color.police_panic
        PanicTypeEnum.SILENT_POLICE -> R.color.silent_police_panic
        PanicTypeEnum.FIRE, PanicTypeEnum.SILENT_FIRE -> R.color.fire_panic
        PanicTypeEnum.MEDICAL, PanicTypeEnum.SILENT_MEDICAL -> R.color.medical_panic
        null -> R.color.gray_80
    }
}
