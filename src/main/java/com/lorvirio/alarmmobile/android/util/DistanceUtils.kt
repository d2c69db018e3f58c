package com.lorvirio.alarmmobile.android.util

import java.util.Locale

/**
 * Distances in the user's units, numbered as the service numbers them: 0 stands for miles, 1 for
 * kilometers.
 */
object DistanceUtils {

    const val MILES = 0

    private const val KILOMETERS = 1

    private const val KILOMETERS_PER_MILE = 1.609344

    /**
     * Countries that still measure road distances in miles.
     */
    private val MILE_COUNTRIES = setOf("US", "GB", "LR", "MM")

    /**
     * The units of the device's locale: miles where roads are measured in miles, kilometers elsewhere.
     */
    @JvmStatic
    fun getDefaultDistanceUnits(): Int =
        if (Locale.getDefault().country.uppercase(Locale.US) in MILE_COUNTRIES) MILES else KILOMETERS

    @JvmStatic
    fun convertToKilometers(miles: Int): Double = miles * KILOMETERS_PER_MILE

    @JvmStatic
    fun convertToMiles(kilometers: Int): Double = kilometers / KILOMETERS_PER_MILE
}
