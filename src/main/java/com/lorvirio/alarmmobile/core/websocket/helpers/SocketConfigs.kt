package com.lorvirio.alarmmobile.core.websocket.helpers

/**
 * Where the live-event socket connects and the auth token (and its version) it connects with.
 */
data class SocketConfigs(val url: String, val token: String, val tokenVersion: String)
