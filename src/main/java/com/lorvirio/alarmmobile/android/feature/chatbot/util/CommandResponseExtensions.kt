/*
 * Turns a language-model light command into one chat card per affected light. The mode and
 * brightness parameters pick one status and level shared by every card, except for status or list
 * requests, where each light's own item status and level decide them. The target set is either
 * every cached light or the single light whose id matches, and a missing match or an empty result
 * yields null instead of a list.
 */
package com.lorvirio.alarmmobile.android.feature.chatbot.util

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.chatbot.adapter.commandmessage.ChatbotCommand
import com.lorvirio.alarmmobile.android.feature.chatbot.presentable.ChatbotCommandStatusEnum
import com.lorvirio.alarmmobile.android.feature.chatbot.presentable.LightChatbotPresentable
import com.lorvirio.alarmmobile.android.feature.chatbot.webservice.response.responsetype.commandresponse.LightCommandResponse
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem

fun LightCommandResponse.toLightChatbotCommands(cachedLightItems: List<LightItem>, context: Context) : List<ChatbotCommand>? {
    var lightChatbotStatusEnum: ChatbotCommandStatusEnum
    var isStatusRequest = false
    var lightLevel : Int? = null

    when (llmParams.modeParam) {
        "control_off" -> {
            lightChatbotStatusEnum = ChatbotCommandStatusEnum.LIGHT_TURNING_OFF
        }
        "control_on" -> {
            // "ukn" means no brightness change was parsed, so this is a plain turn-on; otherwise
            // brightnessParam becomes the level, e.g. "brighter" with "40" gives LIGHT_DIMMING at
            // 40, and a non-numeric value leaves the level null.
            if (llmParams.brightnessModeParam != "ukn") {
                lightLevel = llmParams.brightnessParam.toIntOrNull()

                lightChatbotStatusEnum = when (llmParams.brightnessModeParam){
                    "darker", "brighter" -> ChatbotCommandStatusEnum.LIGHT_DIMMING
                    else -> ChatbotCommandStatusEnum.LIGHT_UNKNOWN
                }
            } else {
                lightChatbotStatusEnum = ChatbotCommandStatusEnum.LIGHT_TURNING_ON
            }
        }
        "status", "list" -> {
            lightChatbotStatusEnum = ChatbotCommandStatusEnum.LIGHT_UNKNOWN
            isStatusRequest = true
        }

        else -> {
            lightChatbotStatusEnum = ChatbotCommandStatusEnum.LIGHT_UNKNOWN
        }
    }

    val applicableLightItems = if (llmParams.includeAllDevices) {
        cachedLightItems
    } else {
        // An unparsable or unmatched light id, e.g. "7" when no cached light has id 7, returns
        // null for the whole call rather than an empty list.
        val lightItem = cachedLightItems.find { it.lightId == llmParams.lightIdParam.toIntOrNull() }
        if (lightItem != null) listOf(lightItem) else return null
    }

    return applicableLightItems
        .map { lightItem ->
            if (isStatusRequest) {
                lightLevel = null
                // Item status 3 is on, 2 is off
                lightChatbotStatusEnum = when (lightItem.itemStatus) {
                    3 ->
                        if (lightItem.supportsDimming()) {
                            // lightLevel is reset for each item above and set only here, for
                            // dimmable lights that are on.
                            lightLevel = lightItem.lightLevel
                            ChatbotCommandStatusEnum.LIGHT_DIMMED
                        } else {
                            ChatbotCommandStatusEnum.LIGHT_ON
                        }
                    2 -> ChatbotCommandStatusEnum.LIGHT_OFF
                    else -> ChatbotCommandStatusEnum.LIGHT_UNKNOWN
                }
            }

            // Every card carries the same errorResponse.rsp text, and for non-status modes the
            // status and level computed above are identical across all cards.
            ChatbotCommand(
                LightChatbotPresentable(lightItem, lightChatbotStatusEnum, lightLevel, context),
                errorResponse.rsp
            )
        }
        .ifEmpty { null }
}
