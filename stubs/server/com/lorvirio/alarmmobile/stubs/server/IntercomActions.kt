package com.lorvirio.alarmmobile.stubs.server

/**
 * The building intercom of the stand-in's system: its entry panels (GetButterflyMXReadersList),
 * buzzing one open (BuzzOpenButterflyMXReader, which counts the buzz on the panel and answers the
 * uber poll that follows) and the default notification the app creates for it
 * (CreateDefaultNotification), from the system's [IntercomState].
 */
object IntercomActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetButterflyMXReadersList" to ::getReadersList,
        "BuzzOpenButterflyMXReader" to ::buzzOpen,
        "CreateDefaultNotification" to ::createDefaultNotification,
    )

    /** The poll type of a buzzed-open intercom panel, as the app's UberPollTypeEnum numbers it. */
    private const val BUTTERFLYMX_BUZZ_OPEN_READERS = 14

    init {
        PollingActions.pollStates[BUTTERFLYMX_BUZZ_OPEN_READERS] = { system, id ->
            system.settings.intercom.panels.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
    }

    /** XML: root "gbmxrlr" holding "ril", one "ri" per panel ("id", "n", "st"). */
    private fun getReadersList(call: FormCall): Reply = call.tokenReply("gbmxrlr") { _, system ->
        val readers = xml("ril")
        system.settings.intercom.panels.forEach { panel ->
            readers.child("ri") {
                attr("id", panel.deviceId)
                attr("n", panel.name)
                attr("st", panel.status)
            }
        }
        xml.child(readers)
    }

    /** Field "ReaderId". A panel the system does not hold is refused. XML: root "borr". */
    private fun buzzOpen(call: FormCall): Reply = call.tokenReply("borr") { _, system ->
        val panel = system.settings.intercom.panels.firstOrNull { it.deviceId == call.field("ReaderId")?.toIntOrNull() }
        if (panel == null) {
            base(TokenStatus.VALID, false, "No such intercom panel")
            return@tokenReply
        }
        panel.buzzCount++
    }

    /** XML: root "cdnr"; the system then has the intercom's default notification. */
    private fun createDefaultNotification(call: FormCall): Reply = call.tokenReply("cdnr") { _, system ->
        system.settings.intercom.defaultNotificationCreated = true
    }
}

/** The intercom of one system: its entry panels. */
class IntercomState(
    val panels: MutableList<IntercomPanel> = mutableListOf(),
    var defaultNotificationCreated: Boolean = false,
)

/** An entry panel of the building intercom: its status (as a reader's), and how often it was buzzed open. */
class IntercomPanel(val deviceId: Int, var name: String, var status: Int, var buzzCount: Int = 0)
