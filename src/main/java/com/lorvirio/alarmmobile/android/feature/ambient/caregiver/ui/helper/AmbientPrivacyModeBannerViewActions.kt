package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

/**
 * The location history's privacy mode banner: shown while the care receiver's device hides its
 * position, folded out to explain it.
 */
interface AmbientPrivacyModeBannerViewActions {
    fun showBanner()
    fun hideBanner()
    fun expandPrivacyModeBanner()
    fun collapsePrivacyModeBanner()
    fun isBannerExpanded(): Boolean
}
