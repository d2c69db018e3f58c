/*
 * Holds one instant off profile so that it can be polled as an UberPollItem and shown as a
 * multi-state item.
 */
package com.lorvirio.alarmmobile.android.feature.wifi.model

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import com.lorvirio.alarmmobile.model.shared.MultiStateItem

/**
 * All the info needed to represent an instant off profile
 */
data class ProfileItem(val profileId: String,
                       val profileName: String,
                       val profileInitials: String,
                       var isPaused: Boolean,
                       private var isManagedProfile: Boolean,
                       val numDevicesPaused: Int) : UberPollItem(), MultiStateItem {
    override fun getItemName(): String = profileName

    /**
     * The id is the sum of the string's UTF-16 character codes, e.g. "ab" gives 97 + 98 = 195.
     */
    override fun getItemId(): Int = profileId.chars().sum()

    /**
     * Only two statuses come out: 2 while paused, 0 otherwise.
     */
    override fun getItemStatus(): Int =
            if (isPaused) 2
            else 0

    /**
     * Gives the same text as getItemName, so both interfaces show the profile name.
     */
    override fun getName(): String {
        return profileName
    }
}
