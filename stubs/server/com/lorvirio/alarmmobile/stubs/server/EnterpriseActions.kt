package com.lorvirio.alarmmobile.stubs.server

/**
 * Stand-in of the service's enterprise system groups: a login whose customer has groups
 * ([EngagementState.systemGroups]) gets the enterprise properties in its login reply (groups on,
 * the groups' ids and names, and the systems in no group), as EnterprisePropertiesParser reads them.
 */
object EnterpriseActions {

    /** The <ep> part of the <uber_login> reply; none for a login without groups. */
    fun loginXml(customer: Customer, root: XmlElement) {
        val groups = customer.engagement.systemGroups
        if (groups.isEmpty()) return
        val grouped = groups.flatMap { it.customerIds }.toSet()
        root.child("ep") {
            attr("seg", true)
            attr("smleg", false)
            attr("sucids", customer.systems.map { it.customerId }.filter { it !in grouped }.joinToString(";"))
            child("sgl") {
                groups.forEach { group -> child("sg") { attr("id", group.id); attr("n", group.name) } }
            }
        }
    }
}

/** An enterprise system group: its id, its name and the customer ids of its systems. */
data class SystemGroupEntry(val id: Int, val name: String, val customerIds: List<Int>)
