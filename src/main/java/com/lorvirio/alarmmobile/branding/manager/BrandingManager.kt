/*
 * Declares the branding contract: setters for primary, accent and action colours in normal, dark
 * and high-contrast variants; logo images passed as nullable byte arrays, each with its own clear
 * call; dealer and commercial flags; and colour getters that take a Context. An implementation is
 * reached through BrandingManagerHolder.
 */
package com.lorvirio.alarmmobile.branding.manager

import android.content.Context
import com.lorvirio.alarmmobile.branding.businessobject.PoweredByFooterState

interface BrandingManager {

    fun setPrimaryColor(primaryColor: Int)
    fun setPrimaryColorDark(primaryColorDark: Int)

    fun setPrimaryColorHighContrast(primaryColorHighContrast: Int)
    fun setPrimaryColorDarkHighContrast(primaryColorDarkHighContrast: Int)

    fun setAccentColor(accentColor: Int)
    fun setAccentColorDark(accentColorDark: Int)

    fun setAccentColorHighContrast(accentColorHighContrast: Int)
    fun setAccentColorDarkHighContrast(accentColorDarkHighContrast: Int)

    fun setActionColor(actionColor: Int)
    fun setActionColorDark(actionColorDark: Int)

    fun setActionColorHighContrast(actionColorHighContrast: Int)
    fun setActionColorDarkHighContrast(actionColorDarkHighContrast: Int)

    /**
     * Logo setters take raw image bytes and accept null, while removing a logo has a separate
     * clear method.
     */
    fun setLoginLogo(bitmapData: ByteArray?)
    fun clearLoginLogo()

    fun setHeaderLogo(bitmapData: ByteArray?)
    fun clearHeaderLogo()
    fun setHeaderLogoDark(bitmapData: ByteArray?)
    fun clearHeaderLogoDark()

    fun setFooterLogo(bitmapData: ByteArray?)
    fun clearFooterLogo()

    /**
     * Dealer identity is set as an id, but read back as a nullable dealerName.
     */
    fun setDealerId(dealerId: Int)
    fun setCommercial(isCommercial: Boolean)

    val actionColor: Int
    val accentColor: Int
    val loginLogo: ByteArray?
    val headerLogo: ByteArray?
    val footerLogo: ByteArray?
    val dealerName: String?
    var poweredByFooterState: PoweredByFooterState
    var hashCode: Int
    var legalAgreementsMessage: String?
    var insufficientServicePlanMessage: String?

    fun hasCustomBrandingColor(context: Context): Boolean
    /**
     * Action and accent colours can be read both as plain properties and through Context-taking
     * getters, and the two are separate members.
     */
    fun getBrandingColor(context: Context): Int
    fun getToolbarColor(context: Context): Int
    fun getNotificationBarColor(context: Context): Int
    fun getSpinnerSwipeColor(context: Context): Int
    fun getRefreshColor(context: Context): Int
    fun hasHeaderLogo(): Boolean
    fun getToolbarTextColor(context: Context): Int
    fun setToolbarTextColor(color: Int)
    fun getAccentColor(context: Context): Int
    fun getActionColor(context: Context): Int
}
