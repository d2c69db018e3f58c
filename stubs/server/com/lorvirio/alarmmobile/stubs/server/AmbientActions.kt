// Stand-in of the app's web service, for tests and local runs: not the real service.
package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Wellness (behaviors and sensor activity) and the stay-logged-in password check, answered in the
 * XML that the app's wellness parsers and login parsers read, from the customer's state.
 */
object AmbientActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "WellnessBehavior" to ::wellnessBehavior,
        "WellnessActivity" to ::wellnessActivity,
        "LoginWithSession" to ::loginWithSession,
    )

    init {
        // The dashboard reply carries the behaviors and the latest events, as GetDashboard does.
        DashboardActions.sections.add(::wellnessDashboardSection)
    }

    /** Login results as the app's login listeners read them. */
    private const val LOGIN_OK = 0
    private const val LOGIN_BAD_CREDENTIALS = 1

    /** <gwbr>: the most recent behavior date and the behaviors ("bl" of "b"). */
    private fun wellnessBehavior(call: FormCall): Reply = call.tokenReply("gwbr") { _, system ->
        xml.attr("mrbd", system.mostRecentBehaviorDate)
        xml.child(behaviorsXml(system))
    }

    /** <gwar>: the activity of each sensor on the day asked for ("Date", yyyy-MM-dd). */
    private fun wellnessActivity(call: FormCall): Reply = call.tokenReply("gwar") { _, system ->
        val day = call.field("Date").orEmpty()
        xml.attr("ad", day)
        xml.child("al") {
            system.wellnessSensors.forEach { sensor ->
                val count = sensor.activityByDay[day] ?: return@forEach
                child("sa") {
                    attr("sid", sensor.sensorId)
                    attr("sn", sensor.name)
                    attr("rn", sensor.room)
                    attr("c", count)
                }
            }
        }
    }

    /**
     * <lws>: the password of the session's login, checked again; the right one keeps the session
     * and hands out the seamless login token, a wrong one is refused with login result 1.
     */
    private fun loginWithSession(call: FormCall): Reply {
        val session = call.session
            ?: return call.baseReply("lws", TokenStatus.EXPIRED, success = false, errorMessage = "Session expired")
        val root = xml("lws").attr("ts", TokenStatus.VALID).attr("s", true).attr("em", "")
        if (call.field("Password") != call.customer.password) {
            root.attr("lr", LOGIN_BAD_CREDENTIALS)
        } else {
            root.attr("st", session.token).attr("lr", LOGIN_OK).attr("slt", call.customer.seamlessLoginToken)
        }
        return Reply.Xml(root)
    }

    private fun behaviorsXml(system: CustomerSystem): XmlElement = xml("bl") {
        system.wellnessBehaviors.forEach { behavior ->
            child("b") {
                attr("n", behavior.name)
                attr("d", behavior.unit)
                attr("st", behavior.subType)
                val present = behavior.dailyValues.filterNotNull()
                attr("a", if (present.isEmpty()) 0.0 else present.average())
                // The service needs a few days of data before it shows an insight.
                attr("hsd", present.size >= MIN_DAYS_FOR_INSIGHT)
                attr("dnay", present.size < MIN_DAYS_FOR_INSIGHT)
                attr("v", behavior.dailyValues.joinToString(";") { it?.toString().orEmpty() })
            }
        }
    }

    private fun wellnessDashboardSection(root: XmlElement, system: CustomerSystem) {
        if (!system.hasPermission(Permission.WELLNESS)) {
            return
        }
        root.child(behaviorsXml(system))
        root.child("mrehl") {
            system.events.asReversed().take(1).forEach { event ->
                child("ehi") {
                    attr("eid", event.eventId)
                    attr("ed", event.date)
                    attr("eti", event.eventType)
                    attr("edesc", event.description)
                    attr("did", event.deviceId)
                    attr("dd", event.deviceDescription)
                }
            }
        }
    }

    private const val MIN_DAYS_FOR_INSIGHT = 3

    /** A day (yyyy-MM-dd) [daysAgo] days before today, in the device's time zone. */
    fun day(daysAgo: Int): String = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        .apply { timeZone = TimeZone.getDefault() }
        .format(System.currentTimeMillis() - daysAgo * 86_400_000L)
}

/**
 * A wellness behavior of the system: its name, unit, kind (the app's BehaviorSubTypeEnum number)
 * and one value per day, oldest first, ending on the most recent behavior date (null: no data).
 */
class WellnessBehavior(val name: String, val unit: String, val subType: Int, val dailyValues: MutableList<Double?>)

/** A wellness sensor and how many times it saw activity each day (yyyy-MM-dd). */
class WellnessSensor(val sensorId: Int, val name: String, val room: String, val activityByDay: MutableMap<String, Int>)
