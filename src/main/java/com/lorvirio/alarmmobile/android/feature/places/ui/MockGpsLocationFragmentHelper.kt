/*
 * Runs a repeating mock-location loop on the main thread and pushes single mock positions into the
 * fused location provider. startMockLocation posts a LocationRunnable, which calls the
 * MockingListener's onNextMockUpdate and then reposts itself every mockDelayMillis.
 * setMockLocation pushes one MockLocation. On success it calls plotAndMove; on failure it cancels
 * the loop and calls onMockFailed. stopMockLocation switches mock mode off, cancels the loop and
 * records stopTime. startMockLocation does not turn mock mode on, so setMockMode(true) has to be
 * called separately.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.lorvirio.alarmmobile.android.feature.mockgps.data.MockLocation
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import java.util.Calendar
import java.util.Date

class MockGpsLocationFragmentHelper(alarmApplication: AlarmApplication, private val updateCallback: MockingListener) {

    companion object

    /**
     * Set by startMockLocation and stopMockLocation; until then they hold the time the helper was
     * made.
     */
    var startTime: Date = Date()
    var stopTime: Date = Date()

    private var fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(alarmApplication.context)

    private var mockDelayMillis = 5000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy but only one instance, so removeCallbacks in the failure path and in stopMockLocation
     * cancels exactly the runnable that startMockLocation posted.
     */
    private val mockLocationRunnable by lazy { LocationRunnable(handler, updateCallback) }

    fun setMockDelaySeconds(delaySeconds: Int) {
        // For example, 3 becomes 3000 ms. run reads this value on every repost, so a change
        // applies from the next tick.
        mockDelayMillis = delaySeconds * 1000L
    }

    /**
     * Integer division. The setter only stores whole seconds, so the default 5000 returns 5.
     */
    fun getMockDelayInSeconds() = (mockDelayMillis / 1000L).toInt()

    @SuppressLint("MissingPermission")
    fun setMockLocation(mockLocation: MockLocation) {
        fusedLocationProviderClient.setMockLocation(mockLocation.createLocation())
            .addOnSuccessListener {
                BaseLogger.d("===> Location success mocked")
                updateCallback.plotAndMove(mockLocation.lat, mockLocation.lng)
            }.addOnFailureListener {
                BaseLogger.d("===> Mock failed")
                // Stops further onNextMockUpdate ticks before the failure is reported.
                handler.removeCallbacks(mockLocationRunnable)
                updateCallback.onMockFailed()
            }
    }

    fun startMockLocation(lat: Double, lng: Double) {
        BaseLogger.d("===> $lat:$lng")
        startTime = Calendar.getInstance().time
        // lat and lng are only logged. The first tick runs on a later main-loop pass, not inside
        // this call.
        handler.post(mockLocationRunnable)
    }

    fun stopMockLocation() {
        BaseLogger.d("===> Stopping....")
        setMockMode(false)
        handler.removeCallbacks(mockLocationRunnable)
        stopTime = Calendar.getInstance().time
    }

    @SuppressLint("MissingPermission")
    fun setMockMode(isMockMode: Boolean) {
        fusedLocationProviderClient.setMockMode(isMockMode)
    }

    inner class LocationRunnable(
        private val handler: Handler,
        private val updateListener: MockingListener
    ) :
        Runnable {

        override fun run() {
            updateListener.onNextMockUpdate()
            // Reposting itself keeps the loop running until its callbacks are removed.
            handler.postDelayed(this, mockDelayMillis)
        }

    }

}
