package com.lorvirio.alarmmobile.stubs.server

/**
 * The live-event channel: the token the app asks for before it opens the WebSocket, and the
 * WebSocket itself, which the stand-in serves on [PATH] to a client that brings a token it handed
 * out (query parameter "auth"). Areas whose commands the app learns of live send their events to
 * the sockets in StandInServer.openSockets.
 */
object RealTimeActions : ActionArea {

    const val PATH = "websocket"
    const val TOKEN_VERSION = "1"

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetWebsocketAuthToken" to ::getWebsocketAuthToken,
    )

    /** JSON, by the names of GetWebsocketAuthTokenResponse's adapter. */
    private fun getWebsocketAuthToken(call: FormCall): Reply = call.tokenReply("gwatr") { _, system ->
        json["AuthToken"] = call.customer.issueWebSocketToken(system)
        json["AuthTokenVersion"] = TOKEN_VERSION
        json["EndPoint"] = endpoint(call.server.hostAndPort)
    }

    fun endpoint(serverHost: String) = "ws://$serverHost/$PATH"
}
