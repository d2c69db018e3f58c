package com.lorvirio.alarmmobile.stubs.server

/**
 * The stand-in's answers for security sensors, push notifications and their settings, the alarm
 * screens, troubles, severe weather, the central station's contacts and system reminders.
 * Each reply is written from the customer's [AlarmsArea]; commands change it, so the next list
 * shows the change.
 */
object AlarmsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetSensorStatusItems" to ::getSensorStatusItems,
        "GetPushNotificationSettings" to ::getPushNotificationSettings,
        "UberUpdatePushDeviceToken" to ::updatePushDeviceToken,
        "UberSubscribeToPushNotifications" to ::subscribeToPushNotifications,
        "UberPausePushNotifications" to ::pausePushNotifications,
        "SubscribeToNotifications" to ::subscribeToNotifications,
        "PauseNotification" to ::pauseNotification,
        "UpdateRingtoneSettings" to ::updateRingtoneSettings,
        "PauseAllVideoAnalyticsRules" to ::pauseAllVideoAnalyticsRules,
        "LogPauseAnalyticsRulesDuration" to ::logPauseAnalyticsRulesDuration,
        "ReportPostActionFromPushPayload" to ::reportPostAction,
        "SilencePanel" to ::silencePanel,
        "GetSystemTestMode" to ::getSystemTestMode,
        "SetSystemTestMode" to ::setSystemTestMode,
        "GetSystemReminderItems" to ::getSystemReminderItems,
        "TransitionSystemReminderState" to ::transitionSystemReminderState,
        "DismissPanicMessages" to ::dismissPanicMessages,
        "SendPanicCommand" to ::sendPanicCommand,
        "BypassSensors" to ::bypassSensors,
        "GetSmartArmingRules" to ::getSmartArmingRules,
        "SetSmartArmingRuleEnabled" to ::setSmartArmingRuleEnabled,
        "AcknowledgeTroubleBeep" to ::acknowledgeTroubleBeep,
    )

    /** The panel stops beeping for its troubles (until a new one occurs). XML: root "atbr". */
    private fun acknowledgeTroubleBeep(call: FormCall): Reply = call.tokenReply("atbr") { _, system ->
        system.alarmsArea.troubleBeepsAcknowledged = true
    }

    /**
     * Field "SensorIds" (numbers joined by ","): those sensors are bypassed, the others not. A
     * sensor the system lacks is refused.
     */
    private fun bypassSensors(call: FormCall): Reply = call.tokenReply("bsr") { _, system ->
        val sensors = system.alarmsArea.sensors
        val ids = call.field("SensorIds").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()
        if (ids.any { id -> sensors.none { it.deviceId == id } }) {
            base(TokenStatus.VALID, false, "This sensor can't be bypassed.")
            return@tokenReply
        }
        sensors.forEach { it.isBypassed = it.deviceId in ids }
    }

    /** The smart arming rules as SmartArmingRulesResponse reads them (prefix "w" wake-up, "g" goodnight). */
    private fun smartArming(xml: XmlElement, area: AlarmsArea) {
        xml.attr("d", "Smart Arming arms and disarms your system on its own, on a schedule or when your sensors show that everyone has left or is asleep.")
        xml.attr("ce", true)
        listOf("w" to area.wakeUpRule, "g" to area.goodnightRule).forEach { (prefix, rule) ->
            xml.attr(prefix + "ex", true).attr(prefix + "en", rule.isEnabled).attr(prefix + "t", rule.title)
                .attr(prefix + "sd", rule.schedule).attr(prefix + "sn", rule.sensors)
        }
    }

    /** XML: root "gsarr" holding the rules in its attributes. */
    private fun getSmartArmingRules(call: FormCall): Reply = call.tokenReply("gsarr") { _, system ->
        smartArming(xml, system.alarmsArea)
    }

    /**
     * Fields "Rule" ("WakeUp" or "Goodnight"), "IsEnabled": that rule is turned on or off. Another
     * rule is refused. XML: root "ssarer", the rules after the change.
     */
    private fun setSmartArmingRuleEnabled(call: FormCall): Reply = call.tokenReply("ssarer") { _, system ->
        val area = system.alarmsArea
        val rule = when (call.field("Rule")) {
            "WakeUp" -> area.wakeUpRule
            "Goodnight" -> area.goodnightRule
            else -> {
                base(TokenStatus.VALID, false, "There is no such smart arming rule.")
                return@tokenReply
            }
        }
        rule.isEnabled = call.field("IsEnabled") == "true"
        smartArming(xml, area)
    }

    /**
     * Fields "PartitionId", "PanicType" (1 police, 2 fire, 3 medical...): the panel raises that panic,
     * which the sent panics record. A partition the system lacks, or a panic type the panel does
     * not offer, is refused.
     */
    private fun sendPanicCommand(call: FormCall): Reply = call.tokenReply("spcr") { _, system ->
        val area = system.alarmsArea
        val partitionId = call.field("PartitionId")?.toIntOrNull()
        val panicType = call.field("PanicType")?.toIntOrNull()
        if (system.partitions.none { it.partitionId == partitionId } || area.panicButtons.none { it.first == panicType }) {
            base(TokenStatus.VALID, false, "This panic can't be sent from this partition.")
            return@tokenReply
        }
        area.sentPanics.add(partitionId!! to panicType!!)
    }

    /** Field "CommandIds" (numbers joined by ","): those panic messages leave the dashboard. */
    private fun dismissPanicMessages(call: FormCall): Reply = call.tokenReply("dpmr") { _, system ->
        val ids = call.field("CommandIds").orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }.toSet()
        system.alarmsArea.panicMessages.removeAll { it.first in ids }
    }

    /** The system's reminders ("sril", one "sri" each), as the dashboard and the reminder replies carry them. */
    private fun remindersXml(area: AlarmsArea): XmlElement = xml("sril") {
        area.reminders.forEach { reminder ->
            child("sri") {
                attr("id", reminder.reminderId)
                attr("rt", 1)
                attr("cs", 1)
                attr("ht", reminder.header)
                attr("bt", reminder.body)
                attr("btn", reminder.buttonText)
                attr("sdb", true)
                attr("stb", true)
                attr("etb", true)
            }
        }
    }

    /** XML: root "tsrsr" holding the reminders. */
    private fun getSystemReminderItems(call: FormCall): Reply = call.tokenReply("tsrsr") { _, system ->
        xml.child(remindersXml(system.alarmsArea))
    }

    /**
     * Fields "ReminderId", "ReminderState" (1 dismiss, 2 postpone, 3 start the action): a dismissed
     * or postponed reminder leaves the list. An unknown reminder is refused. XML: root "tsrsr"
     * holding the reminders left.
     */
    private fun transitionSystemReminderState(call: FormCall): Reply = call.tokenReply("tsrsr") { _, system ->
        val area = system.alarmsArea
        val reminder = area.reminders.firstOrNull { it.reminderId.toString() == call.field("ReminderId") }
        if (reminder == null) {
            base(TokenStatus.VALID, false, "There is no such reminder.")
            return@tokenReply
        }
        if (call.field("ReminderState") in setOf("1", "2")) {
            area.reminders.remove(reminder)
        }
        xml.child(remindersXml(area))
    }

    /** XML: root "gstmr", "ot" on test, "otu" until ("MM/d/yyyy h:mm:ss a" UTC), "dl" the durations (hours). */
    private fun getSystemTestMode(call: FormCall): Reply = call.tokenReply("gstmr") { _, system ->
        testMode(xml, system.alarmsArea)
    }

    /**
     * Fields "TurnOn" (true/false), "DurationHours" (one of the durations offered): the system goes
     * on test until then, or off test. A duration not offered is refused. XML: root "sstmr" as
     * GetSystemTestMode's.
     */
    private fun setSystemTestMode(call: FormCall): Reply = call.tokenReply("sstmr") { _, system ->
        val area = system.alarmsArea
        if (call.field("TurnOn") == "true") {
            val hours = call.field("DurationHours")?.toIntOrNull()
            if (hours == null || hours !in area.testModeDurations) {
                base(TokenStatus.VALID, false, "Choose one of the durations offered.")
                return@tokenReply
            }
            area.onTestUntil = java.text.SimpleDateFormat("MM/d/yyyy h:mm:ss a", java.util.Locale.US)
                .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
                .format(java.util.Date(System.currentTimeMillis() + hours * 3_600_000L))
        } else {
            area.onTestUntil = ""
        }
        testMode(xml, area)
    }

    private fun testMode(xml: XmlElement, area: AlarmsArea) {
        xml.attr("ot", area.onTestUntil.isNotEmpty()).attr("otu", area.onTestUntil)
        xml.child("dl") { area.testModeDurations.forEach { hours -> child("d") { text(hours.toString()) } } }
    }

    init {
        DashboardActions.sections.add(::dashboardSection)
    }

    /** The arming states a partition may be put in, with the arming options each offers ("vao"). */
    val ARMING_OPTIONS: List<Pair<Int, String>> = listOf(
        ArmingState.DISARMED to "",
        ArmingState.ARMED_STAY to "1,2,3",
        ArmingState.ARMED_AWAY to "1,2,3",
    )

    /** The dashboard's part of these screens: the severe weather alert ("swa"), while there is one. */
    private fun dashboardSection(root: XmlElement, system: CustomerSystem) {
        // The panel's panic buttons ("pil", one "pi" each: type "pt", label "pd", panic class "pc").
        root.child("pil") {
            system.alarmsArea.panicButtons.forEach { (type, label) -> child("pi") { attr("pt", type); attr("pd", label); attr("pc", 1) } }
        }
        root.child(remindersXml(system.alarmsArea))
        // The system's troubles and whether the issues card offers the trouble beeps row (not once
        // the beeps are acknowledged).
        root.attr("sstbr", system.alarmsArea.troubles.any { it.isBeeper } && !system.alarmsArea.troubleBeepsAcknowledged)
        root.child(troublesXml(system.alarmsArea))
        root.child(sensorsXml(system.alarmsArea))
        // The panics raised at the panel ("spml", one "spm" each: command id "ci", message "m").
        root.child("spml") {
            system.alarmsArea.panicMessages.forEach { (id, message) -> child("spm") { attr("ci", id); attr("m", message) } }
        }
        system.alarmsArea.weatherAlert?.let { alert ->
            root.child("swa") {
                attr("t", alert.title)
                attr("d", alert.description)
                attr("vf", alert.validFrom)
                attr("vu", alert.validUntil)
                attr("su", alert.silencedUntil)
                attr("ae", alert.alertsEnabled)
                attr("cbs", alert.canBeSilenced)
                attr("apu", alert.pausedUntil)
            }
        }
    }

    /**
     * Field "Command": SILENCE silences the sounding alert for an hour, SNOOZE pauses alerts for 4
     * hours, UNSNOOZE enables them again. JSON: the panel's alert state, as SilencePanelResponse reads it.
     * Without an alert the command is refused.
     */
    private fun silencePanel(call: FormCall): Reply = call.tokenReply("spr") { _, system ->
        val alert = system.alarmsArea.weatherAlert
        if (alert == null) {
            base(TokenStatus.VALID, false, "There is no severe weather alert.")
            return@tokenReply
        }
        when (call.field("Command")) {
            // A silenced alert keeps the panel quiet until its time is up.
            "SILENCE" -> {
                alert.alertsEnabled = false
                alert.silencedUntil = isoUtcIn(hours = 1)
            }
            "SNOOZE" -> {
                alert.alertsEnabled = false
                alert.pausedUntil = isoUtcIn(hours = 4)
            }
            "UNSNOOZE" -> {
                alert.alertsEnabled = true
                alert.pausedUntil = ""
                alert.silencedUntil = ""
            }
            else -> {
                base(TokenStatus.VALID, false, "Unknown command.")
                return@tokenReply
            }
        }
        json["AlertsEnabled"] = alert.alertsEnabled
        json["SnoozedUntil"] = alert.pausedUntil
        json["AlertSilencedUntil"] = alert.silencedUntil
    }

    /** The ISO UTC time [hours] from now, as the app's date utilities read it. */
    private fun isoUtcIn(hours: Int): String =
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(java.util.Date(System.currentTimeMillis() + hours * 3_600_000L))

    /**
     * Fields "AlarmRingtoneName"/"...Type", "SilentAlarmRingtone...", "NonAlarmRingtone...": the
     * sounds this device plays per category. XML: root "urtsr" with the base attributes alone.
     */
    private fun updateRingtoneSettings(call: FormCall): Reply = call.tokenReply("urtsr") { _, system ->
        val ringtones = system.alarmsArea.push.ringtones
        listOf("AlarmRingtone", "SilentAlarmRingtone", "NonAlarmRingtone").forEach { category ->
            ringtones[category] = "${call.field(category + "Name").orEmpty()} (${call.field(category + "Type").orEmpty()})"
        }
    }

    /**
     * Fields "DeviceId", "PauseDuration": the camera's analytics rules pause. XML: root "pavarr",
     * "ss" show the status, "sm" the status message.
     */
    private fun pauseAllVideoAnalyticsRules(call: FormCall): Reply = call.tokenReply("pavarr") { _, system ->
        val deviceId = call.field("DeviceId")?.toIntOrNull() ?: 0
        system.alarmsArea.pausedAnalyticsCameras.add(deviceId)
        xml.attr("ss", true).attr("sm", "Video analytics rules are paused.")
    }

    /** Fields "DeviceId", "PauseDuration" (ms): recorded. XML: root "lpardr", base attributes. */
    private fun logPauseAnalyticsRulesDuration(call: FormCall): Reply = call.tokenReply("lpardr") { _, _ -> }

    /**
     * Fields "ActionId", "Payload": the post action chosen on a push. XML: root "rpafppr", "t" and
     * "m" the notice to show.
     */
    private fun reportPostAction(call: FormCall): Reply = call.tokenReply("rpafppr") { _, system ->
        system.alarmsArea.reportedPostActions.add(call.field("ActionId")?.toIntOrNull() ?: 0)
        xml.attr("t", "Thank you").attr("m", "Your answer was sent.")
    }

    /**
     * XML: root "gssilr" holding "ssil", one "ssi" per sensor ("id", "n", "pst" its state text,
     * "ds" its status, "ss" security sensor, "sb"/"byp" bypass) with its partitions in "pl".
     */
    private fun getSensorStatusItems(call: FormCall): Reply = call.tokenReply("gssilr") { _, system ->
        xml.child(sensorsXml(system.alarmsArea))
    }

    /** The sensors ("ssil"), as the sensor list and the dashboard carry them. */
    /**
     * The system's troubles ("til", one "ti" each: device "did", condition type "tct", text "d",
     * actionable "ia", beeping "ib"), as the dashboard and the security system list carry them.
     */
    fun troublesXml(area: AlarmsArea): XmlElement = xml("til") {
        area.troubles.forEach { trouble ->
            child("ti") {
                attr("did", trouble.deviceId); attr("tct", trouble.troubleType); attr("d", trouble.description)
                attr("ia", trouble.isActionable); attr("ib", trouble.isBeeper)
            }
        }
    }

    fun sensorsXml(area: AlarmsArea): XmlElement {
        val list = XmlElement("ssil")
        area.sensors.forEach { sensor ->
            list.child("ssi") {
                attr("id", sensor.deviceId)
                attr("pdid", sensor.partitionId)
                attr("n", sensor.name)
                attr("pst", if (sensor.isOpen) "Open" else "Closed")
                attr("dt", 1)
                attr("ds", if (sensor.isOpen) Sensor.OPEN else Sensor.CLOSED)
                attr("sb", true)
                attr("byp", sensor.isBypassed)
                attr("ocs", true)
                attr("ib", true)
                attr("ss", true)
                child("pl") { child("p") { text(sensor.partitionId.toString()) } }
            }
        }
        return list
    }

    /**
     * JSON, by the names of GetPushNotificationSettingsResponse's adapter: this device's
     * subscription and pause, and with GetUpdatedNotifications=true the notification list.
     */
    private fun getPushNotificationSettings(call: FormCall): Reply = call.tokenReply("gpnsr") { _, system ->
        val area = system.alarmsArea
        pushSettings(json, area, if (call.field("GetUpdatedNotifications") == "true") area.push.notifications else emptyList())
    }

    /** Field "DeviceToken": the token the service pushes to from now on. */
    private fun updatePushDeviceToken(call: FormCall): Reply = call.tokenReply("gpnsr") { _, system ->
        val push = system.alarmsArea.push
        call.field("DeviceToken")?.takeIf { it.isNotEmpty() }?.let { push.deviceToken = it }
        pushSettings(json, system.alarmsArea, emptyList())
    }

    /**
     * Fields "Subscribe" (true/false), "DeviceToken": this device's push subscription. With
     * "MakeCategoryCall" true, subscribing also subscribes the login to the active notifications
     * it had left off; the reply lists only those it changed.
     */
    private fun subscribeToPushNotifications(call: FormCall): Reply = call.tokenReply("gpnsr") { _, system ->
        val push = system.alarmsArea.push
        push.subscribed = call.field("Subscribe") == "true"
        call.field("DeviceToken")?.takeIf { it.isNotEmpty() }?.let { push.deviceToken = it }
        val changed = if (push.subscribed && call.field("MakeCategoryCall") == "true") {
            push.notifications.filter { !it.isSubscribed && it.state == PushNotification.ACTIVE }.onEach { it.isSubscribed = true }
        } else emptyList()
        pushSettings(json, system.alarmsArea, changed)
    }

    /** Field "Pause" (true/false): pauses or resumes every push to this device. */
    private fun pausePushNotifications(call: FormCall): Reply = call.tokenReply("gpnsr") { _, system ->
        system.alarmsArea.push.paused = call.field("Pause") == "true"
        pushSettings(json, system.alarmsArea, emptyList())
    }

    private fun pushSettings(json: MutableMap<String, Any?>, area: AlarmsArea, updated: List<PushNotification>) {
        val push = area.push
        json["SubscribedToPushNotifications"] = push.subscribed
        json["PushNotificationsPaused"] = push.paused
        json["NotificationsPausedBits"] = if (push.paused) 1 else 0
        json["NotificationsUpdated"] = updated.isNotEmpty()
        json["UpdatedNotificationSubscriptions"] = updated.map { it.toJson() }
    }

    /**
     * Fields "NotificationSubscriptionsList" and "NotificationUnsubscriptionsList", each
     * "<nss><nssl>" holding one "<ns nid=.. nt=../>" per notification. XML: root "stnr" holding
     * "nsl", one "ns" per notification changed.
     */
    private fun subscribeToNotifications(call: FormCall): Reply = call.tokenReply("stnr") { _, system ->
        val notifications = system.alarmsArea.push.notifications
        val changed = ArrayList<PushNotification>()
        // A pausable notification's only recipient can't unsubscribe (it may pause it instead):
        // the reply refuses and names that notification.
        val refused = NOTIFICATION_ID.findAll(call.field("NotificationUnsubscriptionsList").orEmpty())
            .mapNotNull { match -> notifications.firstOrNull { it.notificationId == match.groupValues[1].toInt() } }
            .firstOrNull { it.canBePaused && it.numRecipients == 1 }
        fun apply(field: String, subscribe: Boolean) {
            NOTIFICATION_ID.findAll(call.field(field).orEmpty()).forEach { match ->
                notifications.firstOrNull { it.notificationId == match.groupValues[1].toInt() }?.let {
                    it.isSubscribed = subscribe
                    changed.add(it)
                }
            }
        }
        if (refused != null) {
            base(TokenStatus.VALID, false, "${refused.name} has no other recipient.")
            changed.add(refused)
        } else {
            apply("NotificationSubscriptionsList", true)
            apply("NotificationUnsubscriptionsList", false)
        }
        val list = xml("nsl")
        changed.forEach { notification ->
            list.child("ns") {
                attr("nid", notification.notificationId)
                attr("nt", notification.notificationType)
                attr("n", notification.name)
                attr("sub", notification.isSubscribed)
                attr("st", notification.state)
                attr("cbp", notification.canBePaused)
                attr("nr", notification.numRecipients)
            }
        }
        xml.child(list)
    }

    /** Fields "NotificationId", "NotificationType". XML: root "pnr", "pnid" the notification paused. */
    private fun pauseNotification(call: FormCall): Reply {
        val id = call.field("NotificationId")?.toIntOrNull()
        return call.tokenReply("pnr") { _, system ->
            val notification = system.alarmsArea.push.notifications.firstOrNull { it.notificationId == id }
            if (notification == null) {
                base(TokenStatus.VALID, false, "There is no such notification.")
                return@tokenReply
            }
            notification.isPaused = true
            xml.attr("pnid", notification.notificationId)
        }
    }

    private val NOTIFICATION_ID = Regex("nid=\"(\\d+)\"")
}

