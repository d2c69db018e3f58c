package com.lorvirio.alarmmobile.android.feature.maintenancealert.util

import com.lorvirio.alarmmobile.android.util.DistanceUtils
import kotlin.math.roundToInt

object CarMileageAdapter {
  /**
   * Converts the distance from its own units to the default distance units when they differ.
   *
   * @param distanceValue The distance/mileage
   * @param distanceUnits The units of [distanceValue]: 0 for miles, 1 for kilometers
   * @return The converted distance, or [distanceValue] unchanged
   */
  @JvmStatic
  fun convertBasedOnLocale(distanceValue: Int, distanceUnits: Int): Int {
    // Conversion happens only when the value's units differ from the default units. Otherwise the
    // value passes through untouched.
    return if (DistanceUtils.getDefaultDistanceUnits() != distanceUnits) {
      when (distanceUnits) {
        // The result is rounded to the nearest whole unit. For example, 16.09 becomes 16 and 16.5
        // becomes 17.
        0 -> DistanceUtils.convertToKilometers(distanceValue).roundToInt()
        1 -> DistanceUtils.convertToMiles(distanceValue).roundToInt()
        else -> distanceValue
      }
    } else {
      distanceValue
    }
  }
}
