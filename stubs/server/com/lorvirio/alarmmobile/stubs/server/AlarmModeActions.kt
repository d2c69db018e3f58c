package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The stand-in's answers for the alarm recap (job 41): when the recap of the
 * system's last alarm is due, the recap itself and its dismissal, written from the system's
 * [AlarmModeArea]. Only a test's own call records an alarm there; the sample customer has none.
 */
object AlarmModeActions : ActionArea {

    /** The recap's permission (the app's PermissionEnum.ALARM_RECAP). */
    val PERMISSIONS: Array<Pair<Int, Int>> = arrayOf(6039 to PermissionLevel.READ)

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetAlarmRecapTriggerInfo" to ::getAlarmRecapTriggerInfo,
        "GetAlarmRecapInfo" to ::getAlarmRecapInfo,
        "DismissAlarmRecap" to ::dismissAlarmRecap,
    )

    /**
     * The recap of an ended alarm not yet dismissed is due when the alarm ended: the seconds until
     * then (0 once it has ended) and the alarm's start, which the app sends back for the recap.
     * With no such alarm the info is empty, which the app reads as nothing to show.
     */
    private fun getAlarmRecapTriggerInfo(call: FormCall): Reply = call.tokenReply("garti") { _, system ->
        val alarm = system.alarmModeArea.lastAlarm?.takeIf { !it.isDismissed }
        json["AlarmRecapTriggerInfo"] = if (alarm == null) emptyMap<String, Any>() else mapOf(
            "TimeIntervalUntilTrigger" to maxOf(0L, (alarm.end.time - System.currentTimeMillis()) / 1000).toDouble(),
            "AlarmDateTimeUtc" to gmt(alarm.start),
        )
    }

    /**
     * Field "AlarmDateTimeUtc": the start of the alarm to recap. The recap lists the alarm and who
     * disarmed it; an alarm the system lacks, or one already dismissed, is refused.
     */
    private fun getAlarmRecapInfo(call: FormCall): Reply = call.tokenReply("gari") { _, system ->
        val alarm = system.alarmModeArea.lastAlarm
            ?.takeIf { !it.isDismissed && gmt(it.start) == call.field("AlarmDateTimeUtc") }
        if (alarm == null) {
            base(TokenStatus.VALID, false, "There is no alarm to recap.")
            json["AlarmRecapInfo"] = emptyMap<String, Any>()
            return@tokenReply
        }
        json["AlarmRecapInfo"] = mapOf(
            "AlarmId" to alarm.alarmId,
            "AlarmStartDateUtc" to gmt(alarm.start),
            "AlarmEndDateUtc" to gmt(alarm.end),
            "DidCompletePaa" to false,
            "AlarmRecapSummaryItems" to listOf(
                // Item types as the app's AlarmRecapItemTypeEnum: 0 the alarm, 1 its disarm.
                mapOf("ItemType" to 0, "Timestamp" to gmt(alarm.start), "Description" to alarm.description),
                mapOf(
                    "ItemType" to 1, "Timestamp" to gmt(alarm.end), "AuthorName" to alarm.disarmedBy,
                    "AuthorInitials" to alarm.disarmedBy.split(" ").filter { it.isNotEmpty() }.joinToString("") { it.take(1) },
                    "Description" to "${alarm.disarmedBy} disarmed the system",
                ),
            ),
            "AlarmRecapEventHistoryItems" to emptyList<Any>(),
        )
    }

    /** Field "AlarmId": that alarm's recap is dismissed and no longer due. An unknown alarm is refused. */
    private fun dismissAlarmRecap(call: FormCall): Reply = call.tokenReply("darr") { _, system ->
        val alarm = system.alarmModeArea.lastAlarm?.takeIf { it.alarmId == call.field("AlarmId")?.toIntOrNull() }
        if (alarm == null) {
            base(TokenStatus.VALID, false, "This alarm was not found.")
            return@tokenReply
        }
        alarm.isDismissed = true
    }

    private fun gmt(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(date)
}

/** The system's last alarm, whose recap the app shows once it has ended, and its cancelable alarm. */
class AlarmModeArea {
    var lastAlarm: RecordedAlarm? = null
    /** The alarm that may still be canceled or verified (CancelVerifyActions); none by default. */
    var cancelableAlarm: CancelableAlarmState? = null
    private var nextAlarmId = 701

    /** An alarm ([description]) that began [minutesAgo] minutes ago and that [disarmedBy] ended now. */
    fun recordEndedAlarm(description: String, disarmedBy: String, minutesAgo: Int = 2): RecordedAlarm {
        val now = System.currentTimeMillis()
        // Whole seconds, as the replies give them.
        val end = Date(now / 1000 * 1000)
        return RecordedAlarm(nextAlarmId++, description, Date(end.time - minutesAgo * 60_000L), end, disarmedBy)
            .also { lastAlarm = it }
    }
}

class RecordedAlarm(val alarmId: Int, val description: String, val start: Date, val end: Date, val disarmedBy: String) {
    var isDismissed: Boolean = false
}
