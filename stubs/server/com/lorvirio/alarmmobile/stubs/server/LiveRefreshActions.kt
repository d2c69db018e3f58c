package com.lorvirio.alarmmobile.stubs.server

/**
 * The lists the app asks for again when a live event tells it that they changed: the partitions
 * with their alarms (GetSecuritySystemList), the alarm assessment (GetAlarmAssessmentInfo) and the
 * access-control readers (GetReadersList). [sendLiveEvent] pushes such an event to the app.
 */
object LiveRefreshActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetSecuritySystemList" to ::getSecuritySystemList,
        "GetAlarmAssessmentInfo" to ::getAlarmAssessmentInfo,
        "GetReadersList" to ::getReadersList,
    )

    /**
     * XML: root "gsslr" holding "asil", one "asi" per partition ("id", "n", "st"),
     * each holding an "ai" per alarm ("d", "desc", "amt"), the sensors ("ssil") and the troubles ("til"), as
     * GetSecuritySystemListResponseParser reads it.
     */
    private fun getSecuritySystemList(call: FormCall): Reply = call.tokenReply("gsslr") { _, system ->
        xml.child(partitionsXml(system))
        xml.child(AlarmsActions.sensorsXml(system.alarmsArea))
        xml.child(AlarmsActions.troublesXml(system.alarmsArea))
        CancelVerifyActions.cancelableAlarmXml(system)?.let { xml.child(it) }
    }

    /** The partitions with their alarms ("asil"), as the security system list and the dashboard carry them. */
    fun partitionsXml(system: CustomerSystem): XmlElement {
        val partitions = XmlElement("asil")
        system.partitions.forEach { partition ->
            partitions.child("asi") {
                attr("id", partition.partitionId)
                attr("n", partition.description)
                attr("st", partition.armingState)
                // The states it may be put in, with their options: 1 bypass, 2 no entry delay, 3 silent.
                AlarmsActions.ARMING_OPTIONS.forEach { (state, options) -> child("vao") { attr("st", state); attr("ao", options) } }
                // Smart arming: on while a rule is, its button shown with the schedule icon (50).
                system.alarmsArea.let { area -> child("sam") { attr("en", area.wakeUpRule.isEnabled || area.goodnightRule.isEnabled); attr("sh", true); attr("ei", 50); attr("t", "Smart Arming") } }
                partition.alarms.forEach { alarm ->
                    child("ai") {
                        attr("d", alarm.date)
                        attr("desc", alarm.description)
                        attr("amt", alarm.alarmModeType)
                    }
                }
            }
        }
        return partitions
    }

    /**
     * JSON, by the names of GetAlarmAssessmentInfoResponse's adapters: the events at or after
     * AlarmDateTimeUtc, the verbal verification code, and the activity flags when IncludeFlags is
     * "true".
     */
    private fun getAlarmAssessmentInfo(call: FormCall): Reply = call.tokenReply("gaair") { _, system ->
        val since = call.field("AlarmDateTimeUtc").orEmpty()
        val info = linkedMapOf<String, Any?>(
            "AlarmAssessmentEventHistoryItems" to system.events.filter { it.date >= since }.map { event ->
                linkedMapOf(
                    "EventDate" to event.date,
                    "EventTypeId" to event.eventType,
                    "EventDescription" to event.description,
                    "DeviceId" to event.deviceId,
                    "DeviceDescription" to event.deviceDescription,
                    "EventId" to event.eventId,
                )
            },
            "AlarmAssessmentVerbalVerificationCode" to system.verbalVerificationCode,
        )
        if (call.field("IncludeFlags") == "true") {
            info["ActivityFlags"] = linkedMapOf("HasSVR" to false, "HasSD" to false)
        }
        json["AlarmAssessmentInfo"] = info
    }

    /** XML: root "grlr" holding "ril", one "ri" per reader ("id", "n", "st"), as GetReadersListResponseParser reads it. */
    private fun getReadersList(call: FormCall): Reply = call.tokenReply("grlr") { _, system ->
        val readers = xml("ril")
        system.readers.forEach { reader ->
            readers.child("ri") {
                attr("id", reader.deviceId)
                attr("n", reader.name)
                attr("st", reader.status)
            }
        }
        xml.child(readers)
    }

    /**
     * Sends a live event of [system] to every WebSocket the app holds open on [server], in the
     * JSON that the app's SocketMessage reads.
     */
    fun sendLiveEvent(server: StandInServer, system: CustomerSystem, deviceId: Int, eventType: Int, eventDateUtc: String?) {
        val message = Reply.toJson(linkedMapOf(
            "UnitId" to system.customerId,
            "DeviceId" to deviceId,
            "EventType" to eventType,
            "EventValue" to 0,
            "QstringForExtraData" to "",
            "EventDateUtc" to eventDateUtc,
        ))
        synchronized(server.openSockets) {
            server.openSockets.forEach { it.send(message) }
        }
    }
}

/** An alarm of a partition: when it went off (GMT, "yyyy-MM-ddTHH:mm:ss"), what it was, and its alarm-mode type. */
class PartitionAlarm(val date: String, val description: String, val alarmModeType: Int = 3)

/** An access-control reader (door): status 2 is locked, 3 unlocked, as the app's reader events set them. */
class AccessReader(val deviceId: Int, var name: String, var status: Int)

/** One event of a system's history (GMT date, "yyyy-MM-ddTHH:mm:ss"). */
class SystemEvent(
    val eventId: Long,
    val date: String,
    val eventType: Int,
    val description: String,
    val deviceId: Int,
    val deviceDescription: String,
)
