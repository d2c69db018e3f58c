package com.lorvirio.alarmmobile.stubs.server

import java.util.Date

/**
 * The alarm assessment (job 40): while a partition of the system is in alarm,
 * the dashboard reply carries the assessment info ("aai", as AlarmAssessmentInfoParser reads it):
 * the system's events since its oldest alarm began and the verbal verification code. The
 * assessment's own action, GetAlarmAssessmentInfo, is LiveRefreshActions'.
 */
object AlarmAssessmentActions : ActionArea {

    /** Alarm mode, whose card the assessment is (the app's PermissionEnum.ALARM_MODE). */
    val PERMISSIONS: Array<Pair<Int, Int>> = arrayOf(6027 to PermissionLevel.READ)

    override val actions: Map<String, (FormCall) -> Reply> = emptyMap()

    init {
        DashboardActions.sections.add(::dashboardSection)
    }

    /**
     * The first partition goes into alarm ([description]) now, and [device] reports [event] with it,
     * as the start command's inAlarm property asks.
     */
    fun startAlarm(system: CustomerSystem, description: String, device: String, event: String) {
        val now = VideoActions.gmt(Date())
        system.partitions.first().alarms.add(PartitionAlarm(now, description))
        system.events.add(SystemEvent(System.currentTimeMillis(), now, 15, event, 1, device))
    }

    /**
     * "aai" with the code ("aavvc") and the events ("aaehil", one "aaehi" each: date, type,
     * description, device), newest first, for a system with a partition in alarm.
     */
    private fun dashboardSection(root: XmlElement, system: CustomerSystem) {
        val since = system.partitions.flatMap { it.alarms }.minOfOrNull { it.date } ?: return
        root.child("aai") {
            attr("aavvc", system.verbalVerificationCode)
            child("aaehil") {
                system.events.filter { it.date >= since }.sortedByDescending { it.date }.forEach { event ->
                    child("aaehi") {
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
    }
}