/**
 * What the customer's system holds for the alarm and notification screens: its security sensors
 * and this device's push settings.
 */
class AlarmsArea {
    val sensors: MutableList<Sensor> = mutableListOf(
        Sensor(201, "Front Door Sensor", 1, isOpen = false),
        Sensor(202, "Kitchen Window", 1, isOpen = true),
    )
    val push = PushSettings()
    /** The severe weather alert at the panel, or null when there is none. */
    var weatherAlert: WeatherAlert? = WeatherAlert()
    /** The cameras whose analytics rules a push's button paused. */
    val pausedAnalyticsCameras: MutableSet<Int> = linkedSetOf()
    /** The durations (hours) the system may go on test for, and until when it is on test ("" = not). */
    /** The central station's contacts and verbal passcodes (CentralStationContactsActions). */
    val centralStation = CentralStation()
    val testModeDurations: List<Int> = listOf(1, 2, 4, 8)
    var onTestUntil: String = ""
    /** The panics raised at the panel that the dashboard's panic message card shows, by command id. */
    val panicMessages: MutableList<Pair<Long, String>> = mutableListOf(601L to "A police panic was raised at the keypad.")
    /** The system reminders the dashboard's card shows. */
    val reminders: MutableList<SystemReminder> = mutableListOf(
        SystemReminder(501, "Test your system", "Put your system on test and set off a sensor to check that the monitoring station receives it.", "Remind me later"),
    )
    /** The panel's panic buttons: panic type (the app's PanicTypeEnum value) and label. */
    val panicButtons: List<Pair<Int, String>> = listOf(1 to "Police", 2 to "Fire", 3 to "Medical")
    /** The panics sent from the app: partition id and panic type. */
    val sentPanics: MutableList<Pair<Int, Int>> = mutableListOf()
    /** The post actions chosen on pushes, by action id. */
    val reportedPostActions: MutableList<Int> = mutableListOf()
    /** The smart arming rules: the wake-up rule disarms, the goodnight rule arms. */
    val wakeUpRule = SmartArmingRule("Wake Up", true, "Disarms at 6:30 AM on weekdays", "Disarms once motion is sensed in the Kitchen")
    val goodnightRule = SmartArmingRule("Goodnight", false, "Arms Stay at 11:00 PM every day", "")
    /** The system's trouble conditions the issues card lists, and whether their beeps were acknowledged. */
    val troubles: MutableList<Trouble> = mutableListOf(
        Trouble(201, 5, "Front Door Sensor: Low Battery", isActionable = true, isBeeper = true),
        Trouble(1, 3, "Panel: Communication Failure", isActionable = true, isBeeper = false),
    )
    var troubleBeepsAcknowledged: Boolean = false
}

