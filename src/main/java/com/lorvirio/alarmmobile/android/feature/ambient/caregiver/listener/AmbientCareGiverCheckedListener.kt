package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

/**
 * Hears the care receiver's list of care givers (the settings presenter); the list calls nothing on
 * it yet.
 */
interface AmbientCareGiverCheckedListener
