package com.lorvirio.alarmmobile.core.util

/**
 * Build settings the core layer needs, supplied by the app's build.
 */
interface BuildConfigHelper {
    val isDebug: Boolean
}
