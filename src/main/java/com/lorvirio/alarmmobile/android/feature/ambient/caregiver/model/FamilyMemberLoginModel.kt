package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The care receiver being added, handed from the login info screen to the place screen: the login
 * (existing id, or a new name and email), nickname, photo (Base64) and, for a personal emergency
 * device, its IMEI.
 */
@Parcelize
data class FamilyMemberLoginModel(
    val loginId: String = "",
    val loginName: String = "",
    val emailAddress: String = "",
    val nickname: String = "",
    val encodedProfilePhoto: String = "",
    val imeiNumber: String = ""
) : Parcelable
