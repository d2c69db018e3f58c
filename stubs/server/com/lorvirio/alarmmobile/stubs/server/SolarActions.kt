package com.lorvirio.alarmmobile.stubs.server

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The solar area of the stand-in: the system's solar panels ([CustomerSystem.solar]) as the
 * dashboard's solar card ("sol" in the dashboard reply, also GetSolarDashboardData in JSON) and
 * the solar screen (GetSolarData) show them. Totals, savings and the day's rating are computed
 * from the hourly production.
 */
object SolarActions : ActionArea {

    /** The app's PermissionEnum.VIEW_SOLAR_USAGE. */
    const val VIEW_SOLAR_USAGE = 1230

    /** The solar card's type in the card settings (SolarDashboardCard.cardTypeEnum). */
    const val SOLAR_CARD = 27

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetSolarData" to ::getSolarData,
        "GetSolarDashboardData" to ::getSolarDashboardData,
    )

    init {
        DashboardActions.sections.add(::dashboardSection)
    }

    private fun dashboardSection(root: XmlElement, system: CustomerSystem) {
        val solar = system.solar ?: return
        if (!system.hasPermission(VIEW_SOLAR_USAGE)) return
        root.child("sol") {
            attr("ui", solar.cardUi())
            attr("er", solar.rating())
            attr("cat", solar.connectText)
            child("tspd") {
                attr("tpt", solar.todayHourly.sum())
                attr("cpo", solar.currentOutputKw ?: 0.0)
                attr("eu", ENERGY_UNIT)
                attr("pu", POWER_UNIT)
            }
            child(summaryXml("spg", solar, system, yesterday = true))
        }
    }

    /**
     * The solar screen's data. XML root "gsdr": units "pu", "eu", "vu", "sc", current output
     * "cpo", sun times "sr"/"ss" and the reply's time "ct" (ms), weather "wc"; summaries "tss"
     * (today) and "yss" (yesterday), as GetSolarDataResponseParser reads them.
     */
    private fun getSolarData(call: FormCall): Reply = call.tokenReply("gsdr") { _, system ->
        val solar = system.solar
        if (solar == null || !system.hasPermission(VIEW_SOLAR_USAGE)) {
            base(TokenStatus.VALID, false, "Solar is not available for this system")
            return@tokenReply
        }
        val zone = ZoneId.of(system.timeZone)
        val today = LocalDate.now(zone)
        xml.attr("pu", POWER_UNIT).attr("eu", ENERGY_UNIT).attr("vu", VOLUME_UNIT)
            .attr("sc", solar.meteredConsumption)
            .attr("sr", today.atTime(solar.sunriseHour, 0).atZone(zone).toInstant().toEpochMilli())
            .attr("ss", today.atTime(solar.sunsetHour, 0).atZone(zone).toInstant().toEpochMilli())
            .attr("ct", System.currentTimeMillis())
            .attr("wc", solar.weather)
        solar.currentOutputKw?.let { xml.attr("cpo", it) }
        xml.child(summaryXml("tss", solar, system, yesterday = false))
        xml.child(summaryXml("yss", solar, system, yesterday = true))
    }

    /** The solar card's data in JSON, as GetDashboardSolarResponse's adapter reads it. */
    private fun getSolarDashboardData(call: FormCall): Reply = call.tokenReply("gsddr") { _, system ->
        val solar = system.solar
        if (solar == null || !system.hasPermission(VIEW_SOLAR_USAGE)) {
            base(TokenStatus.VALID, false, "Solar is not available for this system")
            return@tokenReply
        }
        json["SolarCardUiToShow"] = solar.cardUi()
        json["SolarEfficiencyRating"] = solar.rating()
        json["ConnectSolarAccountExplainerText"] = solar.connectText
        json["TodaySolarProductionData"] = mapOf(
            "TotalProductionToday" to solar.todayHourly.sum(),
            "CurrentProductionOutput" to (solar.currentOutputKw ?: 0.0),
            "EnergyUnit" to ENERGY_UNIT,
            "PowerUnit" to POWER_UNIT,
        )
    }

    /**
     * A day's production summary: labels "l"/"m"/"r", totals "tp"/"tc"/"ne", savings
     * "trs"/"gs"/"fs"/"ds", and one "dp" per hour from sunrise ("x": the hour's start in ms, "y":
     * kWh).
     */
    private fun summaryXml(tag: String, solar: SolarState, system: CustomerSystem, yesterday: Boolean): XmlElement {
        val zone = ZoneId.of(system.timeZone)
        val day = LocalDate.now(zone).minusDays(if (yesterday) 1 else 0)
        val hourly = if (yesterday) solar.yesterdayHourly else solar.todayHourly
        val consumption = if (yesterday) solar.consumptionYesterday else solar.consumptionToday
        val produced = hourly.sum()
        return xml(tag) {
            attr("l", "Sunrise")
            attr("m", "Midday")
            attr("r", "Sunset")
            attr("tp", produced)
            attr("tc", consumption)
            attr("ne", produced - consumption)
            attr("trs", "%.2f".format(produced * TREES_PER_KWH).toDouble())
            attr("gs", "%.2f".format(produced * GALLONS_PER_KWH).toDouble())
            attr("fs", "%.2f".format(produced * GALLONS_PER_KWH).toDouble())
            attr("ds", "%.2f".format(produced * DOLLARS_PER_KWH).toDouble())
            hourly.forEachIndexed { index, kwh ->
                child("dp") {
                    attr("x", ZonedDateTime.of(day.atTime(solar.sunriseHour + index, 0), zone).toInstant().toEpochMilli())
                    attr("y", kwh)
                }
            }
        }
    }

    private const val POWER_UNIT = "kW"
    private const val ENERGY_UNIT = "kWh"
    private const val VOLUME_UNIT = "gal"
    private const val TREES_PER_KWH = 0.0117
    private const val GALLONS_PER_KWH = 0.08
    private const val DOLLARS_PER_KWH = 0.15
}

/**
 * A system's solar panels: the current output (null when the inverter reports none), the energy
 * produced in each hour since sunrise today and yesterday, the home's consumption, the hours of
 * sunrise and sunset, today's weather, whether the solar account is connected and the day's
 * usual production (which rates yesterday's).
 */
class SolarState(
    var currentOutputKw: Double?,
    val todayHourly: MutableList<Double>,
    val yesterdayHourly: MutableList<Double>,
    val consumptionToday: Double,
    val consumptionYesterday: Double,
    val usualDailyKwh: Double,
    val weather: String = "Sunny",
    val sunriseHour: Int = 7,
    val sunsetHour: Int = 17,
    val meteredConsumption: Boolean = true,
    var accountConnected: Boolean = true,
    val connectText: String = "Connect your solar account to see your panels' production here.",
) {
    /** What the card shows: 3 the connect-account setup, else 1 today's production. */
    fun cardUi(): Int = if (accountConnected) 1 else 3

    /** Yesterday's production against the usual: 1 low (under 80%), 3 high (over 120%), else 2. */
    fun rating(): Int {
        val ratio = yesterdayHourly.sum() / usualDailyKwh
        return when {
            ratio < 0.8 -> 1
            ratio > 1.2 -> 3
            else -> 2
        }
    }
}
