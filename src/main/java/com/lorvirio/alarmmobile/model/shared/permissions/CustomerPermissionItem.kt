/*
 * Maps the server's JSON customer permission record onto a data class through a Moshi-generated
 * adapter, keyed by the names in each Json annotation. Parameters without a default must be
 * present in the JSON, while customerId, customerToken, distanceUnit, permissionsLoaded and
 * availableEndpoints fall back to their defaults. The availability value is kept as the raw
 * integer and converted on each access, and toString renders every field for logging.
 */
package com.lorvirio.alarmmobile.model.shared.permissions

import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailability
import com.lorvirio.alarmmobile.model.feature.microapi.MicroApiAvailableEndpointObject
import com.lorvirio.alarmmobile.model.feature.optional.apptentive.CustomData
import com.lorvirio.alarmmobile.util.toDelimitedJsonList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Class representing the permissions served up by the server
 */
@JsonClass(generateAdapter = true)
data class CustomerPermissionItem(
        @param:Json(name = "CustomerId") var customerId: Int = 0,
        @param:Json(name = "UnitDescription")  var unitDescription: String,
        @param:Json(name = "UnitTimeZone") var zoneInfoTimeZone: String,
        @param:Json(name = "PermissionItems") var permissions: List<PermissionItem>,
        @param:Json(name = "CustomerToken")  var customerToken: String? = null,
        @param:Json(name = "DistanceUnit") var distanceUnit: Int = 0,
        @param:Json(name = "PermissionsLoaded")  var permissionsLoaded: Boolean = false,
        @param:Json(name = "IsCommercial")  var isCommercial: Boolean,
        @param:Json(name = "CustomData")  var customData: List<CustomData>,
        @param:Json(name = "ApiAvailabilityEndpoint")  var apiAvailabilityRaw: Int,
        @param:Json(name = "SelectedCustomerApiAvailableEndpoints")  var availableEndpoints: MicroApiAvailableEndpointObject = MicroApiAvailableEndpointObject()

) {

    /**
     * Recomputed from apiAvailabilityRaw on every read, so a change to the raw value shows up at
     * once.
     */
    val apiAvailability: MicroApiAvailability
        get() = MicroApiAvailability.fromInt(apiAvailabilityRaw)

    fun permissionsLoaded(): Boolean = permissionsLoaded

    override fun toString(): String {
        // Custom data is joined with toDelimitedJsonList instead of the default list format, and
        // availability is printed as its raw integer.
        return "CustomerPermissionItem{" +
                "mCustomerId=" + customerId +
                ", mUnitDescription='" + unitDescription + '\''.toString() +
                ", mZoneInfoTimeZone='" + zoneInfoTimeZone + '\''.toString() +
                ", mPermissions=" + permissions +
                ", mCustomerToken='" + customerToken + '\''.toString() +
                ", mDistanceUnit=" + distanceUnit +
                ", mPermissionsLoaded=" + permissionsLoaded +
                ", isCommercial=" + isCommercial + " " +
                "mCustomData=" + customData.toDelimitedJsonList() +
                ", ApiAvailability=" + apiAvailabilityRaw +
                ", MicroApiAvailableEndpointObject=" + availableEndpoints +
                '}'.toString()
    }

    companion object {

        /**
         * A getter, so each access builds a new instance; unlike the constructor default,
         * customerToken here is an empty string rather than null, and availableEndpoints uses the
         * shared emptyObject.
         */
        val emptyObject: CustomerPermissionItem
            get() = CustomerPermissionItem(0, "", "", emptyList(),
                    "", 0, false, false, emptyList(), 0,
                    MicroApiAvailableEndpointObject.emptyObject)
    }
}
