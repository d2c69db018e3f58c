package com.lorvirio.alarmmobile.stubs.server

/**
 * The connected cars of the stand-in (part cars): each car's engine, fuel, battery, arming state,
 * last known position, troubles and trips. Overriding a car's arming changes it, so the next car
 * list shows the new state; putting off a maintenance reminder takes it off the list.
 */
object CarsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCarsList" to ::getCarsList,
        "GetAllTrips" to ::getAllTrips,
        "LocateCar" to ::locateCar,
        "SetCarArmingOverride" to ::setCarArmingOverride,
        "UpdateGroupSettingReminder" to ::updateGroupSettingReminder,
    )

    /**
     * XML: root "gclr", then "cl" with one "c" per car (customer "cid", device "did", name "n",
     * engine on "eo", fuel "sfl"/"fl", battery "bv"/"lb", odometer "odr", arming "as"/"sas"), its
     * position "lkl", its troubles "il" (one "cii", with its error codes "ec"), its document troubles "dil" (one "di") and its
 * maintenance due "mdil" (one "mdi" each, with its schedules "ms"; reminders put off are left out).
     */
    private fun getCarsList(call: FormCall): Reply = call.tokenReply("gclr") { _, system ->
        carsElement(xml, "cl", system)
    }

    init {
        DashboardActions.sections.add { root, system -> carsElement(root, "carl", system) }
    }

    /** The system's cars under [name] (the cars list's "cl", the dashboard's "carl"). */
    private fun carsElement(parent: XmlElement, name: String, system: CustomerSystem) {
        parent.child(name) {
            system.cars.cars.forEach { car ->
                child("c") {
                    attr("cid", system.customerId).attr("did", car.id).attr("n", car.name)
                    attr("eo", car.engineOn).attr("esd", car.engineStatusDate)
                    attr("sfl", true).attr("fl", car.fuelLevel)
                    attr("bv", car.batteryVoltage).attr("lb", car.batteryVoltage < LOW_BATTERY_VOLTS)
                    attr("odr", car.odometer).attr("as", car.armingState).attr("sas", car.supportsArming)
                    attr("lascu", car.lastArmingChange)
                    child("lkl") { attr("lat", car.latitude); attr("lng", car.longitude); attr("hd", car.heading) }
                    child("il") {
                        car.issues.forEach { issue ->
                            child("cii") {
                                attr("t", issue.type); attr("d", issue.description); attr("dt", issue.date)
                                issue.errorCodes.forEach { child("ec") { attr("c", it.code); attr("de", it.details); attr("dt", issue.date) } }
                            }
                        }
                    }
                    child("dil") {
                        car.documentIssues.forEach { issue ->
                            child("di") { attr("d", issue.description); attr("id", issue.id); attr("dt", issue.date) }
                        }
                    }
                    child("mdil") {
                        car.maintenanceDue.filter { due -> due.schedules.any { it.postponedPreset == 0 } }.forEach { due ->
                            child("mdi") {
                                attr("id", due.id).attr("na", due.name).attr("csgi", due.settingGroupId)
                                attr("lmgi", due.logGroupId).attr("umsgi", due.scheduleGroupId).attr("rmagi", due.remindGroupId)
                                due.schedules.filter { it.postponedPreset == 0 }.forEach { schedule ->
                                    child("ms") {
                                        attr("ri", schedule.rowId).attr("di", car.id).attr("mdsc", schedule.description)
                                        attr("icy", true).attr("cym", schedule.cycleMileage).attr("ncme", schedule.nextCycleMileageEnd)
                                        attr("pcme", schedule.nextCycleMileageEnd - schedule.cycleMileage).attr("nn", true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Field "DeviceId". XML: root "gatr", then "tl" with one "t" per trip of that car (id, distance
     * "di", top speed "ms", fuel "fc", start "st", end "et") with its start "sp", end "ep" and alerts "al".
     */
    private fun getAllTrips(call: FormCall): Reply = call.tokenReply("gatr") { _, system ->
        val car = system.cars.car(call.field("DeviceId"))
            ?: return@tokenReply refuse("There is no such car.")
        xml.child("tl") {
            car.trips.forEach { trip ->
                child("t") {
                    attr("id", trip.id).attr("di", trip.distance).attr("ms", trip.maxSpeed).attr("fc", trip.fuelUsed)
                    attr("st", trip.start).attr("et", trip.end)
                    child("sp") { attr("lat", trip.startLatitude); attr("lng", trip.startLongitude) }
                    child("ep") { attr("lat", trip.endLatitude); attr("lng", trip.endLongitude) }
                    // The trip's alerts (speeding, hard braking...): the stand-in's trips have none.
                    child("al")
                }
            }
        }
    }

    /** Field "DeviceId". XML: root "lcr" with the car's position "lkl". */
    private fun locateCar(call: FormCall): Reply = call.tokenReply("lcr") { _, system ->
        val car = system.cars.car(call.field("DeviceId"))
            ?: return@tokenReply refuse("There is no such car.")
        xml.child("lkl") { attr("lat", car.latitude); attr("lng", car.longitude); attr("hd", car.heading) }
    }

    /**
     * Fields "DeviceId" and "WillArm" (the arming state asked for: 2 armed, 1 disarmed); a car that
     * does not follow the system's arming, or another state, is refused. JSON: the car's new "ArmingState" and its "DeviceId".
     */
    private fun setCarArmingOverride(call: FormCall): Reply = call.tokenReply("scaor") { _, system ->
        val car = system.cars.car(call.field("DeviceId"))
        if (car == null || !car.supportsArming) return@tokenReply refuse("This car can't be armed from here.")
        // "WillArm" is the arming state asked for, as the app's CarArmingStateEnum numbers it.
        val state = call.field("WillArm")?.toIntOrNull()?.takeIf { it == ARMED || it == DISARMED }
            ?: return@tokenReply refuse("There is no such arming state.")
        car.armingState = state
        json["ArmingState"] = car.armingState
        json["DeviceId"] = car.id
    }

    /**
     * Fields "DeviceId", "GroupId" (the maintenance due's remind-me-again group), "PostponeReminderPresetId"
     * (1 tomorrow, 2 in a week) and "BackendReferenceIds" (the schedules' row ids, ";" between them):
     * those schedules' reminders are put off. An unknown car, group, preset or schedule is refused.
     * XML: root "gbdslr" (a settings list with no settings).
     */
    private fun updateGroupSettingReminder(call: FormCall): Reply = call.tokenReply("gbdslr") { _, system ->
        val due = system.cars.car(call.field("DeviceId"))?.maintenanceDue?.firstOrNull { it.remindGroupId == call.field("GroupId") }
        val preset = call.field("PostponeReminderPresetId")?.toIntOrNull()
        val rowIds = call.field("BackendReferenceIds").orEmpty().split(";").mapNotNull { it.toLongOrNull() }
        val schedules = due?.schedules?.filter { it.rowId in rowIds }.orEmpty()
        if (preset !in POSTPONE_PRESETS || schedules.isEmpty() || schedules.size != rowIds.size) {
            return@tokenReply refuse("There is no such reminder.")
        }
        schedules.forEach { it.postponedPreset = preset!! }
    }

    /** The base fields of a refused command, in place of the valid ones. */
    private fun ReplyBody.refuse(message: String) {
        base(TokenStatus.VALID, false, message)
    }

    /** The cars card's type on the dashboard (the number CarsDashboardCard gives as its cardTypeEnum). */
    const val CARS_CARD = 21

    /** The app's CarArmingStateEnum values. */
    const val DISARMED = 1
    const val ARMED = 2

    private const val LOW_BATTERY_VOLTS = 11.8

    /** The app's PostponeReminderPresetEnum values (tomorrow, in a week). */
    private val POSTPONE_PRESETS = setOf(1, 2)
}

/** The system's connected cars. */
class CarsState(val cars: MutableList<Car> = mutableListOf()) {
    fun car(deviceId: String?): Car? = deviceId?.toIntOrNull()?.let { id -> cars.firstOrNull { it.id == id } }
}

/** A connected car: its state as its device last reported it. */
class Car(
    val id: Int,
    val name: String,
    var engineOn: Boolean = false,
    var engineStatusDate: String = "",
    var fuelLevel: Int = 0,
    var batteryVoltage: Double = 12.6,
    /** In kilometres, as the app reads "odr" (its maintenance schedules' mileages are in miles). */
    var odometer: Int = 0,
    var armingState: Int = CarsActions.DISARMED,
    /** When the car was last armed or disarmed ("lascu", a GMT XML date, which the app reads). */
    var lastArmingChange: String = "2026-12-16T07:30:00",
    var supportsArming: Boolean = false,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var heading: Double = 0.0,
    val issues: MutableList<CarIssue> = mutableListOf(),
    val documentIssues: MutableList<CarDocumentIssue> = mutableListOf(),
    val trips: MutableList<CarTrip> = mutableListOf(),
    val maintenanceDue: MutableList<CarMaintenanceDue> = mutableListOf(),
)

/**
 * Maintenance a car is due for, with the settings groups its screen opens (log it, change the
 * schedule, remind again) and the schedules that came due.
 */
class CarMaintenanceDue(
    val id: String,
    val name: String,
    val settingGroupId: String,
    val logGroupId: String,
    val scheduleGroupId: String,
    val remindGroupId: String,
    val schedules: MutableList<CarMaintenanceSchedule>,
)

/** A maintenance schedule: every [cycleMileage] miles, next at [nextCycleMileageEnd]; put off by a preset (0: not). */
class CarMaintenanceSchedule(
    val rowId: Long,
    val description: String,
    val cycleMileage: Int,
    val nextCycleMileageEnd: Int,
    var postponedPreset: Int = 0,
)

/** A trouble a car reported (type as the app's issue types, GMT XML date), with its error codes. */
class CarIssue(val type: Int, val description: String, val date: String, val errorCodes: List<CarErrorCode> = emptyList())

/** A diagnostic trouble code a car reported with an issue, and what it means. */
class CarErrorCode(val code: String, val details: String)

/** A car document about to expire (registration, insurance). */
class CarDocumentIssue(val id: Long, val description: String, val date: String)

/** A trip a car made: distance, top speed, fuel used, start and end (GMT XML dates) and places. */
class CarTrip(
    val id: Long,
    val distance: Double,
    val maxSpeed: Double,
    val fuelUsed: Double,
    val start: String,
    val end: String,
    val startLatitude: Double,
    val startLongitude: Double,
    val endLatitude: Double,
    val endLongitude: Double,
)
