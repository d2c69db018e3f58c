package com.lorvirio.alarmmobile.android.util.collection

import androidx.annotation.IdRes

/**
 * @property icon drawable icon or RES_ID_UNDEFINED if not set
 * @property iconHd drawable hd icon or RES_ID_UNDEFINED if not set
 * @property color drawable resource color id
 * @property colorHd drawable resource color id for hd
 * @property colorText drawable resource color id
 * @property secondaryColor secondary drawable resource color id
 * @property str display string
 */
open class ResTuple(
    @IdRes val icon: Int, @IdRes val iconHd: Int, @IdRes val color: Int, val str: String,
    @IdRes val colorHd: Int = color,
    @IdRes val colorText: Int = RES_ID_UNDEFINED,
    @IdRes val secondaryColor: Int = RES_ID_UNDEFINED,
    val pollingStr: String? = RES_STRING_UNDEFINED,
    @IdRes val background: Int = RES_ID_UNDEFINED,
    @IdRes val secondaryBackground: Int = RES_ID_UNDEFINED,
) {
    /**
     * The device collections name some slots after what they show on their cards; each maps onto
     * the slots above, and a card reads the ones its kind of device fills.
     */
    constructor(
        @IdRes icon: Int, @IdRes iconHd: Int, @IdRes color: Int, str: String,
        @IdRes deviceStatusIconColor: Int = RES_ID_UNDEFINED,
        @IdRes cardButtonColor: Int = RES_ID_UNDEFINED,
        cardButtonTitle: String? = RES_STRING_UNDEFINED,
        @IdRes color2: Int = color,
        @IdRes backgroundTintColor: Int = RES_ID_UNDEFINED,
        @IdRes systemMessage: Int = RES_ID_UNDEFINED,
        @IdRes backgroundColor: Int = RES_ID_UNDEFINED,
        inProgressLabel: String? = RES_STRING_UNDEFINED,
        @IdRes imageViewBackgroundColorResId: Int = RES_ID_UNDEFINED,
        transitionString: String? = RES_STRING_UNDEFINED,
    ) : this(
        icon, iconHd, color, str,
        colorHd = color2,
        colorText = deviceStatusIconColor,
        secondaryColor = if (cardButtonColor != RES_ID_UNDEFINED) cardButtonColor else backgroundTintColor,
        pollingStr = cardButtonTitle ?: inProgressLabel ?: transitionString,
        background = listOf(systemMessage, backgroundColor, imageViewBackgroundColorResId)
            .firstOrNull { it != RES_ID_UNDEFINED } ?: RES_ID_UNDEFINED,
    )

    /**
     * RES_ID_UNDEFINED is 0, which Android never assigns to a real resource, so it marks an unset
     * id. colorHd falls back to color and pollingStr to null.
     */
    companion object CONSTANTS {
        /**
         * An id of an Android resource that isn't defined, like R.id.someId
         */
        @IdRes
        @JvmStatic
        val RES_ID_UNDEFINED = 0

        /**
         * An [String] that isn't defined. Shouldn't be used often.
         */
        private val RES_STRING_UNDEFINED: String? = null

        /**
         * Security arming states: the glyph, its halo color and its label; the HD halo defaults to
         * the halo color.
         */
        @JvmName("ofArmingState")
        operator fun invoke(
            @IdRes glyphChar: Int, @IdRes glyphCharHd: Int, @IdRes glyphColorHalo: Int,
            @IdRes glyphColorHaloHd: Int = glyphColorHalo, @IdRes glyphColor: Int,
            label: String, pollLabel: String? = RES_STRING_UNDEFINED,
        ) = ResTuple(
            glyphChar, glyphCharHd, glyphColorHalo, label,
            colorHd = glyphColorHaloHd, colorText = glyphColor, pollingStr = pollLabel
        )

        /**
         * Doorbell lights: the glyphs, their color, the spoken state and the text and container
         * colors.
         */
        @JvmName("ofDoorbellLight")
        operator fun invoke(
            @IdRes glyphRes: Int, @IdRes hdGlyphRes: Int, @IdRes hdGlyphColor: Int,
            hdGlyphContentDescription: String, @IdRes textColor: Int, @IdRes containerColor: Int,
        ) = ResTuple(
            glyphRes, hdGlyphRes, hdGlyphColor, hdGlyphContentDescription,
            colorText = textColor, background = containerColor
        )

        /**
         * Wi-Fi networks and profiles: the icons, the primary color and the description with its
         * colors.
         */
        @JvmName("ofNetwork")
        operator fun invoke(
            @IdRes iconDefault: Int, @IdRes iconDisarmed: Int, @IdRes primaryColor: Int,
            descriptionText: CharSequence, @IdRes descriptionTextColor: Int, @IdRes secondaryTextColor: Int,
        ) = ResTuple(
            iconDefault, iconDisarmed, primaryColor, descriptionText.toString(),
            colorText = descriptionTextColor, secondaryColor = secondaryTextColor
        )

        /**
         * Thermostat modes: the mode glyph, its ring, its tint and its label; the grayscale glyph
         * shown in power saving is the background.
         */
        @JvmName("ofThermostatMode")
        operator fun invoke(
            @IdRes normalDrawable: Int, @IdRes powerSaveGrayscaleDrawable: Int, @IdRes tintColor: Int,
            stringResId: CharSequence, @IdRes ringDrawable: Int,
        ) = ResTuple(
            normalDrawable, ringDrawable, tintColor, stringResId.toString(),
            background = powerSaveGrayscaleDrawable
        )

        /**
         * Light groups: the drawables for the narrow and wide tiles, the label and the two colors.
         */
        @JvmName("ofLightGroup")
        operator fun invoke(
            @IdRes drawable: Int, @IdRes drawableForWideBackground: Int, @IdRes color1: Int,
            label: String, @IdRes color2: Int,
        ) = ResTuple(drawable, drawableForWideBackground, color1, label, colorHd = color2)

        /**
         * Shades: the state glyph and the one shown while moving, the status text and the text
         * shown while moving, and the state and button backgrounds.
         */
        @JvmName("ofShade")
        operator fun invoke(
            @IdRes glyph: Int, @IdRes transitionIcon: Int, @IdRes iconColor: Int, background: String,
            @IdRes textColor: Int, @IdRes stateBackground: Int, transitionString: String?,
            @IdRes iconBackgroundPressed: Int, @IdRes iconBackgroundDefault: Int,
        ) = ResTuple(
            glyph, transitionIcon, iconColor, background,
            colorText = textColor, pollingStr = transitionString,
            background = iconBackgroundPressed, secondaryBackground = iconBackgroundDefault,
            secondaryColor = stateBackground
        )

        /**
         * Locks: the glyphs, the state color and text, and those shown while the command is pending.
         */
        @JvmName("ofLock")
        operator fun invoke(
            @IdRes icon: Int, @IdRes iconHd: Int, @IdRes color: Int, @IdRes pendingColor: Int,
            text: String, pendingText: String? = RES_STRING_UNDEFINED,
        ) = ResTuple(icon, iconHd, color, text, colorHd = pendingColor, pollingStr = pendingText)
    }
}
