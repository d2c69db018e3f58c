package com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Holds the information for when entry or exit delays should be applied
 */
@Parcelize
data class ArmingDelay(val entryDelay: String = "",
                       private val entryDelayExpirationTime: String = "",
                       val isEntryDelayTrouble: Boolean = false,
                       private val exitDelay: String = "") :
        Parcelable
