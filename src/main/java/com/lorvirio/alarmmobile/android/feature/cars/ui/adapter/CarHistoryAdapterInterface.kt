package com.lorvirio.alarmmobile.android.feature.cars.ui.adapter

import com.lorvirio.alarmmobile.android.feature.cars.businessobject.CarDayTrips

/**
 * What the trip history list asks of its screen: open a trip's details, given the days' trips, the
 * trip's index within its day and the day's index.
 */
interface CarHistoryAdapterInterface {
    fun showTripDetails(tripList: ArrayList<CarDayTrips>, tripIndex: Int, dayIndex: Int)
}
