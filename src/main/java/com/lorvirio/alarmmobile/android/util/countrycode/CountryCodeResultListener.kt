/*
 * Single-method callback through which a country code lookup delivers its result.
 */
package com.lorvirio.alarmmobile.android.util.countrycode

fun interface CountryCodeResultListener {
    /**
     * Receives an empty string when the lookup yields no country code.
     */
    fun onCountryCodeResult(countryCode: String)
}
