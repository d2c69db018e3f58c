package com.lorvirio.alarmmobile.stubs.server

/**
 * Login, two-factor code and session end, answered in the XML that the parsers in
 * android/webservice/parser and android/feature/auth/login read. A login opens a session on the
 * customer; when the customer needs a second factor, the session serves nothing until the right
 * code is submitted.
 */
object AuthActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "UberLogin" to ::login,
        "SendTwoFactorCode" to ::sendTwoFactorCode,
        "SubmitTwoFactorChallengeCode" to ::submitTwoFactorChallengeCode,
        "EndSession" to ::endSession,
    )

    /** Login results as the app's login listeners read them. */
    private const val LOGIN_OK = 0
    private const val LOGIN_BAD_CREDENTIALS = 1

    /** Client version status: the app's version is current. */
    private const val CLIENT_VERSION_CURRENT = 0

    /** Two-factor status: 0 lets the app resume its queue; anything else keeps it waiting. */
    private const val TWO_FACTOR_PASSED = 0
    private const val TWO_FACTOR_WRONG_CODE = 1

    /** <uber_login>, as UberLoginResponseParser (a BaseLoginNewResponseParser) reads it. */
    private fun login(call: FormCall): Reply {
        val customer = call.customer
        val root = xml("uber_login")
        if (call.field("LoginName") != customer.loginName || call.field("Password") != customer.password) {
            root.attr("lr", LOGIN_BAD_CREDENTIALS).attr("cvs", CLIENT_VERSION_CURRENT)
            return Reply.Xml(root)
        }

        val session = customer.openSession()
        if (customer.twoFactorRequired) {
            customer.sendNewTwoFactorCode()
        }
        val system = customer.defaultSystem
        root.attr("st", session.token)
            .attr("lr", LOGIN_OK)
            .attr("cvs", CLIENT_VERSION_CURRENT)
            .attr("ccr", customer.twoFactorRequired)
            .attr("tfait", if (customer.twoFactorRequired) "Enter the code sent to your phone." else null)
            .attr("crnc", true)
            .attr("hala", true)
            .attr("hlir", true)
            .attr("slt", customer.seamlessLoginToken)
            .attr("dcid", system.customerId)
            .attr("lid", customer.loginId)

        root.child("cli") {
            attr("sswn", false)
            attr("wst", customer.issueWebSocketToken(system))
            attr("wstv", RealTimeActions.TOKEN_VERSION)
            attr("wsep", RealTimeActions.endpoint(call.server.hostAndPort))
            // Dealer branding goes along when the app's copy (by its hash) is not the current one.
            if (call.field("BrandingHash") != system.branding.hash.toString()) {
                child(CustomerActions.dealerBrandingXml(system))
            }
            if (call.field("IncludeDashboard") == "true") {
                child(DashboardActions.dashboardXml(system))
            }
        }
        WizardActions.loginXml(customer, root)
        EnterpriseActions.loginXml(customer, root)
        root.child("cpl") {
            customer.systems.forEach { child(CustomerActions.customerPermissionsXml(it, "cp", call.server.apiHostAndPort)) }
        }
        return Reply.Xml(root)
    }

    /** Sends a new code to the user; the session need not have passed its second factor yet. */
    private fun sendTwoFactorCode(call: FormCall): Reply {
        call.field(FormCall.SESSION_TOKEN)?.let { call.customer.sessions[it] }
            ?: return call.baseReply("stfcr", TokenStatus.EXPIRED, success = false, errorMessage = "Session expired")
        call.customer.sendNewTwoFactorCode()
        return call.baseReply("stfcr", TokenStatus.VALID, success = true)
    }

    /** Checks the submitted code; the right one opens the session for everything else. */
    private fun submitTwoFactorChallengeCode(call: FormCall): Reply {
        val session = call.field(FormCall.SESSION_TOKEN)?.let { call.customer.sessions[it] }
            ?: return call.baseReply("stfccr", TokenStatus.EXPIRED, success = false, errorMessage = "Session expired")
        val passed = call.field("ChallengeCode") == call.customer.twoFactorCode
        if (passed) {
            session.twoFactorPassed = true
        }
        val reply = ReplyBody(call.isJson, "stfccr")
        reply.base(TokenStatus.VALID, true, "")
        reply.xml.attr("tfs", if (passed) TWO_FACTOR_PASSED else TWO_FACTOR_WRONG_CODE)
            .attr("sm", if (passed) "" else "The code is not correct.")
        return reply.toReply()
    }

    /** Ends the session; its token is refused from then on. */
    private fun endSession(call: FormCall): Reply = call.tokenReply("esr") { session, _ ->
        call.customer.endSession(session.token)
    }
}
