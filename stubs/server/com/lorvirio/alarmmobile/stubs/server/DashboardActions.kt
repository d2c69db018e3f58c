package com.lorvirio.alarmmobile.stubs.server

/**
 * The dashboard: one reply (<gdr>, as DashboardResponseParser reads it) holding the system's card
 * settings and the state of each card. Each feature area adds the part of its cards to [sections].
 */
object DashboardActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetDashboard" to ::getDashboard,
    )

    /** Writers of the dashboard's parts, each adding its children to <gdr>. */
    val sections: MutableList<(XmlElement, CustomerSystem) -> Unit> = mutableListOf(::cardSettingsSection, ::wellnessSection, ::partitionsSection, ::devicesSection)

    private fun getDashboard(call: FormCall): Reply = call.tokenReply("gdr") { _, system ->
        sections.forEach { it(xml, system) }
    }

    /** The dashboard as the login reply carries it. */
    fun dashboardXml(system: CustomerSystem): XmlElement {
        val root = XmlElement("gdr").attr("ts", TokenStatus.VALID).attr("s", true).attr("em", "")
        sections.forEach { it(root, system) }
        return root
    }

    /** The partitions and their arming states. */
    private fun partitionsSection(root: XmlElement, system: CustomerSystem) {
        root.child(LiveRefreshActions.partitionsXml(system))
    }

    /**
     * The locks and garage doors, and the drawer's tiles ("dtlio", one "dtp" per device: id, tile
     * type "tt" 1 lock / 2 garage door, selected "s", user editable "iue").
     */
    private fun devicesSection(root: XmlElement, system: CustomerSystem) {
        root.child(DeviceListActions.locksXml(system, "lkl"))
        root.child(DeviceListActions.garageDoorsXml(system))
        root.child(HomeContentActions.tilesXml(system))
    }

    /** The date of the wellness service's most recent behavior. */
    private fun wellnessSection(root: XmlElement, system: CustomerSystem) {
        root.attr("mrbd", system.mostRecentBehaviorDate)
    }

    /** Which cards the dashboard shows, in the system's order. */
    private fun cardSettingsSection(root: XmlElement, system: CustomerSystem) {
        root.child("dcsl") {
            system.dashboardCards.forEach { card ->
                child("dcs") {
                    attr("ct", card.cardType)
                    attr("s", card.isSelected)
                    attr("ue", card.isUserEditable)
                }
            }
        }
    }
}
