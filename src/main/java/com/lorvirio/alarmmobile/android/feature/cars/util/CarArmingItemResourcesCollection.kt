/*
 * Builds a resource collection for the car arming state with two entries, keyed by the integer
 * values of CarArmingStateEnum.DISARMED and ARMED.
 */
package com.lorvirio.alarmmobile.android.feature.cars.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.CarArmingStateEnum
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

class CarArmingItemResourcesCollection() : ItemResourcesCollection(2) {

  /**
   * Colours and labels are resolved from the given context at construction time. Each entry uses
   * the same glyph in both glyph positions, white as its third value and its own state colour
   * last. The no-argument constructor leaves the collection without these entries.
   */
  constructor(context: Context) : this() {
    val disarmed = CarArmingStateEnum.DISARMED.value
    putResTuple(
        disarmed,
        ResTuple(GlyphConstants.CAR_DISARMED,
                 GlyphConstants.CAR_DISARMED,
                 ContextCompat.getColor(context, R.color.white),
                 context.getString(R.string.car_disarmed_state),
                 0,
                 ContextCompat.getColor(context, R.color.car_disarmed_state)))

    val armed = CarArmingStateEnum.ARMED.value
    putResTuple(
        armed,
        ResTuple(GlyphConstants.CAR_ARMED,
                 GlyphConstants.CAR_ARMED,
                 ContextCompat.getColor(context, R.color.white),
                 context.getString(R.string.car_armed_state),
                 0,
                 ContextCompat.getColor(context, R.color.car_armed_state)))
  }

  companion object
}
