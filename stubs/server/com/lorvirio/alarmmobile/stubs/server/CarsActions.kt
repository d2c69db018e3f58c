package com.lorvirio.alarmmobile.stubs.server

/**
 * The connected cars of the stand-in (part cars): each car's engine, fuel, battery, arming state,
 * last known position, troubles and trips. Overriding a car's arming changes it, so the next car
 * list shows the new state.
 */
object CarsActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCarsList" to ::getCarsList,
        "GetAllTrips" to ::getAllTrips,
        "LocateCar" to ::locateCar,
        "SetCarArmingOverride" to ::setCarArmingOverride,
    )

    /**
     * XML: root "gclr", then "cl" with one "c" per car (customer "cid", device "did", name "n",
     * engine on "eo", fuel "sfl"/"fl", battery "bv"/"lb", odometer "odr", arming "as"/"sas"), its
     * position "lkl", its troubles "il" (one "cii") and its document troubles "dil" (one "di").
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
                            child("cii") { attr("t", issue.type); attr("d", issue.description); attr("dt", issue.date) }
                        }
                    }
                    child("dil") {
                        car.documentIssues.forEach { issue ->
                            child("di") { attr("d", issue.description); attr("id", issue.id); attr("dt", issue.date) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Field "DeviceId". XML: root "gatr", then "tl" with one "t" per trip of that car (id, distance
     * "di", top speed "ms", fuel "fc", start "st", end "et") with its start "sp" and end "ep".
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
     * Fields "DeviceId" and "WillArm" (1 arms, else disarms); a car that does not follow the
     * system's arming is refused. JSON: the car's new "ArmingState" and its "DeviceId".
     */
    private fun setCarArmingOverride(call: FormCall): Reply = call.tokenReply("scaor") { _, system ->
        val car = system.cars.car(call.field("DeviceId"))
        if (car == null || !car.supportsArming) return@tokenReply refuse("This car can't be armed from here.")
        car.armingState = if (call.field("WillArm") == "1") ARMED else DISARMED
        json["ArmingState"] = car.armingState
        json["DeviceId"] = car.id
    }

    /** The base fields of a refused command, in place of the valid ones. */
    private fun ReplyBody.refuse(message: String) {
        base(TokenStatus.VALID, false, message)
    }

    /** The app's CarArmingStateEnum values. */
    const val DISARMED = 1
    const val ARMED = 2

    private const val LOW_BATTERY_VOLTS = 11.8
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
)

/** A trouble a car reported (type as the app's issue types, GMT XML date). */
class CarIssue(val type: Int, val description: String, val date: String)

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
