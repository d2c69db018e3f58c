package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The water devices of a system ([WaterState]): water meters and valves, water (leak) sensors and
 * sump pumps. GetWaterList answers them, with each meter's usage history, in the XML the app's
 * WaterListResponseParser reads; the dashboard reply carries the meters and valves ("wmvl") for the
 * water card. OpenCloseWaterValves opens or closes valves at once, so the uber poll (poll type 15)
 * and the next list see the new state; a state other than open (3) or closed (2), or a device that
 * is no valve of the system, is refused.
 */
object WaterActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetWaterList" to ::getWaterList,
        "OpenCloseWaterValves" to ::openCloseWaterValves,
    )

    /** Poll types as the app's UberPollTypeEnum numbers them. */
    private const val WATER_VALVES = 15
    private const val WATER_METERS = 16

    const val OPEN = 3
    const val CLOSED = 2

    init {
        DashboardActions.sections.add { root, system -> root.child(meterValvesXml(system)) }
        PollingActions.pollStates[WATER_VALVES] = { system, id ->
            system.water.meterValves.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
        PollingActions.pollStates[WATER_METERS] = { system, id ->
            system.water.meterValves.firstOrNull { it.deviceId == id }?.let { it.status to it.name }
        }
    }

    /** XML: root "gwlr" holding "wmvl" (meters and valves), "wsl" (sensors), "spl" (sump pumps), "mdml" (usage). */
    private fun getWaterList(call: FormCall): Reply = call.tokenReply("gwlr") { _, system ->
        xml.child(meterValvesXml(system))
        xml.child("wsl") {
            system.water.sensors.forEach { sensor ->
                child("wsn") {
                    attr("id", sensor.deviceId)
                    attr("cid", system.customerId)
                    attr("n", sensor.name)
                    attr("s", sensor.status)
                }
            }
        }
        xml.child("spl") {
            system.water.sumpPumps.forEach { pump ->
                child("sp") {
                    attr("id", pump.deviceId)
                    attr("cid", system.customerId)
                    attr("n", pump.name)
                    attr("as", pump.alertStatus)
                }
            }
        }
        xml.child("mdml") {
            system.water.meterValves.filter { it.meter }.forEach { meter ->
                child("mdm") {
                    attr("did", meter.deviceId)
                    listOf(DAY, WEEK, MONTH).forEach { timeframe -> child(usageXml(meter, timeframe, java.util.TimeZone.getTimeZone(system.timeZone))) }
                }
            }
        }
    }

    /** Fields "ValveIds" (";"-separated) and "DesiredState" (3 open, 2 closed). XML: root "ocwvr". */
    private fun openCloseWaterValves(call: FormCall): Reply {
        val state = call.field("DesiredState")?.toIntOrNull()
        if (state != OPEN && state != CLOSED) {
            return call.baseReply("ocwvr", TokenStatus.VALID, success = false, errorMessage = "A water valve can only be opened or closed.")
        }
        val ids = call.field("ValveIds").orEmpty().split(';', ',').mapNotNull { it.trim().toIntOrNull() }
        val valves = call.system?.water?.meterValves?.filter { it.valve && it.deviceId in ids }.orEmpty()
        if (valves.isEmpty()) {
            return call.baseReply("ocwvr", TokenStatus.VALID, success = false, errorMessage = "No such water valve.")
        }
        return call.tokenReply("ocwvr") { _, _ ->
            valves.forEach { it.status = state }
        }
    }

    private fun meterValvesXml(system: CustomerSystem): XmlElement = xml("wmvl") {
        system.water.meterValves.forEach { device ->
            child("wmv") {
                attr("wid", device.deviceId)
                attr("cid", system.customerId)
                attr("wn", device.name)
                attr("ws", device.status)
                attr("malf", false)
                attr("isv", device.valve)
                attr("ism", device.meter)
                attr("wut", device.usageToday)
                attr("adwu", device.averageDailyUsage)
                attr("wus", device.usageSeverity)
                attr("wusd", device.usageSeverityDescription)
                attr("vu", 0)
                attr("dumin", 0)
                attr("dumax", device.averageDailyUsage * 2)
                attr("ucws", false)
                attr("rcs", false)
            }
        }
    }

    /** Usage timeframes as the app numbers them: the last day by hour, the last week and month by day. */
    private const val DAY = 0
    private const val WEEK = 10
    private const val MONTH = 20

    /**
     * One timeframe of a meter's usage: points ending now, each with the usage the meter's daily
     * pattern gives it; the hour or day of a leak carries the leak as a water issue. Hours and days
     * are the system's ([zone]), each written with its offset.
     */
    private fun usageXml(meter: WaterMeterValve, timeframe: Int, zone: java.util.TimeZone): XmlElement {
        val hourly = timeframe == DAY
        val count = when (timeframe) { DAY -> 24; WEEK -> 7; else -> 30 }
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).apply { timeZone = zone }
        val points = (count - 1 downTo 0).map { back ->
            val time = Calendar.getInstance(zone).apply {
                set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                if (hourly) add(Calendar.HOUR_OF_DAY, -back) else { set(Calendar.HOUR_OF_DAY, 0); add(Calendar.DAY_OF_MONTH, -back) }
            }
            val usage = if (hourly) meter.hourlyUsage[time.get(Calendar.HOUR_OF_DAY)] else meter.dailyUsage[back % meter.dailyUsage.size]
            val leak = meter.leaks.firstOrNull { (if (hourly) it.hoursAgo else it.hoursAgo / 24) == back }
            Triple(format.format(time.time), usage, leak)
        }
        val average = if (hourly) meter.hourlyUsage.average().toInt() else meter.averageDailyUsage
        return xml("mud") {
            attr("tf", timeframe)
            attr("ru", points.last().second)
            attr("oa", average)
            points.forEach { (date, usage, leak) ->
                child("mudp") {
                    attr("dt", date)
                    attr("u", usage)
                    attr("aft", average)
                    leak?.let {
                        child("wi") {
                            attr("ides", it.description)
                            attr("ds", it.detectedStart)
                            attr("de", it.detectedEnd)
                            attr("tct", it.troubleConditionType)
                        }
                    }
                }
            }
        }
    }
}

