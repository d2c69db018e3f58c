package com.lorvirio.alarmmobile.stubs.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * The irrigation area of the stand-in: the system's irrigation controllers
 * ([CustomerSystem.irrigation]) as the dashboard reply ("icl", with "hiat" for the linked account)
 * and GetIrrigationDetails give them, and the commands that change them: TurnOnIrrigationZones,
 * StopIrrigationWatering, SetIrrigationRainDelay and InitializeAllIrrigationControllers. The uber
 * poll answers the irrigation poll types from the same state.
 */
object IrrigationActions : ActionArea {

    /** The app's PermissionEnum.VIEW_CONTROL_IRRIGATION. */
    const val VIEW_CONTROL_IRRIGATION = 1349

    /** Poll types as the app's UberPollTypeEnum numbers them. */
    private const val IRRIGATION_INITIALIZE = 17
    private const val IRRIGATION_ON_OFF = 18
    private const val IRRIGATION_RAIN_DELAY = 19
    private const val IRRIGATION_STOP_WATERING = 20
    private const val IRRIGATION_ZONES = 21

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetIrrigationDetails" to ::getIrrigationDetails,
        "TurnOnIrrigationZones" to ::turnOnIrrigationZones,
        "StopIrrigationWatering" to ::stopIrrigationWatering,
        "SetIrrigationRainDelay" to ::setIrrigationRainDelay,
        "InitializeAllIrrigationControllers" to ::initializeAllIrrigationControllers,
    )

    init {
        DashboardActions.sections.add(::dashboardSection)
        listOf(IRRIGATION_INITIALIZE, IRRIGATION_ON_OFF, IRRIGATION_STOP_WATERING, IRRIGATION_ZONES).forEach { type ->
            PollingActions.pollStates[type] = { system, id -> controller(system, id)?.let { it.status to it.name } }
        }
        // A rain delay's poll reads the delay now set, in seconds (0 without one).
        PollingActions.pollStates[IRRIGATION_RAIN_DELAY] = { system, id ->
            controller(system, id)?.let { it.rainDelaySeconds to it.name }
        }
    }

    private fun readable(system: CustomerSystem): IrrigationState? =
        system.irrigation?.takeIf { system.hasPermission(VIEW_CONTROL_IRRIGATION) }

    private fun controller(system: CustomerSystem, id: Int): IrrigationController? =
        readable(system)?.controllers?.firstOrNull { it.id == id }

    private fun dashboardSection(root: XmlElement, system: CustomerSystem) {
        val irrigation = readable(system) ?: return
        root.attr("hiat", irrigation.hasAccessToken)
        root.child(controllersXml(irrigation))
    }

    /** XML: root "gidr" holding "icl", as GetIrrigationDetailsRequest reads it. */
    private fun getIrrigationDetails(call: FormCall): Reply = call.tokenReply("gidr") { _, system ->
        val irrigation = readable(system)
        if (irrigation == null) {
            base(TokenStatus.VALID, false, "Irrigation is not available for this system")
            return@tokenReply
        }
        xml.child(controllersXml(irrigation))
    }

    /**
     * Fields "ControllerId", "ZoneIds" and "Durations" (";"-separated, seconds, in one order). The
     * zones start one after the other; a controller that can't run several zones takes one only.
     * XML: root "toizr".
     */
    private fun turnOnIrrigationZones(call: FormCall): Reply = call.tokenReply("toizr") { _, system ->
        val controller = writable(call, system) ?: return@tokenReply
        val zoneIds = ids(call.field("ZoneIds"))
        val durations = ids(call.field("Durations"))
        if (zoneIds.isEmpty() || zoneIds.size != durations.size || durations.any { it <= 0 } ||
            (zoneIds.size > 1 && !controller.supportsMultipleZones) || zoneIds.any { id -> controller.zones.none { it.id == id } }
        ) {
            base(TokenStatus.VALID, false, "Choose zones of the controller and how long each runs")
            return@tokenReply
        }
        controller.zones.forEach { it.stopWatering() }
        var start = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        zoneIds.forEachIndexed { index, id ->
            val zone = controller.zones.first { it.id == id }
            zone.wateringStart = start
            zone.wateringSeconds = durations[index]
            start = start.plusSeconds(durations[index].toLong())
        }
        controller.zoneToShow = zoneIds.first()
    }

    /** Field "ControllerId". XML: root "siwr". */
    private fun stopIrrigationWatering(call: FormCall): Reply = call.tokenReply("siwr") { _, system ->
        val controller = writable(call, system) ?: return@tokenReply
        controller.zones.forEach { it.stopWatering() }
    }

    /** Fields "ControllerId" and "Duration" (seconds, 0 cancels the delay). XML: root "sirdr". */
    private fun setIrrigationRainDelay(call: FormCall): Reply = call.tokenReply("sirdr") { _, system ->
        val controller = writable(call, system) ?: return@tokenReply
        val duration = call.field("Duration")?.toIntOrNull()
        if (!controller.supportsRainDelay || duration == null || duration < 0) {
            base(TokenStatus.VALID, false, "This controller can't set that rain delay")
            return@tokenReply
        }
        controller.rainDelaySeconds = duration
        controller.rainDelayEnd = if (duration == 0) null else Instant.now().plusSeconds(duration.toLong())
    }

    /** Field "HasAccessToken". With the account linked, the controllers count as set up. XML: root "iaicr". */
    private fun initializeAllIrrigationControllers(call: FormCall): Reply = call.tokenReply("iaicr") { _, system ->
        val irrigation = readable(system)
        if (irrigation == null || !irrigation.hasAccessToken) {
            base(TokenStatus.VALID, false, "Link the irrigation account first")
        }
    }

    /** The controller of field "ControllerId", or null (with a refusal) without write permission or such a controller. */
    private fun ReplyBody.writable(call: FormCall, system: CustomerSystem): IrrigationController? {
        val controller = call.field("ControllerId")?.toIntOrNull()?.let { controller(system, it) }
        if (controller == null || !system.hasPermission(VIEW_CONTROL_IRRIGATION, PermissionLevel.READ_WRITE)) {
            base(TokenStatus.VALID, false, "No such irrigation controller")
            return null
        }
        return controller
    }

    private fun ids(value: String?): List<Int> =
        value.orEmpty().split(';').mapNotNull { it.trim().toIntOrNull() }

    private val UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC)

    /** "icl" as IrrigationControllerItemListParser reads it. */
    private fun controllersXml(irrigation: IrrigationState): XmlElement = xml("icl") {
        irrigation.controllers.forEach { controller ->
            controller.expireRainDelay()
            child("ic") {
                attr("id", controller.id)
                attr("s", controller.status)
                attr("zts", controller.zoneToShow)
                attr("smz", controller.supportsMultipleZones)
                attr("srd", controller.supportsRainDelay)
                attr("rde", controller.rainDelayEnd != null)
                controller.rainDelayEnd?.let { attr("rdet", UTC.format(it)) }
                attr("srddo", true)
                attr("ssa", true)
                attr("sae", controller.seasonalAdjustment != 0)
                attr("sap", controller.seasonalAdjustment)
                child("izl") {
                    controller.zones.forEach { zone ->
                        child("iz") {
                            attr("id", zone.id)
                            attr("n", zone.name)
                            attr("cw", zone.isWatering())
                            zone.wateringStart?.let { attr("wbt", UTC.format(it)) }
                            zone.lastWateringEnd()?.let { attr("wet", UTC.format(it)) }
                            attr("lwd", zone.wateringSeconds)
                        }
                    }
                }
            }
        }
    }
}

