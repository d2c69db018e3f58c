// Stand-in of the device's geocoding service, for runs under Robolectric: not the real service.
package com.lorvirio.alarmmobile.stubs.server

import android.location.Address
import android.location.Geocoder
import android.location.Location
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A phone's Geocoder asks a location service that this host doesn't have, so Robolectric's own
 * finds no address unless a test hands it one. This stand-in (named in
 * src/test/resources/robolectric.properties in its place) answers a location inside one of the
 * stand-in customer's places with an address in that system's country, as the install address
 * gives it, and finds nothing elsewhere.
 */
@Implements(Geocoder::class)
class GeocoderStandIn {

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        addresses(latitude, longitude).take(maxResults)

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults))
    }

    companion object {
        /** The customer whose places are answered: the one of the stand-in started last. */
        @Volatile
        var customer: Customer? = null

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true

        private fun addresses(latitude: Double, longitude: Double): List<Address> {
            val customer = customer ?: return emptyList()
            val distance = FloatArray(1)
            return synchronized(customer) {
                customer.systems.map { it.places }.filter { places ->
                    places.fences.any {
                        Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, distance)
                        distance[0] <= it.radius
                    }
                }.map { places ->
                    Address(Locale.getDefault()).apply {
                        this.latitude = latitude
                        this.longitude = longitude
                        countryCode = places.countryCode
                    }
                }
            }
        }
    }
}
