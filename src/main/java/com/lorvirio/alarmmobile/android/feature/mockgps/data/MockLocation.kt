/*
 * Moves a mock GPS point by whole meters and turns it into an Android Location. Each step shifts
 * latitude and longitude by the same meter count, and divides the longitude step by the cosine of
 * latitude so it stays near that distance. The companion places a start point northeast of a fence
 * center, and the entrance step walks from there back southwest.
 */
package com.lorvirio.alarmmobile.android.feature.mockgps.data

import android.location.Location
import android.os.SystemClock
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.cos

data class MockLocation(
    var lat: Double,
    var lng: Double,
  ) {
    /**
     * With the default 200 meters, delta is about 0.0018 degrees. Latitude changes first, so the
     * cosine uses the new latitude.
     */
    fun calculateNewMockLocation(offset: Int = DEFAULT_MOCK_OFFSET) {
      val delta = offset * DEGREES_IN_METER
      lat += delta
      lng += delta / cos(lat * (PI / DEGREES_IN_HALF_ROTATION))
    }

    /**
     * Same arithmetic as calculateNewMockLocation with the signs flipped.
     */
    fun calculateNewMockLocationForEntrance(offset: Int = DEFAULT_MOCK_OFFSET) {
      val delta = offset * DEGREES_IN_METER
      lat -= delta
      lng -= delta / cos(lat * (PI / DEGREES_IN_HALF_ROTATION))
    }

    fun createLocation(): Location {
      val loc = Location("mlp")
      loc.apply {
        latitude = lat
        longitude = lng
        altitude = DEFAULT_ALTITUDE
        accuracy = DEFAULT_ACCURACY
        bearing = DEFAULT_BEARING
        speed = DEFAULT_SPEED
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        if (BaseVersionUtils.isVersionAtLeastOreo()) {
          // 2.0 / 20.0 gives 0.1 for these fields, which exist only from Oreo on.
          bearingAccuracyDegrees = DEFAULT_ACCURACY.div(DIVISOR_FOR_0_1)
          verticalAccuracyMeters = DEFAULT_ACCURACY.div(DIVISOR_FOR_0_1)
          speedAccuracyMetersPerSecond = DEFAULT_ACCURACY.div(DIVISOR_FOR_0_1)
        }
      }
      return loc
    }

    companion object {
      private const val DEGREES_IN_METER = 0.000008983152841195216
      private const val DEGREES_IN_HALF_ROTATION = 180.0
      private const val DEFAULT_MOCK_OFFSET = 200
      private const val DEFAULT_ALTITUDE = 30.0
      private const val SINGLE_METER_MULTIPLIER = 1
      private const val DEFAULT_ACCURACY = 2.0F
      private const val DIVISOR_FOR_0_1 = 20.0F
      private const val DEFAULT_BEARING = 90.0F
      private const val DEFAULT_SPEED = 20.0F

      fun calculateInitialMockLocationForEntrance(
        center: LatLng,
        collarWidth: Int
      ): LatLng {
        var latitude = center.latitude
        var longitude = center.longitude

        // For collarWidth 100 the offset is 150 meters. SINGLE_METER_MULTIPLIER is 1, so it does
        // not change the value.
        val offset = collarWidth * 1.5 * SINGLE_METER_MULTIPLIER
        val delta = offset * DEGREES_IN_METER
        latitude += delta
        longitude += delta / cos(latitude * (PI / DEGREES_IN_HALF_ROTATION))

        return LatLng(latitude, longitude)
      }
    }
  }
