/*
 * Holds a trip's duration, computed once at construction by CarUtils.getTrimmedDuration from the
 * start and end times, or 0 when either time is null.
 */
package com.lorvirio.alarmmobile.android.feature.cars.businessobject

import com.lorvirio.alarmmobile.android.feature.cars.util.CarUtils
import com.lorvirio.alarmmobile.android.feature.cars.webservice.request.TripItem

class TripItemPresentable(tripItem: TripItem) {
    val duration: Long = getTrimmedDuration(tripItem)

    private fun getTrimmedDuration(item: TripItem): Long {
        return if (item.startTimeUTC != null && item.endTimeUTC != null) {
            CarUtils.getTrimmedDuration(item.startTimeUTC, item.endTimeUTC)
        } else {
            0
        }
    }
}
