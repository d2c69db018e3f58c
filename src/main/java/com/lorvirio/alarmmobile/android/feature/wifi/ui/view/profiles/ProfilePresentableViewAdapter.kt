/*
 * Turns one ProfilePresentable into ready-to-bind values for a profile row: name, initials,
 * thumbnail, pause icon, colours and a paused-count label. Every value is read once, when the
 * adapter is built, so later changes to the presentable do not show up here until a new adapter is
 * made. The only method that changes anything is updatePausedState, and it writes into the
 * presentable itself.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.ui.view.profiles

import android.content.Context
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.wifi.model.ProfileItem
import com.lorvirio.alarmmobile.android.feature.wifi.presentable.ProfilePresentable

class ProfilePresentableViewAdapter(
    private val context: Context,
    private val profile: ProfilePresentable
) {

    private val item: ProfileItem = profile.item as ProfileItem

    private var numPaused = item.numDevicesPaused
    private val primaryColor = profile.deviceStatusColor
    private val colorText = profile.deviceStatusDescriptionColor
    private val secondaryColor = profile.deviceStatusSecondaryColor

    val profileId = item.profileId
    /**
     * Reported as not paused while a poll is in flight, even if the item says it is paused.
     */
    var isPaused = profile.item.isPaused && !profile.isProfilePolling
        private set
    val profileName = profile.item.profileName
    private val profileNameColor = primaryColor
    val initials = profile.item.profileInitials
    val initialsCircleBackground = R.drawable.wifi_profile_thumbnail
    val pauseIcon = profile.icon
    val pauseIconColor = colorText
    /**
     * This works only because numPaused and isPaused are declared above it, since property
     * initializers run top to bottom.
     */
    val numPausedText = numPausedText()
    val numPausedColor = secondaryColor
    var isPolling = profile.isProfilePolling
        private set
    var isEnabled = profile.isEnabled
        private set

    private fun numPausedText(): String {
        return when {
            // For example: 0 paused and not paused gives ""; a paused profile gives the single
            // "paused" string whatever the count; 3 paused devices and not paused gives the count
            // string formatted with 3.
            numPaused == 0 && !isPaused -> ""
            isPaused -> context.resources.getString(R.string.iq_router_profile_paused)
            else -> context.resources.getString(R.string.iq_router_number_profiles_paused, numPaused)
        }
    }

    /**
     * Marks the profile as polling before flipping its pause flag. This adapter's own isPaused and
     * label are not recomputed.
     */
    fun updatePausedState(paused: Boolean) {
        profile.isProfilePolling = true
        profile.item.isPaused = paused
    }
}
