package com.lorvirio.alarmmobile.android.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One phone number of a contact, with the label of its type ("Mobile", "Work"...); a number of the
 * central station's list carries the station's phone type id instead.
 */
@Parcelize
class CSContactPhoneNumber(
    val phoneNumber: String,
    val phoneNumberTypeLabel: String?,
    val phoneNumberType: Int = 0
) : Parcelable
