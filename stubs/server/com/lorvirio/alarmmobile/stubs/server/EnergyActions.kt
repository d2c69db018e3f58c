package com.lorvirio.alarmmobile.stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/**
 * The energy area of the stand-in: the energy usage graph (GetEnergyUsageGraph), drawn from the
 * system's energy meters ([SettingsState.energyMeters]) as one bar per meter, in a light and a
 * dark rendering, with its legend.
 */
object EnergyActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetEnergyUsageGraph" to ::getEnergyUsageGraph,
    )

    /**
     * Fields "DeviceId" (0: every meter of the system), "W" and "H" (the graph's size in pixels),
     * "tz", "start", "end". JSON: "LegendData" (one "Name", "Color", "Usage" per meter), "Image"
     * and "ImageDark" (PNG, Base64), as EnergyUsageImageRequest reads them.
     */
    private fun getEnergyUsageGraph(call: FormCall): Reply = call.tokenReply("geugr") { _, system ->
        if (!system.hasPermission(VIEW_ENERGY_CONSUMPTION)) {
            base(TokenStatus.VALID, false, "Energy usage is not available for this system")
            return@tokenReply
        }
        val deviceId = call.field("DeviceId")?.toIntOrNull() ?: 0
        val meters = system.settings.energyMeters.filter { deviceId == 0 || it.deviceId == deviceId }
        if (meters.isEmpty()) {
            base(TokenStatus.VALID, false, "No energy meter $deviceId")
            return@tokenReply
        }
        val width = call.field("W")?.toIntOrNull()?.coerceIn(16, 2000) ?: 400
        val height = call.field("H")?.toIntOrNull()?.coerceIn(16, 2000) ?: 200
        json["LegendData"] = meters.map { mapOf("Name" to it.name, "Color" to it.color, "Usage" to "%.1f kWh".format(it.kilowattHours)) }
        json["Image"] = graph(meters, width, height, Color.WHITE)
        json["ImageDark"] = graph(meters, width, height, Color.BLACK)
    }

    private fun graph(meters: List<EnergyMeter>, width: Int, height: Int, background: Color): String {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = background
        g.fillRect(0, 0, width, height)
        val most = meters.maxOf { it.kilowattHours }.coerceAtLeast(0.1)
        val barWidth = width / (meters.size * 2 + 1)
        meters.forEachIndexed { index, meter ->
            val barHeight = ((meter.kilowattHours / most) * (height - 4)).toInt().coerceAtLeast(1)
            g.color = Color.decode(meter.color)
            g.fillRect(barWidth * (index * 2 + 1), height - barHeight, barWidth, barHeight)
        }
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /** The app's PermissionEnum.VIEW_ENERGY_CONSUMPTION. */
    const val VIEW_ENERGY_CONSUMPTION = 1165
}

/** An energy meter of the system and the energy it measured over the period the graph shows. */
class EnergyMeter(val deviceId: Int, val name: String, val color: String, var kilowattHours: Double)