/** A system's water devices, see [WaterActions]. */
class WaterState(
    val meterValves: MutableList<WaterMeterValve> = mutableListOf(),
    val sensors: MutableList<WaterSensor> = mutableListOf(),
    val sumpPumps: MutableList<SumpPump> = mutableListOf(),
) {
    companion object {
        /** The sample customer's: a meter with a shut-off valve, two leak sensors and a sump pump. */
        fun sample() = WaterState(
            meterValves = mutableListOf(
                WaterMeterValve(
                    13001, "Main Water Line", meter = true, valve = true, status = WaterActions.OPEN,
                    usageToday = 84, averageDailyUsage = 120, usageSeverity = 10, usageSeverityDescription = "Normal usage",
                    leaks = listOf(WaterLeak("High flow for 45 minutes", "Dec 15, 2:10 PM", "Dec 15, 2:55 PM", hoursAgo = 3, troubleConditionType = 97)),
                ),
            ),
            sensors = mutableListOf(WaterSensor(13101, "Basement Leak Sensor", status = 2), WaterSensor(13102, "Water Heater Sensor", status = 2)),
            sumpPumps = mutableListOf(SumpPump(13201, "Sump Pump", alertStatus = 1)),
        )
    }
}

/** A water meter, a valve or both: valve status 3 open, 2 closed; usage in gallons. */
class WaterMeterValve(
    val deviceId: Int,
    var name: String,
    val meter: Boolean,
    val valve: Boolean,
    var status: Int,
    var usageToday: Int = 0,
    var averageDailyUsage: Int = 0,
    var usageSeverity: Int = 0,
    var usageSeverityDescription: String = "",
    /** Gallons by hour of the day. */
    val hourlyUsage: List<Int> = listOf(0, 0, 0, 0, 0, 1, 6, 12, 9, 4, 3, 3, 5, 4, 3, 3, 4, 7, 10, 8, 6, 4, 2, 1),
    /** Gallons by day, most recent first. */
    val dailyUsage: List<Int> = listOf(84, 118, 125, 109, 131, 122, 117),
    val leaks: List<WaterLeak> = emptyList(),
)

/** A leak the meter found: [hoursAgo] places it on the usage charts. */
class WaterLeak(val description: String, val detectedStart: String, val detectedEnd: String, val hoursAgo: Int, val troubleConditionType: Int)

/** A water (leak) sensor: status 2 dry, 3 wet, 13 offline. */
class WaterSensor(val deviceId: Int, var name: String, var status: Int)

/** A sump pump: alert status 1 idle, 2 normal operation, 3 possible issue, 5 not running, 6 offline. */
class SumpPump(val deviceId: Int, var name: String, var alertStatus: Int)
