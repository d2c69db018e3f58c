package com.lorvirio.alarmmobile.stubs.server

import java.util.UUID

/**
 * Places and geo-services of the stand-in (part cars): the system's fences, the radius bounds,
 * the features that use the phone's location, and this phone as a geo device (whether it reports
 * its location, paused or not, its name and the geo device password its geofence requests carry).
 * Commands change that state, so the next list or settings reply shows the change.
 */
object CarsPlacesActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetGeoServicesFeatures" to ::getGeoServicesFeatures,
        "GetGeoLocationSettings" to ::getGeoLocationSettings,
        "StartTrackingPhone" to ::startTrackingPhone,
        "RegisterGeoDevice" to ::registerGeoDevice,
        "PauseUnpauseTracking" to ::pauseUnpauseTracking,
        "GetPhoneDeviceName" to ::getPhoneDeviceName,
        "UpdatePhoneDeviceName" to ::updatePhoneDeviceName,
        "GetAllFencesForCustomer" to ::getAllFencesForCustomer,
        "GetGeoFenceRadiusSizeSettings" to ::getRadiusSizeSettings,
        "GetCustomerAccountInstallAddress" to ::getInstallAddress,
        "AddEditFence" to ::addEditFence,
        "DeleteFence" to ::deleteFence,
        "GetAllFences" to ::getAllFences,
        "FenceCrossed" to ::fenceCrossed,
        "GetGeoCode" to ::getGeoCode,
        "UberSeamlessLogin" to ::seamlessLogin,
    )

    /** XML: root "ggsfr", then "fl" with one "f" (id, d) per feature. */
    private fun getGeoServicesFeatures(call: FormCall): Reply = call.tokenReply("ggsfr") { _, system ->
        xml.child("fl") {
            system.places.features.forEach { (id, description) -> child("f") { attr("id", id); attr("d", description) } }
        }
    }

    /** XML: root "gglsr": subscribed "ss", paused "sp", and the home fence (gfid, lat, lng, addr). */
    private fun getGeoLocationSettings(call: FormCall): Reply = call.tokenReply("gglsr") { _, system ->
        val phone = system.places.phone
        val home = system.places.homeFence
        xml.attr("ss", phone.subscribed).attr("sp", phone.paused)
            .attr("gfid", home?.id).attr("lat", home?.latitude).attr("lng", home?.longitude)
            .attr("addr", system.places.streetAddress)
    }

    /**
     * Field "PhoneDescription": this phone now reports its location (and is no longer paused),
     * named after the description unless it has a name. XML: root "stpr" with the geo device
     * password "pw" and the home fence.
     */
    private fun startTrackingPhone(call: FormCall): Reply = call.tokenReply("stpr") { _, system ->
        val places = system.places
        val phone = places.phone
        phone.subscribed = true
        phone.paused = false
        if (phone.name.isEmpty()) phone.name = call.field("PhoneDescription").orEmpty()
        val home = places.homeFence
        xml.attr("pw", phone.password).attr("gfid", home?.id).attr("lat", home?.latitude)
            .attr("lng", home?.longitude).attr("addr", places.streetAddress)
    }

    /** Field "DeviceName": this phone registers as a geo device. JSON as RegisterGeoDeviceResponse. */
    private fun registerGeoDevice(call: FormCall): Reply = call.tokenReply("rgdr") { _, system ->
        val phone = system.places.phone
        if (phone.name.isEmpty()) phone.name = call.field("DeviceName").orEmpty()
        json["GeoFencePassword"] = phone.password
        json["GeoFenceId"] = system.places.homeFence?.id ?: -1L
    }

    /**
     * Geofence request (no session): fields "GeoDevicePassword", "CustomerId", "Pause". A wrong
     * password gives the authentication failure "af".
     */
    private fun pauseUnpauseTracking(call: FormCall): Reply {
        val system = call.field("CustomerId")?.toIntOrNull()?.let { call.customer.system(it) }
        val root = xml("puptr")
        if (system == null || call.field("GeoDevicePassword") != system.places.phone.password) {
            return Reply.Xml(root.attr("af", true))
        }
        system.places.phone.paused = call.field("Pause") == "true"
        return Reply.Xml(root.attr("af", false))
    }

    /** XML: root "gpdnr" with the phone's name "n" (left out before the phone has one). */
    private fun getPhoneDeviceName(call: FormCall): Reply = call.tokenReply("gpdnr") { _, system ->
        xml.attr("n", system.places.phone.name.takeIf { it.isNotEmpty() })
    }

    /** Field "NewDeviceName"; an empty name is refused. XML: root "updnr". */
    private fun updatePhoneDeviceName(call: FormCall): Reply {
        val name = call.field("NewDeviceName").orEmpty().trim()
        if (name.isEmpty()) {
            return call.tokenReply("updnr") { _, _ -> refuse("The phone name can't be empty.") }
        }
        return call.tokenReply("updnr") { _, system -> system.places.phone.name = name }
    }

    /** XML: root "gaffcr", then "gfl" with one "gf" per fence. */
    private fun getAllFencesForCustomer(call: FormCall): Reply = call.tokenReply("gaffcr") { _, system ->
        xml.child(fencesXml(system))
    }

    /** XML: root "ggfrssr" with the radius bounds in meters (min, max, def). */
    private fun getRadiusSizeSettings(call: FormCall): Reply = call.tokenReply("ggfrssr") { _, system ->
        val places = system.places
        xml.attr("min", places.minRadius).attr("max", places.maxRadius).attr("def", places.defaultRadius)
    }

    /** XML: root "caiar" with the country code "ctry". */
    private fun getInstallAddress(call: FormCall): Reply = call.tokenReply("caiar") { _, system ->
        xml.attr("ctry", system.places.countryCode)
    }

    /**
     * Fields "FenceId" (-1 adds), "FenceName", "Latitude", "Longitude", "Radius" (meters). An
     * empty name or a radius outside the bounds is refused. XML: root "aefr" with the fence "id".
     */
    private fun addEditFence(call: FormCall): Reply {
        val name = call.field("FenceName").orEmpty().trim()
        val radius = call.field("Radius")?.toIntOrNull() ?: 0
        return call.tokenReply("aefr") { _, system ->
            val places = system.places
            if (name.isEmpty()) return@tokenReply refuse("Enter a name for the place.")
            if (radius < places.minRadius || radius > places.maxRadius) return@tokenReply refuse("The radius is out of range.")
            val id = call.field("FenceId")?.toLongOrNull() ?: -1L
            val latitude = call.field("Latitude")?.toDoubleOrNull() ?: 0.0
            val longitude = call.field("Longitude")?.toDoubleOrNull() ?: 0.0
            val fence = places.fences.firstOrNull { it.id == id }
                ?: Fence(places.nextFenceId++, name, latitude, longitude, radius, isHome = false).also { places.fences.add(it) }
            fence.name = name
            fence.latitude = latitude
            fence.longitude = longitude
            fence.radius = radius
            xml.attr("id", fence.id)
        }
    }

    /** Field "FenceId": the fence goes. XML: root "dfr". */
    private fun deleteFence(call: FormCall): Reply = call.tokenReply("dfr") { _, system ->
        val id = call.field("FenceId")?.toLongOrNull()
        if (!system.places.fences.removeIf { it.id == id }) refuse("The place no longer exists.")
    }

    /**
     * Geofence request: the fences of every system this phone reports for, found by its geo
     * device password ("af" when no system knows it).
     */
    private fun getAllFences(call: FormCall): Reply {
        val systems = reportingSystems(call)
        val root = xml("gafr").attr("af", systems.isEmpty())
        systems.forEach { root.child(fencesXml(it)) }
        return Reply.Xml(root)
    }

    /**
     * Geofence request: fields "FenceId" and "FenceCrossedEvent" (1 entered, 2 left). The crossing
     * is kept on the fence's system. Replies as [getAllFences].
     */
    private fun fenceCrossed(call: FormCall): Reply {
        val systems = reportingSystems(call)
        val fenceId = call.field("FenceId")?.toLongOrNull()
        systems.firstOrNull { system -> system.places.fences.any { it.id == fenceId } }?.places?.crossings
            ?.add(FenceCrossing(fenceId ?: -1L, call.field("FenceCrossedEvent")?.toIntOrNull() ?: 0))
        val root = xml("fcr").attr("af", systems.isEmpty())
        systems.forEach { root.child(fencesXml(it)) }
        return Reply.Xml(root)
    }

    private fun reportingSystems(call: FormCall): List<CustomerSystem> {
        val password = call.field("GeoDevicePassword").orEmpty()
        return call.customer.systems.filter {
            val phone = it.places.phone
            phone.subscribed && !phone.paused && password.isNotEmpty() && phone.password == password
        }
    }

    private fun fencesXml(system: CustomerSystem): XmlElement = xml("gfl") {
        system.places.fences.forEach { fence ->
            child("gf") {
                attr("id", fence.id); attr("n", fence.name); attr("lat", fence.latitude); attr("lng", fence.longitude)
                attr("r", fence.radius); attr("or", fence.radius + OUTER_RING_METERS); attr("t", 0); attr("cid", system.customerId); attr("h", fence.isHome)
            }
        }
    }

    /**
     * Field "Address": where it lies, from the addresses the stand-in knows (any letter case).
     * XML: root "ggcr" with "gc" = "latitude;longitude", empty when the address is unknown.
     */
    private fun getGeoCode(call: FormCall): Reply = call.tokenReply("ggcr") { _, system ->
        val address = call.field("Address").orEmpty().trim().lowercase()
        val point = system.places.knownAddresses.entries.firstOrNull { it.key.lowercase() == address }?.value
        xml.attr("gc", point?.let { "${it.first};${it.second}" } ?: "")
    }

    /**
     * The car screen's login (no session yet): field "SeamlessLoginToken" must be the one the
     * customer's last login with "remember me" handed out; otherwise the login result is 1 (bad
     * credentials). JSON by the names of SeamlessLoginNewResponse's adapter.
     */
    private fun seamlessLogin(call: FormCall): Reply {
        val customer = call.customer
        if (call.field("SeamlessLoginToken") != customer.seamlessLoginToken) {
            return Reply.Json(mapOf("LoginResult" to 1, "ClientVersionStatus" to 0))
        }
        val session = customer.openSession()
        session.twoFactorPassed = true
        val system = customer.defaultSystem
        return Reply.Json(
            linkedMapOf(
                "SessionToken" to session.token,
                "LoginResult" to 0,
                "ClientVersionStatus" to 0,
                "DefaultCustomerId" to system.customerId,
                "LoginId" to customer.loginId,
                "TwoFactorAuthenticationRequired" to false,
                "TwoFactorStatus" to 0,
                "HasAcceptedLegalAgreements" to true,
                "CustomerPermissions" to customer.systems.map { CustomerActions.customerPermissionsJson(it, call.server.apiHostAndPort) },
                "CustomerLoginInfo" to linkedMapOf(
                    "WebSocketEndPoint" to RealTimeActions.endpoint(call.server.hostAndPort),
                    "WebSocketToken" to customer.issueWebSocketToken(system),
                    "WebSocketTokenVersion" to RealTimeActions.TOKEN_VERSION,
                ),
            )
        )
    }

    /** How far past its radius a fence's outer ring lies, in meters. */
    private const val OUTER_RING_METERS = 100

    /** The base fields of a refused command, in place of the valid ones. */
    private fun ReplyBody.refuse(message: String) {
        base(TokenStatus.VALID, false, message)
    }
}

/** The system's places and this phone as its geo device. */
class PlacesState(
    val fences: MutableList<Fence> = mutableListOf(),
    var streetAddress: String = "",
    var countryCode: String = "US",
    val features: List<Pair<Int, String>> = emptyList(),
    /** The addresses GetGeoCode finds, with their latitude and longitude. */
    val knownAddresses: Map<String, Pair<Double, Double>> = emptyMap(),
) {
    val phone = GeoPhone()
    var nextFenceId = 9001L
    var minRadius = 150
    var maxRadius = 8000
    var defaultRadius = 400
    val crossings: MutableList<FenceCrossing> = mutableListOf()

    val homeFence: Fence?
        get() = fences.firstOrNull { it.isHome }
}

/** This phone as the system knows it; it reports its location once subscribed, unless paused. */
class GeoPhone {
    var subscribed = false
    var paused = false
    var name = ""
    val password: String = UUID.randomUUID().toString()
}

class Fence(val id: Long, var name: String, var latitude: Double, var longitude: Double, var radius: Int, val isHome: Boolean)

/** A crossing the phone reported: 1 entered, 2 left. */
class FenceCrossing(val fenceId: Long, val event: Int)
