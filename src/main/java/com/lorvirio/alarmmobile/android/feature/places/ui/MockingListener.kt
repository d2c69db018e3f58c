/*
 * Callbacks through which the mock-location loop asks for, shows and abandons positions.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

interface MockingListener {
    fun onMockFailed()
    fun onNextMockUpdate()
    fun plotAndMove(lat: Double, lng: Double)
}
