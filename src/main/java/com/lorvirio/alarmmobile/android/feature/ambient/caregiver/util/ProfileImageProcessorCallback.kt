package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util

/**
 * The callback of [ProfileImageProcessor] under the name its callers import.
 */
typealias ProfileImageProcessorCallback = ProfileImageProcessor.ProfileImageProcessorCallback
