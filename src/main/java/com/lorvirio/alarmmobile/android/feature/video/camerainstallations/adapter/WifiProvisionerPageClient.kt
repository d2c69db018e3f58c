package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.adapter

import com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject.WirelessEncryptionProperties

/**
 * What one page of the network setup pager (WifiProvisionPagerPage) shows: a page for a network
 * the user picked from the list, or for one typed in by hand ("other network"), and for Skybell
 * cameras an automatic page and a manual one with the static IP settings.
 */
interface WifiProvisionerPageClient {
    /**
     * The manual page, which also asks for the static IP settings.
     */
    fun isManual(): Boolean

    /**
     * The network is typed in by hand rather than picked from the list.
     */
    fun isOtherNetwork(): Boolean

    fun shouldShowSsidLayout(): Boolean

    /**
     * Whether the network name can be edited.
     */
    fun enableSsidLayout(): Boolean

    fun shouldShowSsidVisibilityLayout(): Boolean

    /**
     * Whether the security and algorithm pickers show.
     */
    fun shouldShowEncryptionPropertiesLayout(): Boolean

    fun shouldShowPasswordField(selectedEncryption: WirelessEncryptionProperties?): Boolean

    /**
     * Whether the hint to leave the password blank for an open network shows.
     */
    fun shouldShowBlankNetworksText(): Boolean
}

/**
 * A password is asked for unless the chosen security needs none; with nothing chosen yet it is.
 */
internal fun WirelessEncryptionProperties?.needsPassword(): Boolean = this?.requireAuth ?: true
