package com.lorvirio.alarmmobile.stubs.server

/**
 * The uber poll: after a command the app asks, for each device it waits on ("PollItems": entries
 * "type,id,desiredState" joined by ";"), for the device's current state. The stand-in answers from
 * the customer's state, so a command it carried out shows at once. Only device types the customer
 * holds are answered ([pollStates]); the app waits on a device left out until its polling times out.
 */
object PollingActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "UberPoll" to ::uberPoll,
    )

    /** Poll types as the app's UberPollTypeEnum numbers them. */
    private const val SECURITY = 1

    /**
     * By poll type, the current state and name of a device of the system, or null when the system
     * has no such device. Areas that add devices to the customer add their poll types here.
     */
    val pollStates: MutableMap<Int, (CustomerSystem, Int) -> Pair<Int, String>?> = mutableMapOf(
        SECURITY to { system, partitionId ->
            system.partitions.firstOrNull { it.partitionId == partitionId }?.let { it.armingState to it.description }
        },
    )

    /** XML: root "upr" holding "pis", one "pi" per answered device, as UberPollResponseParser reads it. */
    private fun uberPoll(call: FormCall): Reply = call.tokenReply("upr") { _, system ->
        val items = xml("pis")
        call.field("PollItems").orEmpty().split(";").filter { it.isNotBlank() }.forEach { entry ->
            val fields = entry.split(",")
            val type = fields.getOrNull(0)?.trim()?.toIntOrNull()
            val id = fields.getOrNull(1)?.trim()?.toIntOrNull()
            if (type != null && id != null) {
                pollStates[type]?.invoke(system, id)?.let { (state, name) ->
                    items.child("pi") {
                        attr("t", type)
                        attr("id", id)
                        attr("st", state)
                        attr("n", name)
                        attr("p", false)
                    }
                }
            }
        }
        xml.child(items)
    }
}
