package com.lorvirio.alarmmobile.branding.controller

/**
 * A screen that applies the branding colors to its window and bars.
 */
interface BrandingProvider {
    fun brandWindow()
}
