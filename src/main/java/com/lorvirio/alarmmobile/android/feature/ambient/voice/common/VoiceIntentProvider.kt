package com.lorvirio.alarmmobile.android.feature.ambient.voice.common

/**
 * Builds the intents that start the voice call service for each call action (start, incoming,
 * accept, cancelled). The builders come with that service (VoiceCallService), which is not written
 * yet; until then only the injector's provideVoiceIntentProvider needs this class.
 */
class VoiceIntentProvider
