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

    /**
     * JSON, by the names of GetWebsocketAuthTokenResponse's adapter. A session still waiting for its
     * second factor gets one too, as its login's reply ("wst") did: the app asks for it after any
     * good reply, a wrong code's or a new code's included.
     */
    private fun getWebsocketAuthToken(call: FormCall): Reply {
        call.field(FormCall.SESSION_TOKEN)?.let { call.customer.sessions[it] }?.takeUnless { it.twoFactorPassed }
            ?: return call.tokenReply("gwatr") { _, system -> token(call, system) }
        return ReplyBody(call.isJson, "gwatr").apply {
            base(TokenStatus.VALID, true, "")
            token(call, call.system ?: call.customer.defaultSystem)
        }.toReply()
    }

    private fun ReplyBody.token(call: FormCall, system: CustomerSystem) {
        json["AuthToken"] = call.customer.issueWebSocketToken(system)
        json["AuthTokenVersion"] = TOKEN_VERSION
        json["EndPoint"] = endpoint(call.server.hostAndPort)
    }

    fun endpoint(serverHost: String) = "ws://$serverHost/$PATH"
}
