package com.lorvirio.alarmmobile.stubs.server

/**
 * Business activity analytics: the cards of the video rules that count people, measure occupancy
 * and queues, as BaaDashboardCardData gives them (the app asks again for them when a live event
 * does not fit the cards it holds). The cards are the system's [CustomerSystem.baaCardGroups].
 */
object BaaActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "BaaDashboardCardData" to ::baaDashboardCardData,
    )

    /** The analytics card's type in the card settings (BusinessActivityAnalyticsDashboardCard.cardTypeEnum). */
    const val BAA_CARD = 46

    /** Overlay types as the app's BaaOverlayType numbers them. */
    private const val NO_OVERLAY = 0
    private const val OVERLAY_NO_PERMISSION = 1
    private const val OVERLAY_NO_RULES = 2

    init {
        DashboardActions.sections.add(::dashboardSection)
    }

    /** The card's overlay for [system]: no permission, no rules, or none (the cards show). */
    private fun overlayType(system: CustomerSystem): Int = when {
        !system.hasPermission(Permission.BUSINESS_ACTIVITY_ANALYTICS) -> OVERLAY_NO_PERMISSION
        system.baaCardGroups.isEmpty() -> OVERLAY_NO_RULES
        else -> NO_OVERLAY
    }

    /**
     * The dashboard reply's card info ("baaci"): the overlay ("ot") and when the rules' data last
     * came in ("lt", the latest of the cards' times), for a system whose login may see the card.
     */
    private fun dashboardSection(root: XmlElement, system: CustomerSystem) {
        if (!system.hasPermission(Permission.BAA_CARD)) return
        root.child("baaci") {
            attr("ot", overlayType(system))
            attr("lt", system.baaCardGroups.flatMap { it.cards }.mapNotNull { it.timestamp }.maxOrNull())
        }
    }

    /** JSON, by the names of BaaDashboardCardDataResponse's, BaaCardGroup's and BaaRuleCard's adapters. */
    private fun baaDashboardCardData(call: FormCall): Reply = call.tokenReply("baa") { _, system ->
        json["overlayType"] = overlayType(system)
        json["baaDashboardCardDataCouplings"] = system.baaCardGroups.map { group ->
            mapOf(
                "id" to group.id,
                "isGroup" to group.isGroup,
                "baaCardData" to group.cards.map { card ->
                    mapOf(
                        "ruleChartType" to card.chartType,
                        "ruleName" to card.ruleName,
                        "timeStamp" to card.timestamp,
                        "devType" to card.deviationType?.toString(),
                        "displayData" to card.currentValue,
                        "GraphMax" to card.maxValue,
                        "GraphAvg" to card.averageValue,
                        "Thresholds" to card.thresholds,
                        "stateType" to card.stateType,
                        "cameras" to card.cameraId,
                    )
                },
            )
        }
    }
}

/**
 * The cards of one rule (a schedule, [isGroup] false) or one group of occupancy rules, by [id]: the
 * id that live events name as schedule_id or ov_ready_rule_group_id.
 */
class BaaCardGroup(val id: Int, val isGroup: Boolean, val cards: MutableList<BaaRuleCard> = mutableListOf())

/**
 * One rule card. [chartType] as the app's BaaRuleChartType numbers it, [deviationType] as its
 * BaaRuleDeviationType does; [timestamp] in UTC as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; [thresholds]
 * separated by ";"; [stateType] 0 while the camera reports.
 */
class BaaRuleCard(
    val chartType: Int,
    var ruleName: String,
    val cameraId: Int,
    var timestamp: String? = null,
    var currentValue: Int? = null,
    var deviationType: Int? = null,
    var maxValue: Int? = null,
    var averageValue: Int? = null,
    var thresholds: String? = null,
    var stateType: Int = 0,
)
