package com.lorvirio.alarmmobile.stubs.server

/**
 * The dashboard's home content: the dealer's event message and upsell offer (their ids in the
 * dashboard reply, "emi" and "uoi"; their texts and image by GetEventMessageDetails and
 * GetUpsellOfferDetails; dismissed by DismissEventMessage and DismissUpsellOffer, after which the
 * next dashboard names none), the dealer's "contact us" text ("cut"), and the statistics the app
 * reports for an event message (UpdateEventMessageStats); and the weather forecast at the system's
 * location ("wfsl", also answered alone by GetWeatherForecast); the order and choice of the
 * dashboard's device tiles (GetDashboardTileSettings, SetDashboardTileSettings), which the
 * dashboard's "dtlio" follows; the choice and order of the dashboard's cards (SetDashboardCardSettings,
 * which the dashboard's "dcsl" follows); and the customer's tasks ("tkl": GetTasks, SetTaskCompleted).
 */
object HomeContentActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetEventMessageDetails" to ::getEventMessageDetails,
        "DismissEventMessage" to ::dismissEventMessage,
        "UpdateEventMessageStats" to ::updateEventMessageStats,
        "GetUpsellOfferDetails" to ::getUpsellOfferDetails,
        "DismissUpsellOffer" to ::dismissUpsellOffer,
        "GetWeatherForecast" to ::getWeatherForecast,
        "GetDashboardTileSettings" to ::getDashboardTileSettings,
        "SetDashboardTileSettings" to ::setDashboardTileSettings,
        "SetDashboardCardSettings" to ::setDashboardCardSettings,
        "GetTasks" to ::getTasks,
        "SetTaskCompleted" to ::setTaskCompleted,
    )

    init {
        DashboardActions.sections.add(::homeContentSection)
    }

    /** The ids of the message and offer on show (-1 for none) and the dealer's contact text. */
    private fun homeContentSection(root: XmlElement, system: CustomerSystem) {
        val content = system.homeContent
        root.attr("emi", content.eventMessage?.takeUnless { it.dismissed }?.id ?: -1)
        root.attr("uoi", content.upsellOffer?.takeUnless { it.dismissed }?.id ?: -1)
        if (content.contactUsText.isNotEmpty()) {
            root.attr("cut", content.contactUsText)
        }
        root.child(forecastXml(content))
        root.child(tasksXml(content))
        // The analytics card's overlay ("ot": 0 none, 1 no permission, 2 no rules), for the logins that may see the card.
        if (system.hasPermission(Permission.BAA_CARD)) {
            root.child("baaci") {
                attr("ot", when {
                    !system.hasPermission(Permission.BUSINESS_ACTIVITY_ANALYTICS) -> 1
                    system.baaCardGroups.isEmpty() -> 2
                    else -> 0
                })
                attr("lt", system.mostRecentBehaviorDate)
            }
        }
        root.child("bhehl") {
            content.businessHourEvents.forEach { event ->
                child("bhehi") {
                    attr("ed", event.date)
                    attr("eti", event.eventType)
                    attr("edesc", event.description)
                    attr("did", event.deviceId)
                    attr("dd", event.deviceDescription)
                    attr("eid", event.eventId)
                }
            }
        }
    }

    /** One "wfs" per day: its label ("d"), description ("ds"), icon file ("i"), low ("mn") and high ("mx"). */
    private fun forecastXml(content: HomeContent): XmlElement = xml("wfsl") {
        content.forecast.forEach { day ->
            child("wfs") {
                attr("d", day.day)
                attr("ds", day.description)
                attr("i", day.icon)
                attr("mn", day.low)
                attr("mx", day.high)
            }
        }
    }

    /**
     * The device tiles ("dtlio", one "dtp" per tile: id, tile type "tt" 1 lock / 2 garage door,
     * selected "s", user editable "iue"), in the order the user saved, hidden ones unselected.
     */
    fun tilesXml(system: CustomerSystem): XmlElement {
        val tiles = system.locks.map { 1 to it.deviceId } + system.garageDoors.map { 2 to it.deviceId }
        val order = system.homeContent.tileOrder
        return xml("dtlio") {
            tiles.sortedBy { tile -> order.indexOf(tile).let { if (it < 0) Int.MAX_VALUE else it } }.forEach { (type, id) ->
                child("dtp") {
                    attr("id", id)
                    attr("tt", type)
                    attr("s", (type to id) !in system.homeContent.hiddenTiles)
                    attr("iue", true)
                }
            }
        }
    }

    private fun getDashboardTileSettings(call: FormCall): Reply = call.tokenReply("gdtsr") { _, system ->
        xml.child(tilesXml(system))
    }

    /**
     * Takes the tiles' new order and choice from DashboardTilePreferencesXml
     * (<dtp><ndtpl><ndtp s tt id/>...</ndtpl></dtp>); a tile the system does not have is refused.
     */
    private fun setDashboardTileSettings(call: FormCall): Reply {
        val system = call.system ?: return call.tokenReply("sdtsr") { _, _ -> }
        val known = system.locks.map { 1 to it.deviceId } + system.garageDoors.map { 2 to it.deviceId }
        val sent = Regex("<ndtp s=\"(\\w+)\" iue=\"\\w+\" tt=\"(\\d+)\" id=\"(-?\\d+)\" />")
            .findAll(call.field("DashboardTilePreferencesXml").orEmpty())
            .map { Triple(it.groupValues[1] == "true", it.groupValues[2].toInt(), it.groupValues[3].toInt()) }
            .toList()
        if (sent.any { (_, type, id) -> (type to id) !in known }) {
            return call.baseReply("sdtsr", TokenStatus.VALID, success = false, errorMessage = "No such tile")
        }
        system.homeContent.tileOrder.apply { clear(); addAll(sent.map { it.second to it.third }) }
        system.homeContent.hiddenTiles.apply { clear(); addAll(sent.filter { !it.first }.map { it.second to it.third }) }
        return call.tokenReply("sdtsr") { _, _ -> xml.child(tilesXml(system)) }
    }

    /**
     * Saves the dashboard's cards as sent ("dcs": type "ct", shown "s"), in the order sent. A card
     * the system does not have, or a change to a card the user may not change, is refused.
     */
    private fun setDashboardCardSettings(call: FormCall): Reply {
        val system = call.system ?: return call.tokenReply("sdcsr") { _, _ -> }
        val sent = Regex("<dcs ct=\"(-?\\d+)\" s=\"(\\w+)\"")
            .findAll(call.field("DashboardCardSettingsXml").orEmpty())
            .map { it.groupValues[1].toInt() to (it.groupValues[2] == "true") }
            .toList()
        val cards = sent.map { (type, _) -> system.dashboardCards.firstOrNull { it.cardType == type } }
        val refused = cards.withIndex().any { (i, card) -> card == null || (!card.isUserEditable && card.isSelected != sent[i].second) }
        if (sent.isEmpty() || refused) {
            return call.baseReply("sdcsr", TokenStatus.VALID, success = false, errorMessage = "These cards can't be saved")
        }
        cards.filterNotNull().forEachIndexed { i, card -> card.isSelected = sent[i].second }
        val order = cards.filterNotNull()
        val rest = system.dashboardCards.filter { it !in order }
        system.dashboardCards.apply { clear(); addAll(order + rest) }
        return call.tokenReply("sdcsr") { _, _ ->
            xml.child("dcsl") {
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

    /** One "tk" per task: its id ("id", the feature it sets up), description ("d"), done ("c"). */
    private fun tasksXml(content: HomeContent): XmlElement = xml("tkl") {
        content.tasks.forEach { task ->
            child("tk") {
                attr("id", task.taskId)
                attr("d", task.description)
                attr("c", task.isCompleted)
            }
        }
    }

    private fun getTasks(call: FormCall): Reply = call.tokenReply("gtr") { _, system ->
        xml.child(tasksXml(system.homeContent))
    }

    /** Marks the task (TaskId) done; a task the customer does not have is refused. */
    private fun setTaskCompleted(call: FormCall): Reply {
        val task = call.system?.homeContent?.tasks?.firstOrNull { it.taskId.toString() == call.field("TaskId") }
            ?: return call.baseReply("stcr", TokenStatus.VALID, success = false, errorMessage = "No such task")
        task.isCompleted = true
        return call.tokenReply("stcr") { _, system -> xml.child(tasksXml(system.homeContent)) }
    }

    private fun getWeatherForecast(call: FormCall): Reply = call.tokenReply("gwfsr") { _, system ->
        xml.child(forecastXml(system.homeContent))
    }

    private fun getEventMessageDetails(call: FormCall): Reply = messageDetails(call, "gemdr") { it.homeContent.eventMessage }

    private fun getUpsellOfferDetails(call: FormCall): Reply = messageDetails(call, "guodr") { it.homeContent.upsellOffer }

    /** The message's texts and image; an id that is not the one on show is refused. */
    private fun messageDetails(call: FormCall, rootTag: String, message: (CustomerSystem) -> HomeMessage?): Reply {
        val found = call.system?.let(message)?.takeIf { !it.dismissed && it.id.toString() == call.field("MessageId") }
            ?: return call.baseReply(rootTag, TokenStatus.VALID, success = false, errorMessage = "No such message")
        return call.tokenReply(rootTag) { _, _ ->
            xml.attr("h", found.header).attr("b", found.body).attr("img", found.imageBase64)
        }
    }

    private fun dismissEventMessage(call: FormCall): Reply = dismiss(call, "demr", "NotInterested") { it.homeContent.eventMessage }

    private fun dismissUpsellOffer(call: FormCall): Reply = dismiss(call, "duor", "DismissPermanently") { it.homeContent.upsellOffer }

    /** Takes the message off the dashboard, noting why; an id that is not the one on show is refused. */
    private fun dismiss(call: FormCall, rootTag: String, reasonField: String, message: (CustomerSystem) -> HomeMessage?): Reply {
        val found = call.system?.let(message)?.takeIf { !it.dismissed && it.id.toString() == call.field("MessageId") }
            ?: return call.baseReply(rootTag, TokenStatus.VALID, success = false, errorMessage = "No such message")
        found.dismissed = true
        found.dismissedForGood = call.field(reasonField) == "true"
        return call.tokenReply(rootTag) { _, _ -> }
    }

    private fun updateEventMessageStats(call: FormCall): Reply = call.tokenReply("uemsr") { _, system ->
        system.homeContent.eventMessage?.takeIf { it.id.toString() == call.field("MessageId") }?.let {
            if (call.field("Viewed") == "true") it.views++
            if (call.field("Clicked") == "true") it.clicks++
        }
    }
}

/** The home content of one system, see [HomeContentActions]. */
class HomeContent(
    var eventMessage: HomeMessage? = null,
    var upsellOffer: HomeMessage? = null,
    var contactUsText: String = "",
    val forecast: MutableList<ForecastDay> = mutableListOf(),
    /** The device tiles (tile type to device id) in the order the user saved. */
    val tileOrder: MutableList<Pair<Int, Int>> = mutableListOf(),
    /** The business's latest opening and closing events ("bhehl"), newest first. */
    val businessHourEvents: MutableList<SystemEvent> = mutableListOf(),
    /** The Discover screen's sections of articles, see DiscoverRoutes. */
    val discoverSections: MutableList<DiscoverSection> = mutableListOf(),
    /** The customer's tasks. */
    val tasks: MutableList<HomeTask> = mutableListOf(),
    /** The device tiles the user took off the dashboard. */
    val hiddenTiles: MutableSet<Pair<Int, Int>> = mutableSetOf(),
)

/** A task: the feature it sets up (the app's FeatureEnum value), what to do, and whether it is done. */
class HomeTask(val taskId: Int, val description: String, var isCompleted: Boolean = false)

/** One day of the weather forecast; temperatures in the customer's unit. */
class ForecastDay(val day: String, val description: String, val icon: String, val low: Int, val high: Int)

/** A message card's content: an id, texts and an image (PNG, Base64), and what the user did with it. */
class HomeMessage(
    val id: Int,
    var header: String,
    var body: String,
    var imageBase64: String = PLACEHOLDER_IMAGE,
) {
    var dismissed = false
    var dismissedForGood = false
    var views = 0
    var clicks = 0

    companion object {
        /** A plain 48x24 blue rectangle. */
        const val PLACEHOLDER_IMAGE =
            "iVBORw0KGgoAAAANSUhEUgAAADAAAAAYCAIAAAAzn+mLAAAAMUlEQVR4nO3OQQ0AMAgEMJzgCD9zPxccjyYV0Op5p1R8ICQkJJQeCAkJCaUHQkJCyz7Yvgs9iQKrOwAAAABJRU5ErkJggg=="
    }
}
