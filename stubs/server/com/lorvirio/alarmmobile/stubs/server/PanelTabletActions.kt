package com.lorvirio.alarmmobile.stubs.server

/**
 * The panel tablet: GetEntryExitDelay (JSON) answers the panel's entry and exit delays in seconds,
 * which the tablet's keypad counts down when it arms or disarms.
 */
object PanelTabletActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetEntryExitDelay" to ::getEntryExitDelay,
    )

    private fun getEntryExitDelay(call: FormCall): Reply = call.tokenReply("geedr") { _, _ ->
        val delays = call.customer.engagement.panelDelays
        json["EntryDelay1"] = delays.entryDelay
        json["EntryDelay2"] = delays.entryDelay
        json["ExitDelay"] = delays.exitDelay
        json["EntryDelay1Stay"] = delays.entryDelayStay
        json["EntryDelay2Stay"] = delays.entryDelayStay
        json["ExitDelayStay"] = delays.exitDelayStay
    }
}

/** The panel's entry and exit delays, in seconds, for away and stay arming. */
class PanelDelays(var entryDelay: Long = 30, var exitDelay: Long = 60, var entryDelayStay: Long = 30, var exitDelayStay: Long = 30)
