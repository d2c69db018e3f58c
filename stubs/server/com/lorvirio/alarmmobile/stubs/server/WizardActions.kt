package com.lorvirio.alarmmobile.stubs.server

/**
 * Stand-in of the service's side of the user engagement wizards (new-user setup, app settings
 * migration, care receiver onboarding): the login reply names the wizard the login has ahead
 * ("ms", with the setup data and the login's earlier devices), and MigrateAppSettings carries
 * the settings over (or takes the defaults), which ends the wizard at the next login. Fence
 * links of a care receiver's phone are counted from the customer's fences.
 */
object WizardActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "MigrateAppSettings" to ::migrateAppSettings,
        "SetAmbientCareReceiverDeviceFenceLinks" to ::setFenceLinks,
    )

    /** The wizard parts of the <uber_login> reply, as BaseLoginNewResponseParser reads them. */
    fun loginXml(customer: Customer, root: XmlElement) {
        val wizards = customer.engagement.wizards
        root.attr("ms", wizards.state)
        // A care receiver whose phone is new (1), or signed in elsewhere (3), is onboarded.
        if (wizards.careReceiverDeviceStatus != 0) {
            root.child("acr") { attr("id", wizards.careReceiverId); attr("drs", wizards.careReceiverDeviceStatus) }
        }
        if (wizards.state == WizardState.NONE || wizards.state == WizardState.MIGRATED) return
        val system = customer.defaultSystem
        root.child("nusd") {
            attr("ic", false)
            attr("ipl", true)
            attr("ssad", false)
            attr("minr", 100.0)
            attr("maxr", 1000.0)
            attr("dr", 250.0)
            attr("lat", 30.2672)
            attr("lng", -97.7431)
            attr("sa", system.unitDescription)
            child("nsl") {
                wizards.notificationChoices.forEach { (id, name) ->
                    child("ns") { attr("nid", id); attr("nt", id); attr("n", name); attr("is", false) }
                }
            }
        }
        root.child("pgdl") {
            wizards.oldDevices.forEach { device ->
                child("pgd") { attr("did", device.id); attr("dn", device.name); attr("dt", device.type) }
            }
        }
    }

    private fun migrateAppSettings(call: FormCall): Reply {
        val session = call.session
            ?: return call.baseReply("migrate_app_settings", TokenStatus.EXPIRED, success = false, errorMessage = "Session expired")
        val wizards = call.customer.engagement.wizards
        val settings = MigratedSettings(
            pushNotifications = call.field("MigratePushNotifications") == "true",
            geoServices = call.field("MigrateGeoServices") == "true",
            deviceDescription = call.field("NewDeviceDescription").orEmpty(),
            oldDeviceId = call.field("OldDeviceId").orEmpty(),
            removeOldDevice = call.field("RemoveOldDevice") == "true",
            useDefaults = call.field("UseDefaultSettings") == "true",
        )
        wizards.migrations.add(settings)
        wizards.state = WizardState.MIGRATED
        if (settings.removeOldDevice) {
            wizards.oldDevices.removeAll { it.id == settings.oldDeviceId }
        }
        val root = xml("migrate_app_settings").attr("ts", TokenStatus.VALID).attr("s", true).attr("em", "")
        if (!settings.useDefaults) {
            // Push moves when the phone gave its token; geo services when the old device had them.
            root.child("push") { attr("success", settings.pushNotifications) }
            if (settings.geoServices) {
                root.child("geo") { attr("success", true); attr("password", "geo-${session.token.take(8)}") }
            }
        }
        return Reply.Xml(root)
    }

    private fun setFenceLinks(call: FormCall): Reply = call.tokenReply("set_fence_links") { _, system ->
        json["affectedFences"] = system.places.fences.size
    }
}

/** What the login has ahead: the values of the app's UserEngagementStateEnum. */
object WizardState {
    const val NONE = 0
    const val ONBOARDING = 1
    const val MIGRATE_READY = 2
    const val MIGRATED = 3
}

class OldDevice(val id: String, val name: String, val type: Int)

class MigratedSettings(
    val pushNotifications: Boolean,
    val geoServices: Boolean,
    val deviceDescription: String,
    val oldDeviceId: String,
    val removeOldDevice: Boolean,
    val useDefaults: Boolean,
)

/** The wizards' state of the customer's login. */
class WizardsState {
    var state = WizardState.NONE

    /** The login's earlier phones (type 1 push, 2 geo, 3 both), which a migration copies. */
    val oldDevices = mutableListOf(OldDevice("17", "Old Phone", 3))

    /** The notifications the new-user setup offers, by id. */
    val notificationChoices = linkedMapOf(3 to "Arming reminders", 5 to "Alarms")

    /** The care receiver the login is, and its phone's registration status (0: nothing to do). */
    var careReceiverId = 0
    var careReceiverDeviceStatus = 0

    /** The migrations asked for, oldest first. */
    val migrations = mutableListOf<MigratedSettings>()
}
