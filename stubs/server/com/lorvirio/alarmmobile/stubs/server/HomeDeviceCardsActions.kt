package com.lorvirio.alarmmobile.stubs.server

/**
 * Stand-in for the home-device cards' own requests: the scenes card's scene list
 * ("GetActionSets") and the drones (their state, points of interest and missions, JSON as the
 * app's Moshi adapters read them). The drones are the system's [CustomerSystem.drones], which the
 * dashboard reply lists under "Drones". A drone the system lacks is answered with error code 1.
 * The dashboard reply also carries the system's [CustomerSystem.temperatureMonitors] ("sbtml").
 */
object HomeDeviceCardsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetActionSets" to ::getActionSets,
        "GetDroneState" to ::getDroneState,
        "GetDronePois" to ::getDronePois,
        "GetDroneMissions" to ::getDroneMissions,
    )

    init {
        DashboardActions.sections.add(::dronesSection)
        DashboardActions.sections.add(::temperatureMonitorsSection)
    }

    /** XML: root "gasr" holding the scenes ("actns") as the dashboard reply carries them. */
    private fun getActionSets(call: FormCall): Reply = call.tokenReply("gasr") { _, system ->
        xml.child("actns") {
            system.homeDevices.scenes.forEach { scene ->
                child("actn") {
                    attr("aid", scene.actionSetId)
                    attr("aname", scene.name)
                    attr("atype", 0)
                    attr("ie", true)
                }
            }
        }
    }

    /** The drones ("Drones", one "Drone" each), as DroneListItemParser reads them. */
    private fun dronesSection(root: XmlElement, system: CustomerSystem) {
        if (system.drones.isEmpty()) return
        root.child("Drones") {
            system.drones.forEach { drone ->
                child("Drone") {
                    attr("DeviceId", drone.deviceId)
                    attr("Name", drone.name)
                    attr("SupportsEmergencyLand", drone.supportsEmergencyLand)
                }
            }
        }
    }

    /**
     * The temperature monitors ("sbtml", one "rts" each: id, name, reading, whether it is outside
     * its range), as RemoteTemperatureSensorItemParser reads them.
     */
    private fun temperatureMonitorsSection(root: XmlElement, system: CustomerSystem) {
        if (system.temperatureMonitors.isEmpty()) return
        root.child("sbtml") {
            system.temperatureMonitors.forEach { monitor ->
                child("rts") {
                    attr("id", monitor.deviceId)
                    attr("d", monitor.name)
                    attr("ctc", monitor.temperature)
                    attr("sv", 1.0)
                    attr("hrv", true)
                    attr("tot", monitor.outsideThreshold)
                }
            }
        }
    }

    private fun FormCall.drone(system: CustomerSystem): Drone? =
        field("DeviceId")?.toIntOrNull()?.let { id -> system.drones.firstOrNull { it.deviceId == id } }

    /** JSON: "ErrorCode" and "DroneState" (deviceId, status, batteryLevel, position, commands). */
    private fun getDroneState(call: FormCall): Reply = call.tokenReply("gdsr") { _, system ->
        val drone = call.drone(system)
        json["ErrorCode"] = if (drone == null) 1 else 0
        json["DroneState"] = drone?.let {
            linkedMapOf(
                "deviceId" to it.deviceId,
                "status" to it.status,
                "batteryLevel" to it.batteryLevel,
                "x" to it.x,
                "y" to it.y,
                "yaw" to it.yaw,
                "availableCommands" to it.availableCommands,
            )
        }
    }

    /** JSON: "Pois", the drone's points of interest. */
    private fun getDronePois(call: FormCall): Reply = call.tokenReply("gdpr") { _, system ->
        val drone = call.drone(system)
        json["Pois"] = drone?.pois.orEmpty().map { poi ->
            linkedMapOf("deviceId" to drone!!.deviceId, "poiId" to poi.poiId, "name" to poi.name, "x" to poi.x, "y" to poi.y, "yaw" to poi.yaw)
        }
    }

    /** JSON: "Missions", the drone's missions with the points of interest each flies to. */
    private fun getDroneMissions(call: FormCall): Reply = call.tokenReply("gdmr") { _, system ->
        val drone = call.drone(system)
        json["Missions"] = drone?.missions.orEmpty().map { mission ->
            linkedMapOf(
                "deviceId" to drone!!.deviceId,
                "missionId" to mission.missionId,
                "name" to mission.name,
                "durationSeconds" to mission.durationSeconds,
                "pois" to mission.poiIds,
            )
        }
    }
}

/** A security drone: its dock state ("Docked", "In-Flight"...), battery percent and position. */
class Drone(
    val deviceId: Int,
    var name: String,
    var status: String = "Docked",
    var batteryLevel: Int = 90,
    var x: Int = 0,
    var y: Int = 0,
    var yaw: Int = 0,
    var availableCommands: Set<String> = setOf("take_off"),
    val supportsEmergencyLand: Boolean = true,
    val pois: MutableList<DronePoiState> = mutableListOf(),
    val missions: MutableList<DroneMissionState> = mutableListOf(),
)

/** A temperature monitor and its last reading (degrees, as the system's unit gives them). */
class TemperatureMonitor(val deviceId: Int, var name: String, var temperature: Double, var outsideThreshold: Boolean = false)

/** A point of interest a drone can fly to. */
class DronePoiState(val poiId: String, val name: String, val x: Int, val y: Int, val yaw: Int)

/** A drone mission: the points of interest it flies to, in order. */
class DroneMissionState(val missionId: String, val name: String, val durationSeconds: Int, val poiIds: List<String>)
