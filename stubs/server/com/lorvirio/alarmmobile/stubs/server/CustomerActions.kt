package com.lorvirio.alarmmobile.stubs.server

import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * What the stand-in tells the app about a system: its permissions, its dealer's branding and the
 * micro-APIs it may call with their tokens.
 */
object CustomerActions : ActionArea {

    override val actions: Map<String, (FormCall) -> Reply> = mapOf(
        "GetCustomerPermissions" to ::getCustomerPermissions,
        "GetMicroApiInfo" to ::getMicroApiInfo,
    )

    /** MicroApiAvailability numbers as the app's enum reads them. */
    private const val MICRO_API_NOT_SUPPORTED = 0
    private const val MICRO_API_LOADED = 2

    /** How long a micro-API token handed out here stays valid. */
    private const val JWT_LIFETIME_MS = 60 * 60 * 1000L

    /** XML: the base reply with the system's permissions in <scp>, as BaseResponseParser reads them. */
    private fun getCustomerPermissions(call: FormCall): Reply = call.tokenReply("gcpr") { _, system ->
        xml.child(customerPermissionsXml(system, "scp", call.server.apiHostAndPort))
    }

    /** JSON: the base reply whose SelectedCustomerPermissions carry the micro-API routes and tokens. */
    private fun getMicroApiInfo(call: FormCall): Reply = call.tokenReply("gmair") { _, system ->
        json["SelectedCustomerPermissions"] = customerPermissionsJson(system, call.server.apiHostAndPort)
    }

    /** One system's permissions as CustomerPermissionItemParser reads them, under [tag]. */
    fun customerPermissionsXml(system: CustomerSystem, tag: String, apiHost: String): XmlElement = xml(tag) {
        attr("cid", system.customerId)
        attr("ud", system.unitDescription)
        attr("zitz", system.timeZone)
        attr("plb", true)
        attr("ic", system.isCommercial)
        attr("aae", if (system.microApis.isEmpty()) MICRO_API_NOT_SUPPORTED else MICRO_API_LOADED)
        child("pl") {
            system.permissions.forEach { (id, level) -> child("p") { attr("pid", id).attr("pv", level) } }
        }
        child("scaae") {
            attr("tv", TOKEN_VERSION)
            system.microApis.forEach { api ->
                child("aal") {
                    attr("mae", api)
                    attr("bae", apiHost)
                    attr("ejwt", jwt(system, api))
                    attr("jetu", gmtXmlDate(jwtExpiry()))
                }
            }
        }
    }

    /** The same as JSON, by the names of CustomerPermissionItem's adapter. */
    fun customerPermissionsJson(system: CustomerSystem, apiHost: String): Map<String, Any?> = linkedMapOf(
        "CustomerId" to system.customerId,
        "UnitDescription" to system.unitDescription,
        "UnitTimeZone" to system.timeZone,
        "PermissionItems" to system.permissions.map { (id, level) -> mapOf("PermissionId" to id, "PermissionValue" to level) },
        "DistanceUnit" to 0,
        "PermissionsLoaded" to true,
        "IsCommercial" to system.isCommercial,
        "CustomData" to emptyList<Any>(),
        "ApiAvailabilityEndpoint" to if (system.microApis.isEmpty()) MICRO_API_NOT_SUPPORTED else MICRO_API_LOADED,
        "SelectedCustomerApiAvailableEndpoints" to linkedMapOf(
            "TokenVersion" to TOKEN_VERSION,
            "AvailableApis" to system.microApis.map { api ->
                linkedMapOf(
                    "MicroApiEnum" to api,
                    "BaseApiEndpoint" to apiHost,
                    "EncodedJwtToken" to jwt(system, api),
                    "JwtExpirationTimeUtc" to gmtXmlDate(jwtExpiry()),
                )
            },
        ),
    )

    /** The dealer's branding in <dbr>, as DealerBrandingResponseParser reads it. */
    fun dealerBrandingXml(system: CustomerSystem): XmlElement {
        val branding = system.branding
        return xml("dbr") {
            attr("ts", TokenStatus.VALID).attr("s", true).attr("em", "")
            attr("did", branding.dealerId)
            attr("dn", branding.dealerName)
            attr("pc", branding.primaryColor)
            attr("ac", branding.accentColor)
            attr("acc", branding.actionColor)
            attr("lam", branding.legalAgreementsMessage)
            attr("hc", branding.hash)
            attr("fnb", true)
            attr("ic", system.isCommercial)
        }
    }

    /**
     * The bearer token of one micro-API: a JWT whose claims name the system and the API. Its
     * signature part is a plain marker, since only the stand-in reads it back.
     */
    fun jwt(system: CustomerSystem, api: Int): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val claims = encoder.encodeToString(
            Reply.toJson(mapOf("sub" to system.customerId.toString(), "api" to api)).toByteArray()
        )
        return "$header.$claims.stand-in"
    }

    private fun jwtExpiry() = Date(System.currentTimeMillis() + JWT_LIFETIME_MS)

    private fun gmtXmlDate(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }.format(date)

    private const val TOKEN_VERSION = "1"
}
