/*
 * Maps each chatbot command status to its label string, icon glyph, tint color and optional
 * sublabel string. Only the two dimming entries carry a sublabel, which LightChatbotPresentable
 * formats with a dimming percent.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.presentable

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants

/**
 * icon is handed to AppCompatResources.getDrawable by ChatbotCommandPresentable, so it must be a
 * drawable resource id.
 */
enum class ChatbotCommandStatusEnum(
    @StringRes val stringRes: Int,
    val icon: Int,
    @ColorRes val color: Int,
    @StringRes val subStringRes: Int? = null
) {
    LIGHT_ON(
        stringRes = R.string.lights_on_single_button,
        icon = GlyphConstants.LIGHT_SINGLE_ON,
        color = R.color.lights_on
    ),
    /**
     * Each transitional state reuses the icon and color of the state it ends in.
     */
    LIGHT_TURNING_ON(
        stringRes = R.string.chatbot_device_turning_on,
        icon = GlyphConstants.LIGHT_SINGLE_ON,
        color = R.color.lights_on
    ),
    LIGHT_OFF(
        stringRes = R.string.lights_off_single_button,
        icon = GlyphConstants.LIGHT_SINGLE_OFF,
        color = R.color.lights_off
    ),
    LIGHT_TURNING_OFF(
        stringRes = R.string.chatbot_device_turning_off,
        icon = GlyphConstants.LIGHT_SINGLE_OFF,
        color = R.color.lights_off
    ),
    LIGHT_DIMMING(
        stringRes = R.string.chatbot_light_dimming,
        icon = GlyphConstants.LIGHT_SINGLE_ON,
        color = R.color.lights_on,
        subStringRes = R.string.chatbot_light_level
    ),
    /**
     * Same label, icon and color as LIGHT_ON; only the added level sublabel tells them apart.
     */
    LIGHT_DIMMED(
        stringRes = R.string.lights_on_single_button,
        icon = GlyphConstants.LIGHT_SINGLE_ON,
        color = R.color.lights_on,
        subStringRes = R.string.chatbot_light_level
    ),
    /**
     * Fallback with no sublabel and a neutral gray tint.
     */
    LIGHT_UNKNOWN(
        stringRes = R.string.unknown,
        icon = GlyphConstants.LIGHT_SINGLE_NO_STATE,
        color = R.color.button_gray
    ),
    ;
}
