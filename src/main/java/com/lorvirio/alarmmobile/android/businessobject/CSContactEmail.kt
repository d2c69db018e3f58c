package com.lorvirio.alarmmobile.android.businessobject

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One email address of a contact, with the label of its type ("Home", "Work"...).
 */
@Parcelize
class CSContactEmail(
    val emailAddress: String,
    val emailTypeLabel: String?
) : Parcelable
