/*
 * Presents one light command result in a chatbot reply. It combines the light name with the status
 * label and, for dimming states, adds a level line.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.presentable

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem

class LightChatbotPresentable(
    private val lightItem: LightItem,
    private val status: ChatbotCommandStatusEnum,
    private val dimmingPercent: Int?,
    context: Context
) : ChatbotCommandPresentable(context, status) {
    /**
     * True only for the three in-progress states; for example, LIGHT_DIMMING gives true and
     * LIGHT_DIMMED gives false.
     */
    override val wasCommandSent: Boolean =
        listOf(
            ChatbotCommandStatusEnum.LIGHT_TURNING_ON,
            ChatbotCommandStatusEnum.LIGHT_TURNING_OFF,
            ChatbotCommandStatusEnum.LIGHT_DIMMING
        ).contains(status)

    override val messageText: String
        get() = context.getString(
            R.string.chatbot_command_message_text,
            lightItem.lightName,
            context.getString(status.stringRes)
        )

    /**
     * Null unless the status has a sublabel and dimmingPercent is set; for example, LIGHT_DIMMING
     * with 40 formats the level string with 40, while LIGHT_ON gives null.
     */
    override val messageSubtext: String?
        get() = status.subStringRes
            ?.takeIf { dimmingPercent != null }
            ?.let { context.getString(it, dimmingPercent) }

}
