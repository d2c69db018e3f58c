package com.lorvirio.alarmmobile.stubs.server

/**
 * Seamless login: UberSeamlessLogin takes the seamless login token a login with "remember me" was
 * given instead of the password, and answers as the login does (<uber_seamless_login>); any other
 * token is refused as bad credentials.
 */
object SeamlessLoginActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "UberSeamlessLogin" to ::seamlessLogin,
    )

    private fun seamlessLogin(call: FormCall): Reply {
        val root = xml("uber_seamless_login")
        if (call.field("SeamlessLoginToken") != call.customer.seamlessLoginToken) {
            root.attr("lr", AuthActions.LOGIN_BAD_CREDENTIALS).attr("cvs", AuthActions.CLIENT_VERSION_CURRENT)
            return Reply.Xml(root)
        }
        return Reply.Xml(AuthActions.openSession(call, root))
    }
}