/** The system's irrigation: whether its account is linked, and its controllers. */
class IrrigationState(var hasAccessToken: Boolean = true, val controllers: MutableList<IrrigationController> = mutableListOf()) {
    companion object {
        fun sample() = IrrigationState(
            controllers = mutableListOf(
                IrrigationController(
                    14001, "Backyard Sprinklers",
                    zones = mutableListOf(
                        IrrigationZone(1, "Front Lawn", Instant.now().minus(1, ChronoUnit.DAYS), 600),
                        IrrigationZone(2, "Back Lawn"),
                        IrrigationZone(3, "Garden Beds"),
                    ),
                    zoneToShow = 1,
                    seasonalAdjustment = 10,
                ),
            ),
        )
    }
}

/**
 * An irrigation controller: status (1 on, 30 standby, 13 offline), the zone the card shows, what it
 * supports, its rain delay (seconds set and when it ends) and seasonal adjustment (percent).
 */
class IrrigationController(
    val id: Int,
    val name: String,
    var status: Int = 1,
    val zones: MutableList<IrrigationZone> = mutableListOf(),
    var zoneToShow: Int = 0,
    val supportsMultipleZones: Boolean = true,
    val supportsRainDelay: Boolean = true,
    var rainDelaySeconds: Int = 0,
    var rainDelayEnd: Instant? = null,
    var seasonalAdjustment: Int = 0,
) {
    /** A rain delay whose end has passed is over. */
    fun expireRainDelay() {
        if (rainDelayEnd?.isBefore(Instant.now()) == true) {
            rainDelayEnd = null
            rainDelaySeconds = 0
        }
    }
}

/** A zone of a controller: its last (or current) watering's start and length in seconds. */
class IrrigationZone(val id: Int, val name: String, var wateringStart: Instant? = null, var wateringSeconds: Int = 0) {

    fun isWatering(now: Instant = Instant.now()): Boolean {
        val start = wateringStart ?: return false
        return !now.isBefore(start) && now.isBefore(start.plusSeconds(wateringSeconds.toLong()))
    }

    /** When the last watering ended; null while none has or while the zone waters. */
    fun lastWateringEnd(now: Instant = Instant.now()): Instant? =
        wateringStart?.plusSeconds(wateringSeconds.toLong())?.takeIf { !it.isAfter(now) }

    /** Ends a running or queued watering now, which then counts as the last one. */
    fun stopWatering(now: Instant = Instant.now()) {
        val start = wateringStart ?: return
        if (start.isAfter(now)) {
            wateringStart = null
            wateringSeconds = 0
        } else if (isWatering(now)) {
            wateringSeconds = (now.epochSecond - start.epochSecond).toInt()
        }
    }
}
