package com.lorvirio.alarmmobile.stubs.server

/**
 * The Wi-Fi router (IQ Router) of the stand-in (part cars): its routers, networks and device
 * profiles. Pausing a profile and WPS change that state.
 */
object WifiRouterActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetIQRouterDeviceList" to ::getDeviceList,
        "GetIQRouterWifiNetworksList" to ::getNetworksList,
        "GetIQRouterDeviceProfilesList" to ::getProfilesList,
        "SetIQRouterWifiDeviceProfileEnabledState" to ::setProfileEnabledState,
        "SetIQRouterWifiNetworkTriggerWPS" to ::triggerWps,
    )

    init {
        // The dashboard reply holds the routers ("iqrl") and networks ("iqrnl"), which the Wi-Fi
        // card shows.
        DashboardActions.sections.add { root, system ->
            root.child(routersXml(system.wifi, "iqrl"))
            root.child(networksXml(system.wifi, "iqrnl"))
        }
    }

    /** XML: root "giqrdlr", then "rl" with one "r" (id, n, ic = controller) per router. */
    private fun getDeviceList(call: FormCall): Reply = call.tokenReply("giqrdlr") { _, system ->
        xml.child(routersXml(system.wifi, "rl"))
    }

    /** XML: root "giqrwnlr", then "nl" with the networks. */
    private fun getNetworksList(call: FormCall): Reply = call.tokenReply("giqrwnlr") { _, system ->
        xml.child(networksXml(system.wifi, "nl"))
    }

    /**
     * XML: root "giqrdplr", then "pl" with one "p" (id, n, ps = paused, m = managed) per profile,
     * each with its devices as "d" (id, ds, on, ps).
     */
    private fun getProfilesList(call: FormCall): Reply = call.tokenReply("giqrdplr") { _, system ->
        xml.child("pl") {
            system.wifi.profiles.forEach { profile ->
                child("p") {
                    attr("id", profile.id); attr("n", profile.name); attr("ps", profile.paused); attr("m", false)
                    profile.devices.forEach { device ->
                        child("d") { attr("id", device.first); attr("ds", device.second); attr("on", true); attr("ps", profile.paused) }
                    }
                }
            }
        }
    }

    /**
     * Fields "DeviceId" (the controller), "ProfileId", "IsEnabled" (false pauses). Another router
     * than the controller, or an unknown profile, is refused. XML: root "siqrwdpesr".
     */
    private fun setProfileEnabledState(call: FormCall): Reply = call.tokenReply("siqrwdpesr") { _, system ->
        val wifi = system.wifi
        val controller = wifi.routers.firstOrNull { it.isController }
        val profile = wifi.profiles.firstOrNull { it.id == call.field("ProfileId") }
        if (controller == null || call.field("DeviceId") != controller.id.toString() || profile == null) {
            base(TokenStatus.VALID, false, "The profile could not be changed.")
            return@tokenReply
        }
        profile.paused = call.field("IsEnabled") != "true"
    }

    /** The primary network takes a device by WPS for a while. XML: root "siqrwntwr". */
    private fun triggerWps(call: FormCall): Reply = call.tokenReply("siqrwntwr") { _, system ->
        system.wifi.wpsTriggered = true
    }

    /** The routers as the dashboard and GetIQRouterDeviceList write them, under [tag]. */
    fun routersXml(wifi: WifiRouterState, tag: String): XmlElement = xml(tag) {
        wifi.routers.forEach { child("r") { attr("id", it.id); attr("n", it.name); attr("ic", it.isController) } }
    }

    /**
     * The networks, one "nw" each (ssid "s", password "pw", encryption "enc", group "g" (1 primary,
     * 2 guest), enabled "en", managed "m"), with their clients as "c" (n), under [tag].
     */
    fun networksXml(wifi: WifiRouterState, tag: String): XmlElement = xml(tag) {
        wifi.networks.forEach { network ->
            child("nw") {
                attr("s", network.ssid); attr("pw", network.password); attr("enc", network.encryption)
                attr("g", network.group); attr("en", network.enabled); attr("m", false)
                network.clients.forEach { client -> child("c") { attr("n", client) } }
            }
        }
    }
}

/** The system's Wi-Fi router: routers, networks and device profiles. */
class WifiRouterState(
    val routers: MutableList<WifiRouter> = mutableListOf(),
    val networks: MutableList<WifiNetwork> = mutableListOf(),
    val profiles: MutableList<WifiProfile> = mutableListOf(),
) {
    var wpsTriggered = false
}

class WifiRouter(val id: Int, val name: String, val isController: Boolean)

class WifiNetwork(val ssid: String, val password: String, val encryption: Int, val group: Int, var enabled: Boolean, val clients: List<String>)

/** A person's devices (id to description); pausing the profile cuts their internet. */
class WifiProfile(val id: String, val name: String, var paused: Boolean, val devices: List<Pair<String, String>>)
