package com.lorvirio.alarmmobile.stubs.server

import java.net.URLEncoder

/**
 * Single sign-on: GetSsoRedirectUrl (JSON, no session) answers a login name that signs in through
 * an identity provider with the address of its sign-in page, and any other login name with no
 * address and ShowPassword, so the app asks for the password. The request's client secret
 * (Haiku) must be present.
 */
object SsoActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetSsoRedirectUrl" to ::getSsoRedirectUrl,
    )

    private fun getSsoRedirectUrl(call: FormCall): Reply {
        val username = call.field("Username").orEmpty().trim()
        if (username.isEmpty() || call.field("Haiku") == null) {
            return Reply.ClientError(400, "Username and Haiku are required")
        }
        call.customer.engagement.ssoRequests.add(username)
        val provider = call.customer.engagement.ssoLogins[username]
        val reply = ReplyBody(isJson = true, rootTag = "gsrur")
        reply.base(TokenStatus.VALID, true, "")
        reply.json["RedirectUrl"] = provider?.let {
            call.server.serverUrl + "sso/" + it + "?login=" + URLEncoder.encode(username, "UTF-8")
        }.orEmpty()
        reply.json["ShowPassword"] = provider == null
        return reply.toReply()
    }
}
