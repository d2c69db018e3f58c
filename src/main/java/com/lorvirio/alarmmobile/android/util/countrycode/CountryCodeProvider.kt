package com.lorvirio.alarmmobile.android.util.countrycode

import android.location.Geocoder
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * ## Provides country codes for the provided latitude and longitude
 *
 * Class to handle geocoder differences.
 *
 * @param application the application that results are posted through
 * @param geocoder an instance of the android Geocoder for performing the lookup
 * @param executorService an instance of the ExecutorService to perform lookups on prior to api 33
 */
class CountryCodeProvider(
    private val application: AlarmApplication,
    private val geocoder: Geocoder = Geocoder(application.context, Locale.getDefault()),
    private var executorService: ExecutorService = Executors.newSingleThreadExecutor(),
) {
    /**
     * Lookup country code for provided lat and long
     *
     * @param latitude The double latitude to look up (eg. 37.7749)
     * @param longitude The double longitude to look up (eg. -123.4194)
     * @param countryCodeResultListener A listener for the country code result
     */
    fun getCurrentCountryCode(
        latitude: Double,
        longitude: Double,
        countryCodeResultListener: CountryCodeResultListener,
    ) {
        // Android 13 and later use the asynchronous Geocoder callback, so the executor is not used
        // there.
        if (BaseVersionUtils.isVersionAtLeast13()) {
            // Only one result is requested; an empty list gives "".
            geocoder.getFromLocation(latitude, longitude, 1) { addresses ->
                application.post { countryCodeResultListener.onCountryCodeResult(addresses.firstOrNull()?.countryCode ?: "") }
            }
        } else {
            // Recreate the executor if it was shut down by dispose()
            if (executorService.isShutdown) executorService = Executors.newSingleThreadExecutor()
            // The blocking lookup runs on a single thread, so requests are handled one at a time
            // off the caller's thread.
            executorService.execute {
                @Suppress("DEPRECATION")
                val addresses = try {
                    geocoder.getFromLocation(latitude, longitude, 1)
                } catch (e: IOException) {
                    null
                }

                // A null or empty result, or an address without a country code, gives "".
                val countryCode = addresses?.firstOrNull()?.countryCode ?: ""
                // The listener is always called through application.post, on both paths.
                application.post { countryCodeResultListener.onCountryCodeResult(countryCode) }
            }
        }
    }

    fun dispose() {
        // Lookups already queued still finish; the next lookup recreates the executor.
        executorService.shutdown()
    }
}
