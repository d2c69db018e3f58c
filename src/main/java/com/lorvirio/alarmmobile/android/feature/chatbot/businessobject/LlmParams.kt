package com.lorvirio.alarmmobile.android.feature.chatbot.businessobject

/**
 * Marker interface with no members. LightLlmParams implements it.
 */
interface LlmParams
