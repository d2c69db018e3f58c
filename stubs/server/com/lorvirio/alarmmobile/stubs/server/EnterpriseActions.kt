package com.lorvirio.alarmmobile.stubs.server

/**
 * Stand-in of the service's enterprise system groups: a login whose customer has groups
 * ([EngagementState.systemGroups]) gets the enterprise properties in its login reply (groups on,
 * the groups' ids and names, the systems in no group, and the menu of a group that has one), as
 * EnterprisePropertiesParser reads them.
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
            // The group whose menu the login gives (the first with one), and its entries.
            val selected = groups.firstOrNull { it.menuTypes.isNotEmpty() }
            attr("ssgid", selected?.id)
            child("sgl") {
                groups.forEach { group -> child("sg") { attr("id", group.id); attr("n", group.name) } }
            }
            selected?.let { child("sgmil") { it.menuTypes.forEach { type -> child("sgmi") { attr("mt", type) } } } }
        }
    }
}

/**
 * An enterprise system group: its id, its name, the customer ids of its systems and the entries of
 * its menu (SystemGroupMenuItemEnum values).
 */
data class SystemGroupEntry(val id: Int, val name: String, val customerIds: List<Int>, val menuTypes: List<Int> = emptyList())
