package com.lorvirio.alarmmobile.stubs.server

/**
 * The safety button (Noonlight) card's status: GetNoonlightAccountStatus (XML) lists the login's
 * account (its status: 0 inactive, 1 active, 2 pending; and the subscription seats still free),
 * which decides whether the dashboard card shows and what it offers.
 */
object NoonlightActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetNoonlightAccountStatus" to ::getAccountStatus,
    )

    private fun getAccountStatus(call: FormCall): Reply = call.tokenReply("nasr") { _, _ ->
        val account = call.customer.engagement.noonlight
        xml.child("nls") {
            child("nl") {
                attr("lid", call.customer.loginId)
                attr("ns", account.accountStatus)
                attr("nas", account.availableSeats)
            }
        }
    }
}

/** The login's safety button account: its status (0 inactive, 1 active, 2 pending) and free seats. */
class NoonlightAccount(var accountStatus: Int = 0, var availableSeats: Int = 1)
