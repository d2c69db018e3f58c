package com.lorvirio.alarmmobile.android.websocket.helpers

import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.websocket.helpers.SocketMessage

/**
 * The message's extra data ("Key=Value&...") as a map, e.g. "a=1&b=2" gives {a=1, b=2}.
 */
fun SocketMessage.WebSocketMessage.qStringMap(): Map<String, String> =
    StringUtils.splitQueryParameters("?$qStringForExtraData")