/** A trouble condition of a device (condition type as the app's trouble types). */
class Trouble(val deviceId: Int, val troubleType: Int, val description: String, val isActionable: Boolean, val isBeeper: Boolean)

/** A smart arming rule: on or off, its schedule and what it watches. */
class SmartArmingRule(val title: String, var isEnabled: Boolean, val schedule: String, val sensors: String)

/** The permissions these screens need (the app's PermissionEnum numbers), all read/write. */
val ALARMS_PERMISSIONS: Array<Pair<Int, Int>> = arrayOf(
    1009, // event notifications
    1373, // may enable this device's notifications
    1511, // sends security events to the monitoring center
    1523, // sends any events to the monitoring center
    153, // manages severe weather alerts from the phone
    19, // severe weather alerts
    1255, // adds, changes and deletes the monitoring station's contacts (CentralStationContactsActions)
    1256, // views and changes the monitoring station's contacts
    1258, // views and changes the site passcode
    78, // the panel's panic buttons
    1377, 1378, // the trouble beeps: silenced, acknowledged
).map { it to PermissionLevel.READ_WRITE }.toTypedArray()

/** A reminder about the system, with the text of its action button. */
class SystemReminder(val reminderId: Long, val header: String, val body: String, val buttonText: String)

/** A severe weather alert and the panel's alert settings (times ISO UTC, empty when not set). */
class WeatherAlert(
    var title: String = "Severe Thunderstorm Warning",
    var description: String = "Strong winds and hail are expected in your area.",
    var validFrom: String = "",
    var validUntil: String = "",
    var silencedUntil: String = "",
    var alertsEnabled: Boolean = true,
    var canBeSilenced: Boolean = true,
    var pausedUntil: String = "",
)

