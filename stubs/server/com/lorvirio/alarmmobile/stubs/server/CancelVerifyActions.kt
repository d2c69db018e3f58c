package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The stand-in's answers for cancelling or verifying an alarm (job 42): the system's
 * cancelable alarm ([AlarmModeArea.cancelableAlarm]) as the dashboard, the security system list and
 * GetCancelVerifyAlarm carry it ("ca"), and CancelVerifyAlarm, which tells the central station
 * that the alarm is false (cancel) or real (verify). Only a test's own call starts such an alarm.
 */
object CancelVerifyActions : ActionArea {

    /**
     * The card's permission (CAN_CLIENT_CANCEL_VERIFY_ALARM) and its two buttons'
     * (CAN_CUSTOMER_VERIFY_AN_ALARM, CAN_CUSTOMER_CANCEL_AN_ALARM).
     */
    val PERMISSIONS: Array<Pair<Int, Int>> = arrayOf(
        1371 to PermissionLevel.READ,
        1404 to PermissionLevel.READ,
        1405 to PermissionLevel.READ,
    )

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCancelVerifyAlarm" to ::getCancelVerifyAlarm,
        "CancelVerifyAlarm" to ::cancelVerifyAlarm,
    )

    init {
        DashboardActions.sections.add { root, system -> cancelableAlarmXml(system)?.let { root.child(it) } }
    }

    private fun getCancelVerifyAlarm(call: FormCall): Reply = call.tokenReply("gcvar") { _, system ->
        cancelableAlarmXml(system)?.let { xml.child(it) }
    }

    /**
     * Fields "CancelVerifyAlarmEventId" and "IsVerify". The command reaches the central station
     * while the alarm's buttons show: the alarm then carries the outcome's messages, loses its
     * buttons and its card hides two minutes later. An unknown alarm, or one whose buttons are gone,
     * is refused. XML: root "cvar" ("sp": whether to poll; the central station answers at once
     * here) with the alarm.
     */
    private fun cancelVerifyAlarm(call: FormCall): Reply = call.tokenReply("cvar") { _, system ->
        xml.attr("sp", false)
        val alarm = system.alarmModeArea.cancelableAlarm
            ?.takeIf { it.eventId.toString() == call.field("CancelVerifyAlarmEventId") }
        if (alarm == null || alarm.buttonsHideDate?.after(Date()) != true) {
            base(TokenStatus.VALID, false, "This alarm can no longer be canceled or verified.")
            cancelableAlarmXml(system)?.let { xml.child(it) }
            return@tokenReply
        }
        alarm.isVerify = call.field("IsVerify") == "true"
        alarm.wasSentToCentralStation = true
        alarm.buttonsHideDate = null
        alarm.cardHideDate = Date(System.currentTimeMillis() + 2 * 60_000L)
        alarm.shortMessage = if (alarm.isVerify) "Alarm verified" else "Alarm canceled"
        alarm.longMessage = if (alarm.isVerify) {
            "The central station was told that the alarm is real."
        } else {
            "The central station was told that the alarm is false."
        }
        xml.child(cancelableAlarmXml(system)!!)
    }

    /** "ca" as CancelableAlarmParser reads it; null with no cancelable alarm. */
    fun cancelableAlarmXml(system: CustomerSystem): XmlElement? {
        val alarm = system.alarmModeArea.cancelableAlarm ?: return null
        return XmlElement("ca")
            .attr("ei", alarm.eventId)
            .attr("ci", system.customerId)
            .attr("lm", alarm.longMessage)
            .attr("sm", alarm.shortMessage)
            .attr("scs", alarm.wasSentToCentralStation)
            .attr("iv", alarm.isVerify)
            .attr("chd", gmt(alarm.cardHideDate))
            .attr("bhd", alarm.buttonsHideDate?.let { gmt(it) })
    }

    private fun gmt(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(date)
}

/**
 * An alarm the customer may still cancel or verify: its buttons show for [buttonsMinutes] minutes,
 * its card for as long again after that.
 */
class CancelableAlarmState(val eventId: Long, buttonsMinutes: Int = 2) {
    var buttonsHideDate: Date? = Date(System.currentTimeMillis() + buttonsMinutes * 60_000L)
    var cardHideDate: Date = Date(System.currentTimeMillis() + 2 * buttonsMinutes * 60_000L)
    var longMessage: String = ""
    var shortMessage: String = ""
    var wasSentToCentralStation: Boolean = false
    var isVerify: Boolean = false
}