/** A security sensor of a partition: open or closed, bypassed or not. */
class Sensor(val deviceId: Int, val name: String, val partitionId: Int, var isOpen: Boolean, var isBypassed: Boolean = false) {
    companion object {
        /** The app's device status numbers of a closed and an open sensor. */
        const val CLOSED = 1
        const val OPEN = 3
    }
}

/** This device's push settings and the customer's notifications. */
class PushSettings {
    var subscribed = true
    var paused = false
    var deviceToken = ""
    /** The sounds the app chose per category ("UpdateRingtoneSettings"), by category name. */
    val ringtones = LinkedHashMap<String, String>()
    val notifications: MutableList<PushNotification> = mutableListOf(
        PushNotification(301, 1, "Alarm Notification", isSubscribed = true, state = PushNotification.ACTIVE, canBePaused = true),
        PushNotification(302, 2, "Arming Notification", isSubscribed = false, state = PushNotification.ACTIVE),
        PushNotification(303, 3, "Sensor Left Open", isSubscribed = false, state = PushNotification.SUGGESTED),
        PushNotification(304, 4, "Power Loss", isSubscribed = false, state = PushNotification.INACTIVE),
    )
}

/** One notification the customer may subscribe this device to (NotificationStateEnum numbers). */
class PushNotification(
    val notificationId: Int,
    val notificationType: Int,
    val name: String,
    var isSubscribed: Boolean,
    val state: Int,
    var isPaused: Boolean = false,
    val canBePaused: Boolean = false,
    val numRecipients: Int = 1,
) {
    fun toJson(): Map<String, Any?> = linkedMapOf(
        "NotificationId" to notificationId,
        "NotificationType" to notificationType,
        "Name" to name,
        "IsSubscribed" to isSubscribed,
        // A paused notification is no longer active.
        "NotificationState" to if (isPaused) INACTIVE else state,
        "CanBePaused" to canBePaused,
        "NumRecipients" to numRecipients,
    )

    companion object {
        const val ACTIVE = 0
        const val INACTIVE = 1
        const val SUGGESTED = 2
    }
}
